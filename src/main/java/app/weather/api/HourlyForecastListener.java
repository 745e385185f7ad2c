/*
 * Parses the one-call JSON into a WeatherReport named after the place and stores it in the static
 * WeatherUtils.fallbackWeather. It then delivers that report to WeatherUtils.fallbackListener when
 * one is set. A JSONException is reported through onError and printed instead.
 */
package app.weather.api;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.ForecastListener;
import app.model.Place;
import app.weather.model3.WeatherReport;

public final class HourlyForecastListener implements Response.Listener<JSONObject> {
    public final Place location;

    public HourlyForecastListener(Place location) {
        this.location = location;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            WeatherUtils.fallbackWeather = new WeatherReport(this.location.name, response);
        } catch (JSONException e) {
            ForecastListener listener = WeatherUtils.fallbackListener;
            if (listener != null) {
                listener.onError(e.getMessage());
            }
            e.printStackTrace();
            // The early return keeps the listener from getting a stale report, since the failed
            // constructor left fallbackWeather unchanged.
            return;
        }
        ForecastListener listener = WeatherUtils.fallbackListener;
        if (listener != null) {
            listener.onResponse(WeatherUtils.fallbackWeather);
        }
    }
}
