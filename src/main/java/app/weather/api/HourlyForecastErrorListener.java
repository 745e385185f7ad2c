/*
 * Forwards the error message of the fallback one-call request to the shared
 * WeatherUtils.fallbackListener, if it is set.
 */
package app.weather.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.callback.ForecastListener;

public final class HourlyForecastErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        // This is set by FallbackWeatherRequest just before the request is queued.
        ForecastListener listener = WeatherUtils.fallbackListener;
        if (listener != null) {
            listener.onError(error.getMessage());
        }
    }
}
