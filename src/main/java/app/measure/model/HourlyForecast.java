/*
 * Describes one hour of a forecast: a timestamp in text and in epoch form, an icon code and
 * phrase, temperatures, wind and gusts, humidity, visibility, cloud ceiling, UV, precipitation
 * chances and amounts, and links. Gson fills each field from the JSON key in its SerializedName
 * and builds each nested object from the JSON object under that key. writeToParcel writes the same
 * 29 fields in one fixed order, and the Parcel constructor reads them back in that order. Each
 * nested object passes through writeValue, which tags it with its type so it can be rebuilt on the
 * other side.
 */
package app.measure.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.ToStringBuilder;

import com.google.gson.annotations.SerializedName;

import app.weather.model2.Measurement;
import app.weather.model2.LiquidAmount;
import app.weather.model2.SnowAmount;
import app.weather.model2.Wind;
import app.weather.model2.WindGust;

import java.io.Serializable;

public class HourlyForecast implements Serializable, Parcelable
{

    @SerializedName("DateTime")
    public String dateTime;
    @SerializedName("EpochDateTime")
    public Double epochDateTime;
    @SerializedName("WeatherIcon")
    public Double weatherIcon;
    @SerializedName("IconPhrase")
    public String iconPhrase;
    @SerializedName("HasPrecipitation")
    public Boolean hasPrecipitation;
    @SerializedName("IsDaylight")
    public Boolean isDaylight;
    @SerializedName("Temperature")
    public Measurement temperature;
    @SerializedName("RealFeelTemperature")
    public RealFeelTemperature realFeelTemperature;
    @SerializedName("WetBulbTemperature")
    public Measurement wetBulbTemperature;
    @SerializedName("DewPoint")
    public DewPoint dewPoint;
    @SerializedName("Wind")
    public Wind wind;
    @SerializedName("WindGust")
    public WindGust windGust;
    @SerializedName("RelativeHumidity")
    public Double relativeHumidity;
    @SerializedName("IndoorRelativeHumidity")
    public Double indoorRelativeHumidity;
    @SerializedName("Visibility")
    public Measurement visibility;
    @SerializedName("Ceiling")
    public CeilingMeasure ceiling;
    @SerializedName("UVIndex")
    public Double uvIndex;
    @SerializedName("UVIndexText")
    public String uvIndexText;
    @SerializedName("PrecipitationProbability")
    public Double precipitationProbability;
    @SerializedName("RainProbability")
    public Double rainProbability;
    @SerializedName("SnowProbability")
    public Double snowProbability;
    @SerializedName("IceProbability")
    public Double iceProbability;
    @SerializedName("TotalLiquid")
    public LiquidAmount totalLiquid;
    @SerializedName("Rain")
    public RainMeasure rain;
    @SerializedName("Snow")
    public SnowAmount snow;
    @SerializedName("Ice")
    public IceMeasure ice;
    @SerializedName("CloudCover")
    public Double cloudCover;
    @SerializedName("MobileLink")
    public String mobileLink;
    @SerializedName("Link")
    public String link;
    /**
     * Android looks up this public static field by name to unparcel the type. createFromParcel
     * hands the work to the Parcel constructor, and newArray sizes a typed array for reading
     * arrays from a Parcel.
     */
    public final static Creator<HourlyForecast> CREATOR = new Creator<HourlyForecast>() {


        @Override
        public HourlyForecast createFromParcel(Parcel in) {
            return new HourlyForecast(in);
        }

        @Override
        public HourlyForecast[] newArray(int size) {
            return (new HourlyForecast[size]);
        }

    }
    ;

