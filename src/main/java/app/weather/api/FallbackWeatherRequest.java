/*
 * A JSON request that, on any status other than 200, queues a second request for the same place to
 * the OpenWeatherMap one-call endpoint. Before queuing, it stores its ForecastListener in the
 * static WeatherUtils.fallbackListener. HourlyForecastListener and HourlyForecastErrorListener
 * read that field to deliver the parsed report or the error. The superclass parses the original
 * response in every case, so both the original Volley listener and the fallback callback may fire.
 */
package app.weather.api;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import app.cache.CacheManager;
import app.callback.ForecastListener;
import app.location.DefaultValues;
import app.model.Place;
import app.util.TempTextHelper;

public final class FallbackWeatherRequest extends JsonObjectRequest {
    public final ForecastListener callback;
    public final Context context;
    public final Place location;

    public FallbackWeatherRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, ForecastListener callback, Context context, Place location) {
        super(method, url, jsonRequest, listener, errorListener);
        this.callback = callback;
        this.context = context;
        this.location = location;
    }

    // On a non-200 response, the weather is requested from OpenWeatherMap instead.
    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // Any code other than exactly 200 counts, including other 2xx codes such as 204.
        if (response.statusCode != 200) {
            Place place = this.location;
            StringBuilder createBuilder = TempTextHelper.createBuilder("http://api.openweathermap.org/data/2.5/onecall?lat=");
            createBuilder.append(place.latitude);
            createBuilder.append("&lon=");
            createBuilder.append(place.longitude);
            createBuilder.append("&lang=");
            createBuilder.append(WeatherUtils.getSupportedLanguage());
            createBuilder.append("&exclude=minutely&appid=");
            // The appid value is the entry at index 1 of DefaultValues.cityNames, so that list
            // needs at least two entries or get(1) throws IndexOutOfBoundsException.
            String fallbackHourlyUrl = TempTextHelper.createBuilder(createBuilder.toString()).append(DefaultValues.cityNames.get(1)).toString();
            // This must come before the add below, because the queued request's listeners read
            // this static field when they fire; a later request overwrites it for all pending
            // ones.
            WeatherUtils.fallbackListener = this.callback;
            Request<JSONObject> hourlyForecastRequest = new OneCallRequest(Request.Method.GET, fallbackHourlyUrl, null, new HourlyForecastListener(place), new HourlyForecastErrorListener());
            // The arguments are a 500000 ms initial timeout, one retry and a backoff multiplier of
            // 1.0, so the retry waits up to 500000 + 500000 × 1.0 = 1000000 ms.
            hourlyForecastRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
            CacheManager.getInstance(this.context).getCache().add(hourlyForecastRequest);
        }
        return super.parseNetworkResponse(response);
    }
}
