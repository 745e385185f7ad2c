/*
 * Holds one day's six temperatures, parsed from a "temp" object. Every key is required, so a
 * missing one throws JSONException. FormatUtils.applyReport shows the first day's max and min as a
 * saved place's high and low.
 */
package app.weather.model3;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The temperatures of one day.
 */
public class Temp implements Serializable {
    public double day;
    public double min;
    public double max;
    public double night;
    public double eve;
    public double morn;

    public Temp(double day, double min, double max, double night, double eve, double morn) {
        this.day = day;
        this.min = min;
        this.max = max;
        this.night = night;
        this.eve = eve;
        this.morn = morn;
    }

    public Temp(JSONObject json) throws JSONException {
        this(json.getDouble("day"), json.getDouble("min"), json.getDouble("max"),
                json.getDouble("night"), json.getDouble("eve"), json.getDouble("morn"));
    }
}
