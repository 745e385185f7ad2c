/*
 * Holds one day's felt temperature at four times of day, parsed by DailyForecast from its
 * "feels_like" object. All four keys are required; a missing one throws JSONException.
 */
package app.weather.model3;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The felt temperatures of one day.
 */
public class FeelsLike implements Serializable {
    public double day;
    public double night;
    public double eve;
    public double morn;

    public FeelsLike(double day, double night, double eve, double morn) {
        this.day = day;
        this.night = night;
        this.eve = eve;
        this.morn = morn;
    }

    public FeelsLike(JSONObject json) throws JSONException {
        this(json.getDouble("day"), json.getDouble("night"), json.getDouble("eve"), json.getDouble("morn"));
    }
}
