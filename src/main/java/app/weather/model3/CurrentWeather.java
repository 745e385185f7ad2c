/*
 * Holds one snapshot of current conditions, built from the "current" object of a one-call
 * document. The JSON constructor reads every key and passes the values to the field constructor in
 * the same order. Every key except visibility is required, so a missing one throws JSONException,
 * which WeatherReport's parser passes on.
 */
package app.weather.model3;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The current conditions of a report. Times are in seconds since the epoch.
 */
public class CurrentWeather implements Serializable {
    public long dt;
    public long sunrise;
    public long sunset;
    /**
     * FormatUtils converts temp and feelsLike as Celsius.
     */
    public double temp;
    public double feelsLike;
    public int pressure;
    /**
     * applyReport shows it with a "%" sign appended.
     */
    public int humidity;
    public double dewPoint;
    public double uvi;
    public int clouds;
    /**
     * Reads as 0 when absent, the same as a real reading of zero.
     */
    public int visibility;
    public double windSpeed;
    /**
     * formatWindDirection turns it into a compass point: 100 gives round(100 / 45.0) = 2, which is
     * "E".
     */
    public int windDegree;
    public WeatherDesc weather;

    public CurrentWeather(long dt, long sunrise, long sunset, double temp, double feelsLike, int pressure, int humidity,
                          double dewPoint, double uvi, int clouds, int visibility, double windSpeed, int windDegree,
                          WeatherDesc weather) {
        this.dt = dt;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.temp = temp;
        this.feelsLike = feelsLike;
        this.pressure = pressure;
        this.humidity = humidity;
        this.dewPoint = dewPoint;
        this.uvi = uvi;
        this.clouds = clouds;
        this.visibility = visibility;
        this.windSpeed = windSpeed;
        this.windDegree = windDegree;
        this.weather = weather;
    }

    /**
     * Reads the "current" object of a one-call document. A missing visibility reads as 0.
     */
    public CurrentWeather(JSONObject json) throws JSONException {
        // Only the first "weather" entry is kept. An empty array makes getJSONObject(0) throw
        // JSONException.
        this(json.getLong("dt"), json.getLong("sunrise"), json.getLong("sunset"), json.getDouble("temp"),
                json.getDouble("feels_like"), json.getInt("pressure"), json.getInt("humidity"),
                json.getDouble("dew_point"), json.getDouble("uvi"), json.getInt("clouds"),
                json.optInt("visibility"), json.getDouble("wind_speed"), json.getInt("wind_deg"),
                new WeatherDesc(json.getJSONArray("weather").getJSONObject(0)));
    }
}
