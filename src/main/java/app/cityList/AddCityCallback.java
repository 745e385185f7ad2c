/*
 * Runs when the forecast for a chosen city arrives. It applies the report to the city through
 * FormatUtils and copies coordinates and a time zone name from the location JSON into it. It then
 * adds the city, as Gson JSON, to the "locations" string set in the "Settings" preferences, unless
 * a saved entry already has the same name. After a new city is saved, it notifies the shared
 * observable, sets RESULT_OK and finishes the screen, so owner.adapter.context must be an
 * Activity.
 */
package app.cityList;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.ixrefen.Weather.Forecast.weather_widget.R;

import app.callback.ForecastListener;
import app.location.FormatUtils;
import app.model.Place;
import app.weather.model3.WeatherReport;

import com.google.gson.Gson;

import java.util.HashSet;

import org.json.JSONObject;

public class AddCityCallback implements ForecastListener {

    public final CityItemClickListener owner;
    public final Place city;
    public final JSONObject json;
    public final int position;

    public AddCityCallback(CityItemClickListener owner, Place city, JSONObject json, int position) {
        this.owner = owner;
        this.city = city;
        this.json = json;
        this.position = position;
    }

    @Override
    public void onResponse(WeatherReport report) {
        FormatUtils.applyReport(owner.adapter.context, city, report);
        SharedPreferences userPreferences = owner.adapter.context.getSharedPreferences("Settings",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userPreferences.edit();
        try {
            // If either object or any field is missing, the exception is swallowed and the city
            // keeps its previous coordinates and description, but the save below still goes ahead.
            JSONObject geo = json.getJSONObject("GeoPosition");
            JSONObject timezone = json.getJSONObject("TimeZone");

            city.latitude = geo.getDouble("Latitude");
            city.longitude = geo.getDouble("Longitude");
            city.description = timezone.getString("Name");
        } catch (Exception ignored) {
        }

        // This empty set only serves as the default when no "locations" key has been stored yet.
        owner.adapter.savedLocations = new HashSet<String>();
        // Copy the stored set so the change below is actually written back
        owner.adapter.savedLocations = new HashSet<String>(userPreferences.getStringSet("locations",
                owner.adapter.savedLocations));

        Gson gson = new Gson();
        boolean containsCity = false;
        // Duplicates are detected by name alone, so two different places with the same name count
        // as one. Every stored entry must parse as a Place with a non-null name, or the equals
        // call throws.
        for (String loc : owner.adapter.savedLocations) {
            Place saved = gson.fromJson(loc, Place.class);
            if (saved.name.equals(city.name)) {
                containsCity = true;
                break;
            }
        }

        if (!containsCity) {
            Log.d("Debug", gson.toJson(city));
            // The whole Place is stored as a JSON string, which DeleteCityClickListener later
            // parses back with Gson.fromJson.
            owner.adapter.savedLocations.add(gson.toJson(city));

            editor.putStringSet("locations", owner.adapter.savedLocations);
            editor.apply();
            // CityItemClickListener passes this same list element as city, so the toast shows the
            // name that was just saved.
            Toast.makeText(owner.adapter.context, owner.adapter.cities.get(position).name
                            + " " + owner.adapter.context.getString(R.string.added),
                    Toast.LENGTH_LONG).show();

            // Observers are notified after apply(), whose in-memory update is immediate, so they
            // read the new set even before it reaches disk.
            owner.adapter.locationsObservable.markChanged(false);
            owner.adapter.locationsObservable.notifyObservers();
            ((Activity) owner.adapter.context).setResult(Activity.RESULT_OK);

            ((Activity) owner.adapter.context).finish();
        } else {
            Toast.makeText(owner.adapter.context, owner.adapter.context.getString(R.string.exist),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On error nothing is saved and no toast appears; the screen closes with the same RESULT_OK as
     * after a successful add.
     */
    @Override
    public void onError(String error) {
        ((Activity) owner.adapter.context).setResult(Activity.RESULT_OK);
        ((Activity) owner.adapter.context).finish();
    }
}
