package app.location;

import android.content.Context;
import android.util.Log;

import app.callback.StringCallback;
import app.callback.WeatherCallback;
import app.weather.api.WeatherUtils;

/** This class loads the weather data for a location found by the LocationService, then
 * passes that data to FormatUtils.stringCallback.
 */
public final class WeatherFetcher implements WeatherCallback {

    public final Context context;


    public WeatherFetcher(Context context) {
        this.context = context;
    }

    /**
     * Log coordinates before making main call to backend.
     * The result is forwarded to FormatUtils.stringCallback.
     *
     * @param latitude
     * @param longitude
     */
    public void fetchWeather(final double latitude, final double longitude) {
        Log.e("COOR", latitude + "|" + longitude);
        WeatherUtils.loadWeatherForLocation(new StringCallback() {
            @Override
            public void onSuccess(String value) {
                if (FormatUtils.stringCallback != null) {
                    FormatUtils.stringCallback.onSuccess(value);
                }
            }

            @Override
            public void onError(String value) {
                if (FormatUtils.stringCallback != null) {
                    FormatUtils.stringCallback.onError(value);
                }
            }

        }, context, latitude, longitude, 0);
    }

    public void reportError(String message) {
        if (FormatUtils.stringCallback != null) {
            FormatUtils.stringCallback.onError(message);
        }
    }
}
