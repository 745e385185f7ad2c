/*
 * First stage of the forecast chain, which takes the current-conditions response for a place. It
 * then requests the daily forecast with the same region index and passes the first conditions
 * entry on through a ConditionsCallback. Its final fields hold the inputs of one attempt, so later
 * stages can either restart the attempt or finish it.
 */
package app.weather.api;

import android.content.Context;
import android.util.Log;

import app.callback.ForecastListener;
import app.location.DefaultValues;
import app.model.Place;
import app.weather.model.CurrentConditions;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LocationWeatherCallback implements Callback<List<CurrentConditions>> {
    /**
     * Position in DefaultValues.regionNames used by every request of this attempt; a retry uses
     * index + 1.
     */
    public final int index;
    public final ForecastListener listener;
    public final Context context;
    public final Place place;
    public final WeatherApi api;

    public LocationWeatherCallback(
            int index,
            ForecastListener forecastListener,
            Context context,
            Place place,
            WeatherApi weatherApi) {
        this.index = index;
        this.listener = forecastListener;
        this.context = context;
        this.place = place;
        this.api = weatherApi;
    }

    @Override
    public void onResponse(Call<List<CurrentConditions>> call, Response<List<CurrentConditions>> response) {
        // A non-200 status restarts the whole chain with the next region index.
        if (response.code() != 200) {
            if (this.index + 1 < DefaultValues.regionNames.size()) {
                WeatherUtils.fetchForecast(this.listener, this.context, this.place, this.index + 1);
            } else if (this.listener != null) {
                this.listener.onError("Cannot get data");
            }
        } else if (response.body() != null) {
            // Only the first element of the returned list is used.
            CurrentConditions conditions = response.body().get(0);
            this.api.dailyForecast(this.place.region, DefaultValues.regionNames.get(this.index), true, true)
                    .enqueue(new ConditionsCallback(this, conditions));
        }
    }

    @Override
    public void onFailure(Call<List<CurrentConditions>> call, Throwable t) {
        // A call that gets no HTTP response reports the throwable's message without trying another
        // index.
        Log.e("ERRR", String.valueOf(t.getMessage()));
        if (this.listener != null) {
            this.listener.onError(t.getMessage());
        }
    }
}
