/*
 * Turns search-box typing into city lookups. Each text change calls WeatherUtils.fetchCityKeys
 * with an AddLocationCallback built on the shared result list and adapter. replaceResults copies a
 * new result set into that same list in place and then refreshes the adapter.
 */
package com.ixrefen.Weather.Forecast.weather_widget.views.activities;

import android.widget.SearchView;

import app.cityList.CityListAdapter;
import app.weather.api.WeatherUtils;
import app.location.callbacks.AddLocationCallback;

import java.util.ArrayList;

public class QueryListener implements SearchView.OnQueryTextListener {
    public final ArrayList list;
    public final CityListAdapter adapter;
    public final AddLocation activity;

    public QueryListener(AddLocation activity, ArrayList list, CityListAdapter adapter) {
        this.activity = activity;
        this.list = list;
        this.adapter = adapter;
    }
    // Replaces the shown search results and refreshes the list.
    public static Void replaceResults(ArrayList list, CityListAdapter adapter,ArrayList result) {
        // Clearing and refilling in place keeps the adapter's reference valid.
        list.clear();
        for (int i = 0; i < result.size(); ++i) {
            list.add(result.get(i));
        }
        adapter.notifyDataSetChanged();

        return null;
    }
    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit handling to the SearchView's default behaviour.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // A lookup starts on every change, including when the text becomes empty.
        WeatherUtils.fetchCityKeys(s,new AddLocationCallback(list, adapter), 0);
        return false;
    }


}
