/*
 * Handles the add button of one row in CityListAdapter. It fetches location JSON for that row's
 * city, then its forecast, and hands the city, the JSON and the position to AddCityCallback, which
 * saves the city.
 */
package app.cityList;

import android.view.View;

import app.model.Place;

import app.weather.api.WeatherUtils;

public class CityItemClickListener implements View.OnClickListener {
    public final CityListAdapter adapter;
    public final int position;

    public CityItemClickListener(CityListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Place city = adapter.cities.get(position);

        String locationKey = city.region;

        WeatherUtils.fetchWeatherJson(locationKey, json -> {
            WeatherUtils.fetchForecast(new AddCityCallback(CityItemClickListener.this, city, json, position),
                    adapter.context, city, 0);
            // The callback's interface requires a return value, so null is returned.
            return null;
        }, 0);
    }

}
