/*
 * Wraps one call to QueryListener.replaceResults as a Function, so any caller that runs apply with
 * a result list passes that list along with the stored locations list and adapter.
 */
package app.location.callbacks;

import com.ixrefen.Weather.Forecast.weather_widget.views.activities.QueryListener;

import androidx.arch.core.util.Function;

import app.cityList.CityListAdapter;

import java.util.ArrayList;

public final class AddLocationCallback implements Function {

    private final ArrayList locations;
    private final CityListAdapter resultHandler;

    public AddLocationCallback(ArrayList locations, CityListAdapter resultHandler) {
        this.locations = locations;
        this.resultHandler = resultHandler;
    }

    @Override
    public final Object apply(Object result) {
        // result must be an ArrayList or null, or the cast throws ClassCastException; the null
        // return value carries nothing.
        QueryListener.replaceResults(locations, resultHandler, (ArrayList) result);
        return null;
    }
}
