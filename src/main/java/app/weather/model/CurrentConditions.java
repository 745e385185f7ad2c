package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One current-conditions entry; currentConditions in WeatherApi returns a list of these. Every
 * field is an object or boxed type, so each can be null. writeValue keeps a null distinct from
 * zero or false.
 */
public class CurrentConditions implements Serializable, Parcelable {

    @f.c.e.b0.b("LocalObservationDateTime")
    public String localObservationDateTime;
    /**
     * epochTime and weatherIcon are Double, so any integer use needs an explicit conversion, e.g.
     * 7.0 to 7.
     */
    @f.c.e.b0.b("EpochTime")
    public Double epochTime;
    @f.c.e.b0.b("WeatherText")
    public String weatherText;
    @f.c.e.b0.b("WeatherIcon")
    public Double weatherIcon;
    @f.c.e.b0.b("HasPrecipitation")
    public Boolean hasPrecipitation;
    /**
     * Typed Object, so it survives the parcel round trip only when it holds a type Parcel can
     * write directly, such as a String or a number.
     */
    @f.c.e.b0.b("PrecipitationType")
    public Object precipitationType;
    @f.c.e.b0.b("IsDayTime")
    public Boolean isDayTime;
    @f.c.e.b0.b("Temperature")
    public Temperature temperature;
    /**
     * Field types do not follow the JSON key names. For example, realFeelTemperature is a
     * Visibility, visibility is a PressurePair and pressure is a Humidity. The declared types fix
     * the casts in the Parcel constructor.
     */
    @f.c.e.b0.b("RealFeelTemperature")
    public Visibility realFeelTemperature;
    @f.c.e.b0.b("RealFeelTemperatureShade")
    public RealFeelShadeTemperature realFeelTemperatureShade;
    @f.c.e.b0.b("RelativeHumidity")
    public Double relativeHumidity;
    @f.c.e.b0.b("IndoorRelativeHumidity")
    public Double indoorRelativeHumidity;
    @f.c.e.b0.b("DewPoint")
    public TemperaturePair dewPoint;
    @f.c.e.b0.b("Wind")
    public Wind wind;
    @f.c.e.b0.b("WindGust")
    public Speed windGust;
    @f.c.e.b0.b("UVIndex")
    public Double uvIndex;
    @f.c.e.b0.b("UVIndexText")
    public String uvIndexText;
    @f.c.e.b0.b("Visibility")
    public PressurePair visibility;
    @f.c.e.b0.b("ObstructionsToVisibility")
    public String obstructionsToVisibility;
    @f.c.e.b0.b("CloudCover")
    public Double cloudCover;
    @f.c.e.b0.b("Ceiling")
    public Ceiling ceiling;
    @f.c.e.b0.b("Pressure")
    public Humidity pressure;
    @f.c.e.b0.b("PressureTendency")
    public Condition pressureTendency;
    @f.c.e.b0.b("Past24HourTemperatureDeparture")
    public LengthPair past24HourTemperatureDeparture;
    @f.c.e.b0.b("ApparentTemperature")
    public ApparentTemperature apparentTemperature;
    @f.c.e.b0.b("WindChillTemperature")
    public PrecipitationPair windChillTemperature;
    @f.c.e.b0.b("WetBulbTemperature")
    public DistancePair wetBulbTemperature;
    @f.c.e.b0.b("Precip1hr")
    public Pressure precip1hr;
    @f.c.e.b0.b("PrecipitationSummary")
    public PrecipitationSummary precipitationSummary;
    @f.c.e.b0.b("TemperatureSummary")
    public TemperatureSummary temperatureSummary;
    @f.c.e.b0.b("MobileLink")
    public String mobileLink;
    @f.c.e.b0.b("Link")
    public String link;

    /**
     * Reads 32 values in exactly the order writeToParcel writes them. Adding, removing or moving a
     * field means changing both methods together; otherwise every later value lands in the wrong
     * field and a cast may throw ClassCastException.
     */
    public CurrentConditions(Parcel in) {
        this.localObservationDateTime = (String)in.readValue(String.class.getClassLoader());
        this.epochTime = (Double)in.readValue(Double.class.getClassLoader());
        this.weatherText = (String)in.readValue(String.class.getClassLoader());
        this.weatherIcon = (Double)in.readValue(Double.class.getClassLoader());
        this.hasPrecipitation = (Boolean)in.readValue(Boolean.class.getClassLoader());
        // There is no cast here, so whatever readValue returns is accepted.
        this.precipitationType = in.readValue(Object.class.getClassLoader());
        this.isDayTime = (Boolean)in.readValue(Boolean.class.getClassLoader());
        // Nested values are read with their own class's loader, so their classes can be found when
        // they were written as Parcelable.
        this.temperature = (Temperature)in.readValue(Temperature.class.getClassLoader());
        this.realFeelTemperature = (Visibility)in.readValue(Visibility.class.getClassLoader());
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
        this.pressure = (Humidity)in.readValue(Humidity.class.getClassLoader());
        this.pressureTendency = (Condition)in.readValue(Condition.class.getClassLoader());
        this.past24HourTemperatureDeparture = (LengthPair)in.readValue(LengthPair.class.getClassLoader());
        this.apparentTemperature = (ApparentTemperature)in.readValue(ApparentTemperature.class.getClassLoader());
        this.windChillTemperature = (PrecipitationPair)in.readValue(PrecipitationPair.class.getClassLoader());
        this.wetBulbTemperature = (DistancePair)in.readValue(DistancePair.class.getClassLoader());
        this.precip1hr = (Pressure)in.readValue(Pressure.class.getClassLoader());
        this.precipitationSummary = (PrecipitationSummary)in.readValue(PrecipitationSummary.class.getClassLoader());
        this.temperatureSummary = (TemperatureSummary)in.readValue(TemperatureSummary.class.getClassLoader());
        this.mobileLink = (String)in.readValue(String.class.getClassLoader());
        this.link = (String)in.readValue(String.class.getClassLoader());
    }

