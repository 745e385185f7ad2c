/*
 * Turns a JSON weather response into a WeatherReport named after the place and stores it in the
 * static WeatherUtils.fallbackWeather. It then hands that report to WeatherUtils.fallbackListener,
 * if one is set. A parse failure goes to that listener's onError instead.
 */
package app.weather.api;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.ForecastListener;
import app.model.Place;
import app.weather.model3.WeatherReport;

public final class CurrentWeatherListener implements Response.Listener<JSONObject> {
    public final Place location;

    public CurrentWeatherListener(Place location) {
        this.location = location;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // If the WeatherReport constructor throws, this assignment never happens, so
            // fallbackWeather keeps whatever report it held before.
            WeatherUtils.fallbackWeather = new WeatherReport(this.location.name, response);
        } catch (JSONException e) {
            ForecastListener listener = WeatherUtils.fallbackListener;
            if (listener != null) {
                listener.onError(e.getMessage());
            }
            e.printStackTrace();
            // Returning here keeps onResponse from being called with the previous, unrelated
            // report.
            return;
        }
        ForecastListener listener = WeatherUtils.fallbackListener;
        if (listener != null) {
            listener.onResponse(WeatherUtils.fallbackWeather);
        }
    }
}
