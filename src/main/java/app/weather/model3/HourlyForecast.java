/*
 * Holds one forecast hour, parsed from an entry of the "hourly" array that WeatherReport reads in
 * order. Missing required keys throw JSONException. visibility falls back to 0 and pop to 0.0.
 * rain and snow are built only when their objects are present, so both can be null.
 */
package app.weather.model3;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One hour of a report. rain and snow are null when the hour has none.
 */
public class HourlyForecast implements Serializable {
    public long dt;
    public double temp;
    public double feelsLike;
    public int pressure;
    public int humidity;
    public double dewPoint;
    public int clouds;
    /**
     * 0 when absent, the same as a real zero.
     */
    public int visibility;
    public double windSpeed;
    public int windDeg;
    public WeatherDesc weather;
    public double pop;
    /**
     * Null only when there is no "rain" key. A "rain" object without "1h" gives amount 0.0
     * instead, so check for null before reading amount; the same holds for snow.
     */
    public RainVolume rain;
    public SnowVolume snow;

    public HourlyForecast(long dt, double temp, double feelsLike, int pressure, int humidity, double dewPoint, int clouds,
                          int visibility, double windSpeed, int windDeg, WeatherDesc weather, double pop,
                          RainVolume rain, SnowVolume snow) {
        this.dt = dt;
        this.temp = temp;
        this.feelsLike = feelsLike;
        this.pressure = pressure;
        this.humidity = humidity;
        this.dewPoint = dewPoint;
        this.clouds = clouds;
        this.visibility = visibility;
        this.windSpeed = windSpeed;
        this.windDeg = windDeg;
        this.weather = weather;
        this.pop = pop;
        this.rain = rain;
        this.snow = snow;
    }

    /**
     * Reads one entry of the "hourly" array; rain and snow come from their "1h" values.
     */
    public HourlyForecast(JSONObject json) throws JSONException {
        // has() chooses between null and a volume object. For example, {"rain":{"1h":0.4}} gives
        // an amount of 0.4, {"rain":{}} gives 0.0, and no "rain" key gives null. getJSONObject
        // throws if "rain" is present but is not an object.
        this(json.getLong("dt"), json.getDouble("temp"), json.getDouble("feels_like"), json.getInt("pressure"),
                json.getInt("humidity"), json.getDouble("dew_point"), json.getInt("clouds"),
                json.optInt("visibility"), json.getDouble("wind_speed"), json.getInt("wind_deg"),
                new WeatherDesc(json.getJSONArray("weather").getJSONObject(0)), json.optDouble("pop", 0.0d),
                json.has("rain") ? new RainVolume(json.getJSONObject("rain").optDouble("1h", 0.0d)) : null,
                json.has("snow") ? new SnowVolume(json.getJSONObject("snow").optDouble("1h", 0.0d)) : null);
    }
}
