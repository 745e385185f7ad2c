/*
 * Holds one forecast day, parsed from one entry of the "daily" array. The nested temp, feels_like
 * and first weather objects are built first, then every value goes to the field constructor. Only
 * pop, rain and uvi have defaults; any other missing key throws JSONException.
 * FormatUtils.applyReport reads only the first day's temp.max, temp.min and rain.
 */
package app.weather.model3;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One day of a report. A negative rain or uvi means the value is missing.
 */
public class DailyForecast implements Serializable {
    /**
     * Filled from the "dt" key.
     */
    public long time;
    public long sunrise;
    public long sunset;
    public Temp temp;
    public FeelsLike feelsLike;
    public int pressure;
    public int humidity;
    public double dewPoint;
    public double windSpeed;
    public int windDeg;
    public WeatherDesc weather;
    public int clouds;
    /**
     * Defaults to 0.0, so a missing chance looks the same as no chance.
     */
    public double pop;
    /**
     * -1 when missing. applyReport replaces a negative value with 0.0, so a missing amount shows
     * as "0.0 mm" or "0.0 in".
     */
    public double rain;
    /**
     * -1 when missing. formatUvi shows any negative value as "No Data".
     */
    public double uvi;

    public DailyForecast(long time, long sunrise, long sunset, Temp temp, FeelsLike feelsLike, int pressure, int humidity,
                         double dewPoint, double windSpeed, int windDeg, WeatherDesc weather, int clouds, double pop,
                         double rain, double uvi) {
        this.time = time;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.temp = temp;
        this.feelsLike = feelsLike;
        this.pressure = pressure;
        this.humidity = humidity;
        this.dewPoint = dewPoint;
        this.windSpeed = windSpeed;
        this.windDeg = windDeg;
        this.weather = weather;
        this.clouds = clouds;
        this.pop = pop;
        this.rain = rain;
        this.uvi = uvi;
    }

    /**
     * Reads one entry of the "daily" array; a missing "rain" or "uvi" reads as -1.
     */
    public DailyForecast(JSONObject json) throws JSONException {
        // The arguments must follow the field constructor's order, which puts weather before
        // clouds, unlike CurrentWeather.
        this(json.getLong("dt"), json.getLong("sunrise"), json.getLong("sunset"),
                new Temp(json.getJSONObject("temp")), new FeelsLike(json.getJSONObject("feels_like")),
                json.getInt("pressure"), json.getInt("humidity"), json.getDouble("dew_point"),
                json.getDouble("wind_speed"), json.getInt("wind_deg"),
                new WeatherDesc(json.getJSONArray("weather").getJSONObject(0)), json.getInt("clouds"),
                json.optDouble("pop", 0.0d), json.optDouble("rain", -1.0d), json.optDouble("uvi", -1.0d));
    }
}
