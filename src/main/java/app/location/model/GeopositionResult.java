package app.location.model;

import com.google.gson.annotations.SerializedName;

/**
 * The geoposition search answer: the place's key, name, country and time zone.
 */
public class GeopositionResult {
    @SerializedName("Key")
    public String key;
    @SerializedName("LocalizedName")
    public String localizedName;
    @SerializedName("Country")
    public Country country;
    @SerializedName("TimeZone")
    public TimeZone timeZone;

    public static class Country {
        @SerializedName("LocalizedName")
        public String localizedName;
    }

    public static class TimeZone {
        // The zone's id (for example "Europe/London"), which the screens hand to TimeZone.
        @SerializedName("Name")
        public String name;
    }
}
