package app.weather.model3;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One condition: its id, short name, description and two-digit icon code with 'd' or 'n'
 * ("03d").
 */
public class WeatherDesc implements Serializable {
    public int id;
    public String main;
    public String description;
    public String icon;

    public WeatherDesc(int id, String main, String description, String icon) {
        this.id = id;
        this.main = main;
        this.description = description;
        this.icon = icon;
    }

    /**
     * Reads the first entry of the "weather" array of a one-call item.
     */
    public WeatherDesc(JSONObject json) throws JSONException {
        this(json.getInt("id"), json.getString("main"), json.getString("description"), json.getString("icon"));
    }
}
