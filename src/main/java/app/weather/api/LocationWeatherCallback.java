package app.weather.api;

import android.content.Context;
import android.util.Log;

import app.callback.ForecastListener;
import app.location.DefaultValues;
import app.model.Place;
import app.weather.model.CurrentConditions;

import java.util.List;

import n.Call;
import n.Callback;
import n.Response;

/**
 * First step of the forecast chain. It holds the region index and request data that the later
 * steps reuse.
 */
public final class LocationWeatherCallback implements Callback<List<CurrentConditions>> {
    public final int index;
    public final ForecastListener listener;
    public final Context context;
    public final Place place;
    public final WeatherApi api;

    public LocationWeatherCallback(
            int i,
            ForecastListener forecastListener,
            Context context,
            Place place,
            WeatherApi weatherApi) {
        this.index = i;
        this.listener = forecastListener;
        this.context = context;
        this.place = place;
        this.api = weatherApi;
    }

    @Override
    public void onResponse(Call<List<CurrentConditions>> call, Response<List<CurrentConditions>> response) {
        // A non-200 status restarts the whole chain with the next region index. Errors go to the
        // static weatherListener, not to the listener field.
        if (response.a.e != 200) {
            if (this.index + 1 < DefaultValues.regionNames.size()) {
                WeatherUtils.fetchForecast(this.listener, this.context, this.place, this.index + 1);
            } else if (WeatherUtils.weatherListener != null) {
                WeatherUtils.weatherListener.onError("Cannot get data");
            }
        } else if (response.b != null) {
            // Only the first conditions entry is used.
            CurrentConditions conditions = response.b.get(0);
            this.api.dailyForecast(this.place.region, DefaultValues.regionNames.get(this.index), true, true)
                    .enqueue(new ConditionsCallback(this, conditions));
        }
    }

    @Override
    public void onFailure(Call<List<CurrentConditions>> call, Throwable t) {
        Log.e("ERRR", t.getMessage());
        if (WeatherUtils.weatherListener != null) {
            WeatherUtils.weatherListener.onError(t.getMessage());
        }
    }
}