    /**
     * Labels follow the field names except for the two UV entries, which are spelled uVIndex and
     * uVIndexText.
     */
    @Override
    public String toString() {
        l.a.a.a.b.a builder = new l.a.a.a.b.a(this);
        builder.c.a(builder.a_4, "localObservationDateTime", this.localObservationDateTime, null);
        builder.c.a(builder.a_4, "epochTime", this.epochTime, null);
        builder.c.a(builder.a_4, "weatherText", this.weatherText, null);
        builder.c.a(builder.a_4, "weatherIcon", this.weatherIcon, null);
        builder.c.a(builder.a_4, "hasPrecipitation", this.hasPrecipitation, null);
        builder.c.a(builder.a_4, "precipitationType", this.precipitationType, null);
        builder.c.a(builder.a_4, "isDayTime", this.isDayTime, null);
        builder.c.a(builder.a_4, "temperature", this.temperature, null);
        builder.c.a(builder.a_4, "realFeelTemperature", this.realFeelTemperature, null);
        builder.c.a(builder.a_4, "realFeelTemperatureShade", this.realFeelTemperatureShade, null);
        builder.c.a(builder.a_4, "relativeHumidity", this.relativeHumidity, null);
        builder.c.a(builder.a_4, "indoorRelativeHumidity", this.indoorRelativeHumidity, null);
        builder.c.a(builder.a_4, "dewPoint", this.dewPoint, null);
        builder.c.a(builder.a_4, "wind", this.wind, null);
        builder.c.a(builder.a_4, "windGust", this.windGust, null);
        builder.c.a(builder.a_4, "uVIndex", this.uvIndex, null);
        builder.c.a(builder.a_4, "uVIndexText", this.uvIndexText, null);
        builder.c.a(builder.a_4, "visibility", this.visibility, null);
        builder.c.a(builder.a_4, "obstructionsToVisibility", this.obstructionsToVisibility, null);
        builder.c.a(builder.a_4, "cloudCover", this.cloudCover, null);
        builder.c.a(builder.a_4, "ceiling", this.ceiling, null);
        builder.c.a(builder.a_4, "pressure", this.pressure, null);
        builder.c.a(builder.a_4, "pressureTendency", this.pressureTendency, null);
        builder.c.a(builder.a_4, "past24HourTemperatureDeparture", this.past24HourTemperatureDeparture, null);
        builder.c.a(builder.a_4, "apparentTemperature", this.apparentTemperature, null);
        builder.c.a(builder.a_4, "windChillTemperature", this.windChillTemperature, null);
        builder.c.a(builder.a_4, "wetBulbTemperature", this.wetBulbTemperature, null);
        builder.c.a(builder.a_4, "precip1hr", this.precip1hr, null);
        builder.c.a(builder.a_4, "precipitationSummary", this.precipitationSummary, null);
        builder.c.a(builder.a_4, "temperatureSummary", this.temperatureSummary, null);
        builder.c.a(builder.a_4, "mobileLink", this.mobileLink, null);
        builder.c.a(builder.a_4, "link", this.link, null);

        return builder.toString();
    }

    /**
     * Write order is the read order of the Parcel constructor. writeValue tags each value with its
     * type, so a null field comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.localObservationDateTime);
        dest.writeValue(this.epochTime);
        dest.writeValue(this.weatherText);
        dest.writeValue(this.weatherIcon);
        dest.writeValue(this.hasPrecipitation);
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
        return 0;
    }

    /**
     * Builds an instance without a Parcel; every field starts null.
     */
    public CurrentConditions() {
    }

    /**
     * Android looks up a field with this exact name when unparcelling, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<CurrentConditions> CREATOR = new Creator<CurrentConditions>() {
        @Override
        public CurrentConditions createFromParcel(Parcel source) {
            return new CurrentConditions(source);
        }

        @Override
        public CurrentConditions[] newArray(int size) {
            return new CurrentConditions[size];
        }
    };
}
