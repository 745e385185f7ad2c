/*
 * Second stage of the forecast chain that WeatherUtils.fetchForecast starts. It receives the daily
 * forecast, then requests the hourly forecast and hands that result to a ForecastCallback together
 * with the current conditions and the daily forecast. The place, listener, API and region index
 * all come from the LocationWeatherCallback that created it.
 */
package app.weather.api;

import android.util.Log;

import app.location.DefaultValues;
import app.weather.model.CurrentConditions;
import app.weather.model2.Forecast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConditionsCallback implements Callback<Forecast> {
    public final LocationWeatherCallback locationCallback;
    public final CurrentConditions conditions;

    public ConditionsCallback(LocationWeatherCallback locationWeatherCallback, CurrentConditions currentConditions) {
        this.locationCallback = locationWeatherCallback;
        this.conditions = currentConditions;
    }

    @Override
    public void onResponse(Call<Forecast> call, Response<Forecast> response) {
        // A non-200 status restarts the chain at its current-conditions request with the next
        // index of DefaultValues.regionNames. Once index + 1 reaches its size, the listener gets
        // "Cannot get data" instead.
        if (response.code() != 200) {
            if (this.locationCallback.index + 1 < DefaultValues.regionNames.size()) {
                LocationWeatherCallback locationWeatherCallback = this.locationCallback;
                WeatherUtils.fetchForecast(locationWeatherCallback.listener, locationWeatherCallback.context, locationWeatherCallback.place, locationWeatherCallback.index + 1);
            } else if (this.locationCallback.listener != null) {
                this.locationCallback.listener.onError("Cannot get data");
            }
        } else if (response.body() != null) {
            Forecast forecast = response.body();
            // Uses the same index and API instance as the first stage, so all requests of one
            // attempt share one regionNames entry.
            this.locationCallback.api.hourlyForecast(this.locationCallback.place.region, DefaultValues.regionNames.get(this.locationCallback.index), true, true)
                    .enqueue(new ForecastCallback(this, forecast));
        }
    }

    @Override
    public void onFailure(Call<Forecast> call, Throwable t) {
        // A transport failure reports the throwable's message and tries no other index.
        Log.e("ERRR", String.valueOf(t.getMessage()));
        if (this.locationCallback.listener != null) {
            this.locationCallback.listener.onError(t.getMessage());
        }
    }
}
