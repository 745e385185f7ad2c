/*
 * Gson model of one current-conditions observation: scalar readings, nested metric and imperial
 * pairs, summaries and links, each filled from the JSON key in its SerializedName. The object can
 * also be Java-serialized or passed through an Android Parcel. writeToParcel and the Parcel
 * constructor walk the same 32 fields in the same order. toString lists every field through
 * ToStringBuilder for logging.
 */
package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class CurrentConditions implements Serializable, Parcelable {

    @SerializedName("LocalObservationDateTime")
    public String localObservationDateTime;
    /**
     * Gson reads the JSON number into a Double; whole numbers below 2^53 keep their exact value,
     * so 123456789 comes back as 1.23456789E8 with no loss.
     */
    @SerializedName("EpochTime")
    public Double epochTime;
    @SerializedName("WeatherText")
    public String weatherText;
    /**
     * The icon number arrives as a Double, so code needing an int must narrow it, for example 7.0
     * becomes 7 through intValue.
     */
    @SerializedName("WeatherIcon")
    public Double weatherIcon;
    /**
     * Boolean wrappers stay null when the key is missing, and unboxing them into boolean would
     * then throw NullPointerException.
     */
    @SerializedName("HasPrecipitation")
    public Boolean hasPrecipitation;
    /**
     * Declared as Object, so Gson keeps whatever JSON shape arrives: null, a String, a Double, a
     * Boolean, a list or a map.
     */
    @SerializedName("PrecipitationType")
    public Object precipitationType;
    @SerializedName("IsDayTime")
    public Boolean isDayTime;
    @SerializedName("Temperature")
    public Temperature temperature;
    /**
     * Field types do not follow the JSON key names. For example, realFeelTemperature is a
     * VisibilityPair, visibility is a PressurePair and pressure is a HumidityPair. The declared
     * types fix the casts in the Parcel constructor.
     */
    @SerializedName("RealFeelTemperature")
    public VisibilityPair realFeelTemperature;
    @SerializedName("RealFeelTemperatureShade")
    public RealFeelShadeTemperature realFeelTemperatureShade;
    /**
     * Taken as sent, with no range check, and null when the key is absent.
     */
    @SerializedName("RelativeHumidity")
    public Double relativeHumidity;
    @SerializedName("IndoorRelativeHumidity")
    public Double indoorRelativeHumidity;
    @SerializedName("DewPoint")
    public TemperaturePair dewPoint;
    @SerializedName("Wind")
    public Wind wind;
    @SerializedName("WindGust")
    public Speed windGust;
    @SerializedName("UVIndex")
    public Double uvIndex;
    @SerializedName("UVIndexText")
    public String uvIndexText;
    @SerializedName("Visibility")
    public PressurePair visibility;
    @SerializedName("ObstructionsToVisibility")
    public String obstructionsToVisibility;
    @SerializedName("CloudCover")
    public Double cloudCover;
    @SerializedName("Ceiling")
    public Ceiling ceiling;
    @SerializedName("Pressure")
    public HumidityPair pressure;
    @SerializedName("PressureTendency")
    public Condition pressureTendency;
    @SerializedName("Past24HourTemperatureDeparture")
    public LengthPair past24HourTemperatureDeparture;
    @SerializedName("ApparentTemperature")
    public ApparentTemperature apparentTemperature;
    @SerializedName("WindChillTemperature")
    public PrecipitationPair windChillTemperature;
    @SerializedName("WetBulbTemperature")
    public DistancePair wetBulbTemperature;
    @SerializedName("Precip1hr")
    public PressurePair precip1hr;
    @SerializedName("PrecipitationSummary")
    public PrecipitationSummary precipitationSummary;
    @SerializedName("TemperatureSummary")
    public TemperatureSummary temperatureSummary;
    /**
     * Both links are plain strings, and nothing here checks them as URLs.
     */
    @SerializedName("MobileLink")
    public String mobileLink;
    @SerializedName("Link")
    public String link;

    /**
     * Each readValue consumes the next entry written by writeToParcel. Adding, removing or
     * reordering a field on only one side shifts every later read, so a cast such as (Double)
     * meets a String and throws ClassCastException.
     */
    public CurrentConditions(Parcel in) {
        this.localObservationDateTime = (String)in.readValue(String.class.getClassLoader());
        this.epochTime = (Double)in.readValue(Double.class.getClassLoader());
        this.weatherText = (String)in.readValue(String.class.getClassLoader());
        this.weatherIcon = (Double)in.readValue(Double.class.getClassLoader());
        this.hasPrecipitation = (Boolean)in.readValue(Boolean.class.getClassLoader());
        this.precipitationType = in.readValue(Object.class.getClassLoader());
        this.isDayTime = (Boolean)in.readValue(Boolean.class.getClassLoader());
        this.temperature = (Temperature)in.readValue(Temperature.class.getClassLoader());
        this.realFeelTemperature = (VisibilityPair)in.readValue(VisibilityPair.class.getClassLoader());
        this.realFeelTemperatureShade = (RealFeelShadeTemperature)in.readValue(RealFeelShadeTemperature.class.getClassLoader());
        this.relativeHumidity = (Double)in.readValue(Double.class.getClassLoader());
        this.indoorRelativeHumidity = (Double)in.readValue(Double.class.getClassLoader());
        this.dewPoint = (TemperaturePair)in.readValue(TemperaturePair.class.getClassLoader());
        this.wind = (Wind)in.readValue(Wind.class.getClassLoader());
        this.windGust = (Speed)in.readValue(Speed.class.getClassLoader());
        this.uvIndex = (Double)in.readValue(Double.class.getClassLoader());
        this.uvIndexText = (String)in.readValue(String.class.getClassLoader());
        this.visibility = (PressurePair)in.readValue(PressurePair.class.getClassLoader());
        this.obstructionsToVisibility = (String)in.readValue(String.class.getClassLoader());
        this.cloudCover = (Double)in.readValue(Double.class.getClassLoader());
        this.ceiling = (Ceiling)in.readValue(Ceiling.class.getClassLoader());
        this.pressure = (HumidityPair)in.readValue(HumidityPair.class.getClassLoader());
        this.pressureTendency = (Condition)in.readValue(Condition.class.getClassLoader());
        this.past24HourTemperatureDeparture = (LengthPair)in.readValue(LengthPair.class.getClassLoader());
        this.apparentTemperature = (ApparentTemperature)in.readValue(ApparentTemperature.class.getClassLoader());
        this.windChillTemperature = (PrecipitationPair)in.readValue(PrecipitationPair.class.getClassLoader());
        this.wetBulbTemperature = (DistancePair)in.readValue(DistancePair.class.getClassLoader());
        this.precip1hr = (PressurePair)in.readValue(PressurePair.class.getClassLoader());
        this.precipitationSummary = (PrecipitationSummary)in.readValue(PrecipitationSummary.class.getClassLoader());
        this.temperatureSummary = (TemperatureSummary)in.readValue(TemperatureSummary.class.getClassLoader());
        this.mobileLink = (String)in.readValue(String.class.getClassLoader());
        this.link = (String)in.readValue(String.class.getClassLoader());
    }

    @Override
    public String toString() {
        // The default ToStringBuilder style prints the class name and identity hash, then
        // name=value pairs in brackets in the order appended. Nested objects print through their
        // own toString.
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("localObservationDateTime", this.localObservationDateTime);
        builder.append("epochTime", this.epochTime);
        builder.append("weatherText", this.weatherText);
        builder.append("weatherIcon", this.weatherIcon);
        builder.append("hasPrecipitation", this.hasPrecipitation);
        builder.append("precipitationType", this.precipitationType);
        builder.append("isDayTime", this.isDayTime);
        builder.append("temperature", this.temperature);
        builder.append("realFeelTemperature", this.realFeelTemperature);
        builder.append("realFeelTemperatureShade", this.realFeelTemperatureShade);
        builder.append("relativeHumidity", this.relativeHumidity);
        builder.append("indoorRelativeHumidity", this.indoorRelativeHumidity);
        builder.append("dewPoint", this.dewPoint);
        builder.append("wind", this.wind);
        builder.append("windGust", this.windGust);
        // These labels, uVIndex and uVIndexText, differ in case from the fields uvIndex and
        // uvIndexText, so searches through logged output must use the labels.
        builder.append("uVIndex", this.uvIndex);
        builder.append("uVIndexText", this.uvIndexText);
        builder.append("visibility", this.visibility);
        builder.append("obstructionsToVisibility", this.obstructionsToVisibility);
        builder.append("cloudCover", this.cloudCover);
        builder.append("ceiling", this.ceiling);
        builder.append("pressure", this.pressure);
        builder.append("pressureTendency", this.pressureTendency);
        builder.append("past24HourTemperatureDeparture", this.past24HourTemperatureDeparture);
        builder.append("apparentTemperature", this.apparentTemperature);
        builder.append("windChillTemperature", this.windChillTemperature);
        builder.append("wetBulbTemperature", this.wetBulbTemperature);
        builder.append("precip1hr", this.precip1hr);
        builder.append("precipitationSummary", this.precipitationSummary);
        builder.append("temperatureSummary", this.temperatureSummary);
        builder.append("mobileLink", this.mobileLink);
        builder.append("link", this.link);

        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type and writes null as a marker, so null fields
        // read back as null; nested objects must be Parcelable or Serializable for writeValue to
        // accept them.
        dest.writeValue(this.localObservationDateTime);
        dest.writeValue(this.epochTime);
        dest.writeValue(this.weatherText);
        dest.writeValue(this.weatherIcon);
        dest.writeValue(this.hasPrecipitation);
        // This must hold a type writeValue can encode, such as a String, Double, Boolean, List or
        // Map, matching what Gson can put in an Object field.
        dest.writeValue(this.precipitationType);
        dest.writeValue(this.isDayTime);
        dest.writeValue(this.temperature);
        dest.writeValue(this.realFeelTemperature);
        dest.writeValue(this.realFeelTemperatureShade);
        dest.writeValue(this.relativeHumidity);
        dest.writeValue(this.indoorRelativeHumidity);
        dest.writeValue(this.dewPoint);
        dest.writeValue(this.wind);
        dest.writeValue(this.windGust);
        dest.writeValue(this.uvIndex);
        dest.writeValue(this.uvIndexText);
        dest.writeValue(this.visibility);
        dest.writeValue(this.obstructionsToVisibility);
        dest.writeValue(this.cloudCover);
        dest.writeValue(this.ceiling);
        dest.writeValue(this.pressure);
        dest.writeValue(this.pressureTendency);
        dest.writeValue(this.past24HourTemperatureDeparture);
        dest.writeValue(this.apparentTemperature);
        dest.writeValue(this.windChillTemperature);
        dest.writeValue(this.wetBulbTemperature);
        dest.writeValue(this.precip1hr);
        dest.writeValue(this.precipitationSummary);
        dest.writeValue(this.temperatureSummary);
        dest.writeValue(this.mobileLink);
        dest.writeValue(this.link);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flag is 0.
        return 0;
    }

    /**
     * Gson calls this no-argument constructor and then assigns the annotated fields, so keys
     * missing from the JSON leave their fields null.
     */
    public CurrentConditions() {
    }

    /**
     * readValue finds this public static CREATOR by name when it meets a parcelled
     * CurrentConditions; createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<CurrentConditions> CREATOR = new Creator<CurrentConditions>() {
        @Override
        public CurrentConditions createFromParcel(Parcel source) {
            return new CurrentConditions(source);
        }

        @Override
        public CurrentConditions[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the Parcel then fills element
            // by element.
            return new CurrentConditions[size];
        }
    };
}