    public HourlyForecast(Parcel in) {
        // Reads all 29 values in the exact order writeToParcel writes them. If a field is added,
        // removed or moved on only one side, every later read is shifted, and a cast then fails
        // with ClassCastException.
        this.dateTime = ((String) in.readValue((String.class.getClassLoader())));
        this.epochDateTime = ((Double) in.readValue((Double.class.getClassLoader())));
        this.weatherIcon = ((Double) in.readValue((Double.class.getClassLoader())));
        this.iconPhrase = ((String) in.readValue((String.class.getClassLoader())));
        this.hasPrecipitation = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.isDaylight = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        // Each nested object is read with its own class's loader, which readValue uses to find the
        // class named by the type tag written with it.
        this.temperature = ((Measurement) in.readValue((Measurement.class.getClassLoader())));
        this.realFeelTemperature = ((RealFeelTemperature) in.readValue((RealFeelTemperature.class.getClassLoader())));
        this.wetBulbTemperature = ((Measurement) in.readValue((Measurement.class.getClassLoader())));
        this.dewPoint = ((DewPoint) in.readValue((DewPoint.class.getClassLoader())));
        this.wind = ((Wind) in.readValue((Wind.class.getClassLoader())));
        this.windGust = ((WindGust) in.readValue((WindGust.class.getClassLoader())));
        this.relativeHumidity = ((Double) in.readValue((Double.class.getClassLoader())));
        this.indoorRelativeHumidity = ((Double) in.readValue((Double.class.getClassLoader())));
        this.visibility = ((Measurement) in.readValue((Measurement.class.getClassLoader())));
        this.ceiling = ((CeilingMeasure) in.readValue((CeilingMeasure.class.getClassLoader())));
        this.uvIndex = ((Double) in.readValue((Double.class.getClassLoader())));
        this.uvIndexText = ((String) in.readValue((String.class.getClassLoader())));
        this.precipitationProbability = ((Double) in.readValue((Double.class.getClassLoader())));
        this.rainProbability = ((Double) in.readValue((Double.class.getClassLoader())));
        this.snowProbability = ((Double) in.readValue((Double.class.getClassLoader())));
        this.iceProbability = ((Double) in.readValue((Double.class.getClassLoader())));
        this.totalLiquid = ((LiquidAmount) in.readValue((LiquidAmount.class.getClassLoader())));
        this.rain = ((RainMeasure) in.readValue((RainMeasure.class.getClassLoader())));
        this.snow = ((SnowAmount) in.readValue((SnowAmount.class.getClassLoader())));
        this.ice = ((IceMeasure) in.readValue((IceMeasure.class.getClassLoader())));
        this.cloudCover = ((Double) in.readValue((Double.class.getClassLoader())));
        this.mobileLink = ((String) in.readValue((String.class.getClassLoader())));
        this.link = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * Every field is a reference type, so this leaves them all null until Gson or a caller sets
     * them.
     */
    public HourlyForecast() {
    }

    @Override
    public String toString() {
        // With the default style the result has the form
        // ClassName@hash[dateTime=...,epochDateTime=...]. An unset field prints as <null>, and
        // nested objects print through their own toString.
        ToStringBuilder builder = new ToStringBuilder(this);
        // Each field is appended as name and value through the builder's style
        builder.append("dateTime", dateTime);
        builder.append("epochDateTime", epochDateTime);
        builder.append("weatherIcon", weatherIcon);
        builder.append("iconPhrase", iconPhrase);
        builder.append("hasPrecipitation", hasPrecipitation);
        builder.append("isDaylight", isDaylight);
        builder.append("temperature", temperature);
        builder.append("realFeelTemperature", realFeelTemperature);
        builder.append("wetBulbTemperature", wetBulbTemperature);
        builder.append("dewPoint", dewPoint);
        builder.append("wind", wind);
        builder.append("windGust", windGust);
        builder.append("relativeHumidity", relativeHumidity);
        builder.append("indoorRelativeHumidity", indoorRelativeHumidity);
        builder.append("visibility", visibility);
        builder.append("ceiling", ceiling);
        // These two labels read uVIndex and uVIndexText, not uvIndex and uvIndexText. A search of
        // the output for the field names will not match them.
        builder.append("uVIndex", uvIndex);
        builder.append("uVIndexText", uvIndexText);
        builder.append("precipitationProbability", precipitationProbability);
        builder.append("rainProbability", rainProbability);
        builder.append("snowProbability", snowProbability);
        builder.append("iceProbability", iceProbability);
        builder.append("totalLiquid", totalLiquid);
        builder.append("rain", rain);
        builder.append("snow", snow);
        builder.append("ice", ice);
        builder.append("cloudCover", cloudCover);
        builder.append("mobileLink", mobileLink);
        builder.append("link", link);
        return builder.toString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return  0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format shared with the Parcel constructor. writeValue writes
        // a type tag before each value, so null fields are recorded and read back as null.
        dest.writeValue(dateTime);
        dest.writeValue(epochDateTime);
        dest.writeValue(weatherIcon);
        dest.writeValue(iconPhrase);
        dest.writeValue(hasPrecipitation);
        dest.writeValue(isDaylight);
        dest.writeValue(temperature);
        dest.writeValue(realFeelTemperature);
        dest.writeValue(wetBulbTemperature);
        dest.writeValue(dewPoint);
        dest.writeValue(wind);
        dest.writeValue(windGust);
        dest.writeValue(relativeHumidity);
        dest.writeValue(indoorRelativeHumidity);
        dest.writeValue(visibility);
        dest.writeValue(ceiling);
        dest.writeValue(uvIndex);
        dest.writeValue(uvIndexText);
        dest.writeValue(precipitationProbability);
        dest.writeValue(rainProbability);
        dest.writeValue(snowProbability);
        dest.writeValue(iceProbability);
        dest.writeValue(totalLiquid);
        dest.writeValue(rain);
        dest.writeValue(snow);
        dest.writeValue(ice);
        dest.writeValue(cloudCover);
        dest.writeValue(mobileLink);
        dest.writeValue(link);
    }

}
