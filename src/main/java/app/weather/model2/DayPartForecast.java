/*
 * Describes one half of a forecast day: icon and text phrases, chances of precipitation,
 * thunderstorms, rain, snow and ice, wind and gusts, liquid amounts, hours of each precipitation
 * type, and cloud cover. Gson fills it from JSON by the @SerializedName keys, and DailyForecast
 * holds one as its Day field. writeToParcel and the Parcel constructor walk the twenty-one fields
 * in the same order, so a Parcel round trip restores each nested object and each boxed null.
 */
package app.weather.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class DayPartForecast implements Serializable, Parcelable
{

    /**
     * Icon
     *
     */
    @SerializedName("Icon")
    public Double icon;
    /**
     * IconPhrase
     *
     */
    @SerializedName("IconPhrase")
    public String iconPhrase;
    /**
     * This is a boxed Boolean, so null means the JSON gave no value, which is different from
     * false. Unboxing a null directly throws NullPointerException.
     */
    @SerializedName("HasPrecipitation")
    public Boolean hasPrecipitation;
    /**
     * ShortPhrase
     *
     */
    @SerializedName("ShortPhrase")
    public String shortPhrase;
    /**
     * LongPhrase
     *
     */
    @SerializedName("LongPhrase")
    public String longPhrase;
    /**
     * PrecipitationProbability
     *
     */
    @SerializedName("PrecipitationProbability")
    public Double precipitationProbability;
    /**
     * ThunderstormProbability
     *
     */
    @SerializedName("ThunderstormProbability")
    public Double thunderstormProbability;
    /**
     * RainProbability
     *
     */
    @SerializedName("RainProbability")
    public Double rainProbability;
    /**
     * SnowProbability
     *
     */
    @SerializedName("SnowProbability")
    public Double snowProbability;
    /**
     * IceProbability
     *
     */
    @SerializedName("IceProbability")
    public Double iceProbability;
    /**
     * Wind and WindGust are separate types. writeValue hands each one to its own writeToParcel
     * when it reaches it.
     */
    @SerializedName("Wind")
    public Wind wind;
    @SerializedName("WindGust")
    public WindGust windGust;
    /**
     * The four amount objects (total liquid, rain, snow and ice) are nested types, and each may be
     * null when the JSON omits it.
     */
    @SerializedName("TotalLiquid")
    public LiquidAmount totalLiquid;
    @SerializedName("Rain")
    public RainAmount rain;
    @SerializedName("Snow")
    public SnowAmount snow;
    @SerializedName("Ice")
    public IceAmount ice;
    /**
     * HoursOfPrecipitation
     *
     */
    @SerializedName("HoursOfPrecipitation")
    public double hoursOfPrecipitation;
    /**
     * HoursOfRain
     *
     */
    @SerializedName("HoursOfRain")
    public Double hoursOfRain;
    /**
     * HoursOfSnow
     *
     */
    @SerializedName("HoursOfSnow")
    public Double hoursOfSnow;
    /**
     * HoursOfIce
     *
     */
    @SerializedName("HoursOfIce")
    public Double hoursOfIce;
    /**
     * CloudCover
     *
     */
    @SerializedName("CloudCover")
    public Double cloudCover;
    /**
     * The framework calls createFromParcel to rebuild a DayPartForecast and newArray to allocate a
     * typed array of empty slots.
     */
    public final static Parcelable.Creator<DayPartForecast> CREATOR = new Creator<DayPartForecast>() {


        @SuppressWarnings({
                "unchecked"
        })
        public DayPartForecast createFromParcel(Parcel in) {
            return new DayPartForecast(in);
        }

        public DayPartForecast[] newArray(int size) {
            return (new DayPartForecast[size]);
        }

    }
            ;

    /**
     * Reads fields in the order writeToParcel writes them. Inserting, removing or reordering a
     * field on one side only shifts every later read.
     */
    public DayPartForecast(Parcel in) {
        this.icon = ((Double) in.readValue((Double.class.getClassLoader())));
        this.iconPhrase = ((String) in.readValue((String.class.getClassLoader())));
        this.hasPrecipitation = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.shortPhrase = ((String) in.readValue((String.class.getClassLoader())));
        this.longPhrase = ((String) in.readValue((String.class.getClassLoader())));
        this.precipitationProbability = ((Double) in.readValue((Double.class.getClassLoader())));
        this.thunderstormProbability = ((Double) in.readValue((Double.class.getClassLoader())));
        this.rainProbability = ((Double) in.readValue((Double.class.getClassLoader())));
        this.snowProbability = ((Double) in.readValue((Double.class.getClassLoader())));
        this.iceProbability = ((Double) in.readValue((Double.class.getClassLoader())));
        this.wind = ((Wind) in.readValue((Wind.class.getClassLoader())));
        this.windGust = ((WindGust) in.readValue((WindGust.class.getClassLoader())));
        this.totalLiquid = ((LiquidAmount) in.readValue((LiquidAmount.class.getClassLoader())));
        this.rain = ((RainAmount) in.readValue((RainAmount.class.getClassLoader())));
        this.snow = ((SnowAmount) in.readValue((SnowAmount.class.getClassLoader())));
        this.ice = ((IceAmount) in.readValue((IceAmount.class.getClassLoader())));
        // Unlike the other hour counts, hoursOfPrecipitation is a primitive. writeValue boxes it
        // to a Double and this cast unboxes it, so it reads back as 0.0 when Gson found no value,
        // never as null.
        this.hoursOfPrecipitation = ((double) in.readValue((Double.class.getClassLoader())));
        // The remaining hour counts and cloudCover are boxed, so they may read back as null.
        this.hoursOfRain = ((Double) in.readValue((Double.class.getClassLoader())));
        this.hoursOfSnow = ((Double) in.readValue((Double.class.getClassLoader())));
        this.hoursOfIce = ((Double) in.readValue((Double.class.getClassLoader())));
        this.cloudCover = ((Double) in.readValue((Double.class.getClassLoader())));
    }

    public DayPartForecast() {
    }

    @Override
    public String toString() {
        // Lists every field as name=value inside brackets after the class name and identity hash,
        // for logs and debugging. Nested objects appear through their own toString.
        return new ToStringBuilder(this).append("icon", icon).append("iconPhrase", iconPhrase).append("hasPrecipitation", hasPrecipitation).append("shortPhrase", shortPhrase).append("longPhrase", longPhrase).append("precipitationProbability", precipitationProbability).append("thunderstormProbability", thunderstormProbability).append("rainProbability", rainProbability).append("snowProbability", snowProbability).append("iceProbability", iceProbability).append("wind", wind).append("windGust", windGust).append("totalLiquid", totalLiquid).append("rain", rain).append("snow", snow).append("ice", ice).append("hoursOfPrecipitation", hoursOfPrecipitation).append("hoursOfRain", hoursOfRain).append("hoursOfSnow", hoursOfSnow).append("hoursOfIce", hoursOfIce).append("cloudCover", cloudCover).toString();
    }

    /**
     * Zero says the parcelled data holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Each writeValue stores a type tag with the value. The read side uses these tags to recognise
     * nulls and nested Parcelables.
     */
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
        dest.writeValue(wind);
        dest.writeValue(windGust);
        dest.writeValue(totalLiquid);
        dest.writeValue(rain);
        dest.writeValue(snow);
        dest.writeValue(ice);
        dest.writeValue(hoursOfPrecipitation);
        dest.writeValue(hoursOfRain);
        dest.writeValue(hoursOfSnow);
        dest.writeValue(hoursOfIce);
        dest.writeValue(cloudCover);
    }

}
