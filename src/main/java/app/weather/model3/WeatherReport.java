/*
 * Gathers a place's full forecast. The JSON constructor first sets the scalar fields and the
 * current conditions, with two empty lists, through the field constructor. It then fills hourly
 * and daily in the order of the JSON arrays. One malformed entry throws JSONException and the
 * whole report fails. name comes from the caller, not from the JSON.
 */
package app.weather.model3;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A place's weather: current conditions, hours and days. It travels as the "model" extra.
 * timezoneOffset is the place's offset from UTC in seconds.
 */
public class WeatherReport implements Serializable {
    public String name;
    public double lat;
    public double lon;
    public String timezone;
    public int timezoneOffset;
    public CurrentWeather current;
    public ArrayList<HourlyForecast> hourly;
    /**
     * applyReport reads entry 0, so a report saved through it needs at least one day.
     */
    public ArrayList<DailyForecast> daily;

    public WeatherReport(String name, double lat, double lon, String timezone, int timezoneOffset, CurrentWeather current,
                         ArrayList<HourlyForecast> hourly, ArrayList<DailyForecast> daily) {
        this.name = name;
        this.lat = lat;
        this.lon = lon;
        this.timezone = timezone;
        this.timezoneOffset = timezoneOffset;
        this.current = current;
        this.hourly = hourly;
        this.daily = daily;
    }

    /**
     * Parses a one-call document (lat, lon, timezone, timezone_offset, current, hourly, daily).
     */
    public WeatherReport(String name, JSONObject json) throws JSONException {
        this(name, json.getDouble("lat"), json.getDouble("lon"), json.getString("timezone"),
                json.getInt("timezone_offset"), new CurrentWeather(json.getJSONObject("current")),
                new ArrayList<HourlyForecast>(), new ArrayList<DailyForecast>());
        // The lists created by the delegated constructor call must exist before these loops add to
        // them. Index 0 of each list is the array's first entry.
        JSONArray hours = json.getJSONArray("hourly");
        for (int i = 0; i < hours.length(); i++) {
            this.hourly.add(new HourlyForecast(hours.getJSONObject(i)));
        }
        JSONArray days = json.getJSONArray("daily");
        for (int i = 0; i < days.length(); i++) {
            this.daily.add(new DailyForecast(days.getJSONObject(i)));
        }
    }
}
