/*
 * Passes the message of a failed Volley request to the shared WeatherUtils.fallbackListener.
 * Nothing happens when no listener is set.
 */
package app.weather.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.callback.ForecastListener;

public final class CurrentWeatherErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        // The listener is read from the static field each time, so it is whatever
        // FallbackWeatherRequest last stored there.
        ForecastListener listener = WeatherUtils.fallbackListener;
        if (listener != null) {
            listener.onError(error.getMessage());
        }
    }
}
