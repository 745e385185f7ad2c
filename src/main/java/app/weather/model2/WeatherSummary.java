/*
 * Aggregates the conditions for one forecast period: an icon code and phrase, short and long
 * phrases, a precipitation flag, five probabilities, nested wind, gust, liquid, rain, snow and ice
 * objects, hours of each precipitation type and cloud cover, all mapped by Gson from capitalized
 * JSON keys. As a Parcelable, writeToParcel flattens all 21 fields, nested objects included, into
 * one ordered sequence of tagged values, and the Parcel constructor reached through CREATOR reads
 * that sequence back.
 */
package app.weather.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class WeatherSummary implements Serializable, Parcelable {
    @SerializedName("Icon")
    public Double icon;

    @SerializedName("IconPhrase")
    public String iconPhrase;

    /**
     * Boxed Boolean, so absence of the key leaves null, which is distinct from false.
     */
    @SerializedName("HasPrecipitation")
    public Boolean hasPrecipitation;
    @SerializedName("ShortPhrase")
    public String shortPhrase;
    @SerializedName("LongPhrase")
    public String longPhrase;
    /**
     * Probabilities are stored exactly as parsed; nothing here checks their range.
     */
    @SerializedName("PrecipitationProbability")
    public Double precipitationProbability;
    @SerializedName("ThunderstormProbability")
    public Double thunderstormProbability;
    @SerializedName("RainProbability")
    public Double rainProbability;
    @SerializedName("SnowProbability")
    public Double snowProbability;
    @SerializedName("IceProbability")
    public Double iceProbability;

    /**
     * Nested objects that Gson builds from JSON sub-objects; rain, snow and ice carry a primitive
     * value, so a missing sub-object gives null here while a missing inner "Value" gives 0.0.
     */
    @SerializedName("Wind")
    public Wind wind;
    @SerializedName("WindGust")
    public WindGust windGust;
    @SerializedName("TotalLiquid")
    public LiquidAmount totalLiquid;
    @SerializedName("Rain")
    public RainAmount rain;
    @SerializedName("Snow")
    public SnowAmount snow;
    @SerializedName("Ice")
    public IceAmount ice;
    /**
     * Unlike the other hour counts, this is a primitive double, so a missing key leaves 0.0
     * instead of null.
     */
    @SerializedName("HoursOfPrecipitation")
    public double hoursOfPrecipitation;
    @SerializedName("HoursOfRain")
    public Double hoursOfRain;
    @SerializedName("HoursOfSnow")
    public Double hoursOfSnow;
    @SerializedName("HoursOfIce")
    public Double hoursOfIce;
    @SerializedName("CloudCover")
    public Double cloudCover;


    public final static Parcelable.Creator<WeatherSummary> CREATOR = new Parcelable.Creator<WeatherSummary>() {

        @Override
        public WeatherSummary createFromParcel(Parcel parcel) {
            return new WeatherSummary(parcel);
        }

        @Override
        public WeatherSummary[] newArray(int size) {
            return (new WeatherSummary[size]);
        }
    };

    /**
     * Adding a field means inserting its read here at the same position as its write in
     * writeToParcel, or every later field shifts.
     */
    public WeatherSummary(Parcel parcel) {
        this.icon = ((Double) parcel.readValue((Double.class.getClassLoader())));
        this.iconPhrase = ((String) parcel.readValue((String.class.getClassLoader())));
        this.hasPrecipitation = ((Boolean) parcel.readValue((Boolean.class.getClassLoader())));


        this.shortPhrase = ((String) parcel.readValue((String.class.getClassLoader())));
        this.longPhrase = ((String) parcel.readValue((String.class.getClassLoader())));
        this.precipitationProbability = ((Double) parcel.readValue((Double.class.getClassLoader())));
        this.thunderstormProbability = ((Double) parcel.readValue((Double.class.getClassLoader())));
        this.rainProbability = ((Double) parcel.readValue((Double.class.getClassLoader())));
        this.snowProbability = ((Double) parcel.readValue((Double.class.getClassLoader())));
        this.iceProbability = ((Double) parcel.readValue((Double.class.getClassLoader())));


        // Each nested object is found through its class loader and rebuilt by its own CREATOR; a
        // null nested field comes back null.
        this.wind = ((Wind) parcel.readValue((Wind.class.getClassLoader())));
        this.windGust = ((WindGust) parcel.readValue((WindGust.class.getClassLoader())));
        this.totalLiquid = ((LiquidAmount) parcel.readValue((LiquidAmount.class.getClassLoader())));
        this.rain = ((RainAmount) parcel.readValue((RainAmount.class.getClassLoader())));
        this.snow = ((SnowAmount) parcel.readValue((SnowAmount.class.getClassLoader())));
        this.ice = ((IceAmount) parcel.readValue((IceAmount.class.getClassLoader())));
        // Boxed on write by writeValue, so the Double cast and unboxing restore the primitive.
        this.hoursOfPrecipitation = ((Double) parcel.readValue((Double.class.getClassLoader())));
        this.hoursOfRain = ((Double) parcel.readValue((Double.class.getClassLoader())));
        this.hoursOfSnow = ((Double) parcel.readValue((Double.class.getClassLoader())));
        this.hoursOfIce = ((Double) parcel.readValue((Double.class.getClassLoader())));
        this.cloudCover = ((Double) parcel.readValue((Double.class.getClassLoader())));
    }

    public WeatherSummary() {
    }

    @Override
    public String toString() {
        // Nested objects are rendered through their own toString, giving one nested description
        // per weather object.
        return new ToStringBuilder(this).append("icon", icon).append("iconPhrase", iconPhrase)
                .append("hasPrecipitation", hasPrecipitation)
                .append("shortPhrase", shortPhrase).append("longPhrase", longPhrase)
                .append("precipitationProbability", precipitationProbability)
                .append("thunderstormProbability", thunderstormProbability)
                .append("rainProbability", rainProbability)
                .append("snowProbability", snowProbability).append("iceProbability", iceProbability)
                .append("wind", wind).append("windGust", windGust).append("totalLiquid", totalLiquid)
                .append("rain", rain).append("snow", snow).append("ice", ice)
                .append("hoursOfPrecipitation", hoursOfPrecipitation)
                .append("hoursOfRain", hoursOfRain).append("hoursOfSnow", hoursOfSnow).append("hoursOfIce", hoursOfIce)
                .append("cloudCover", cloudCover).toString();
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors are in the parcelled data.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(icon);
        dest.writeValue(iconPhrase);
        dest.writeValue(hasPrecipitation);
        dest.writeValue(shortPhrase);
        dest.writeValue(longPhrase);
        dest.writeValue(precipitationProbability);
        dest.writeValue(thunderstormProbability);
        dest.writeValue(rainProbability);
        dest.writeValue(snowProbability);
        dest.writeValue(iceProbability);
        // writeValue marshals each nested object with a type tag; RainAmount, SnowAmount and
        // IceAmount go in as Parcelables, and any nested type that is neither Parcelable nor
        // Serializable would make this call throw.
        dest.writeValue(wind);
        dest.writeValue(windGust);
        dest.writeValue(totalLiquid);
        dest.writeValue(rain);
        dest.writeValue(snow);
        dest.writeValue(ice);
        // The primitive is boxed into a Double here, matching the Double cast used when reading it
        // back.
        dest.writeValue(hoursOfPrecipitation);
        dest.writeValue(hoursOfRain);
        dest.writeValue(hoursOfSnow);
        dest.writeValue(hoursOfIce);
        dest.writeValue(cloudCover);
    }

}
