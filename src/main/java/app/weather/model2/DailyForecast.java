/*
 * Models one day of a forecast: dates, sun and moon data, temperature ranges, degree days, air and
 * pollen readings, separate day and night parts, sources and links. Gson builds the object tree
 * from JSON through the @SerializedName keys. The Parcel constructor and writeToParcel copy the
 * tree field by field in one fixed order, handing each nested object to its own Parcelable code
 * through writeValue and readValue. The two lists go through writeList and readArrayList instead,
 * which write a size and then each element.
 */
package app.weather.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;
import java.util.List;

/**
 * Daily Forecast Details
 */
public class DailyForecast implements Serializable, Parcelable
{

    /**
     * Date
     *
     */
    @SerializedName("Date")
    public String date;
    /**
     * EpochDate
     *
     */
    @SerializedName("EpochDate")
    public Double epochDate;
    @SerializedName("Sun")
    public RiseSetTimes sun;
    @SerializedName("Moon")
    public MoonData moon;
    @SerializedName("Temperature")
    public Range temperature;
    @SerializedName("RealFeelTemperature")
    public ExtremesRange realFeelTemperature;
    @SerializedName("RealFeelTemperatureShade")
    public ExtremesSpan realFeelTemperatureShade;
    @SerializedName("HoursOfSun")
    public Double hoursOfSun;
    @SerializedName("DegreeDaySummary")
    public DegreeDaySummary degreeDaySummary;
    /**
     * Stays null when the JSON has no AirAndPollen key, so callers must check it before iterating.
     */
    @SerializedName("AirAndPollen")
    public List<AirPollenEntry> airAndPollen = null;
    @SerializedName("Day")
    public DayPartForecast day;
    /**
     * Night is typed as WeatherSummary while Day is a DayPartForecast, so code that handles both
     * halves cannot treat them as one type.
     */
    @SerializedName("Night")
    public WeatherSummary night;
    @SerializedName("Sources")
    public List<String> sources = null;
    /**
     * MobileLink
     *
     */
    @SerializedName("MobileLink")
    public String mobileLink;
    /**
     * Link
     *
     */
    @SerializedName("Link")
    public String link;
    public final static Parcelable.Creator<DailyForecast> CREATOR = new Creator<DailyForecast>() {


        @SuppressWarnings({
                "unchecked"
        })
        public DailyForecast createFromParcel(Parcel in) {
            return new DailyForecast(in);
        }

        public DailyForecast[] newArray(int size) {
            return (new DailyForecast[size]);
        }

    }
            ;

    /**
     * Reads in the exact order writeToParcel writes. Each readValue gets the class loader of the
     * expected type so nested classes can be loaded, and a null written by writeValue comes back
     * as null.
     */
    public DailyForecast(Parcel in) {
        this.date = ((String) in.readValue((String.class.getClassLoader())));
        this.epochDate = ((Double) in.readValue((Double.class.getClassLoader())));
        this.sun = ((RiseSetTimes) in.readValue((RiseSetTimes.class.getClassLoader())));
        this.moon = ((MoonData) in.readValue((MoonData.class.getClassLoader())));
        this.temperature = ((Range) in.readValue((Range.class.getClassLoader())));
        this.realFeelTemperature = ((ExtremesRange) in.readValue((ExtremesRange.class.getClassLoader())));
        this.realFeelTemperatureShade = ((ExtremesSpan) in.readValue((ExtremesSpan.class.getClassLoader())));
        this.hoursOfSun = ((Double) in.readValue((Double.class.getClassLoader())));
        this.degreeDaySummary = ((DegreeDaySummary) in.readValue((DegreeDaySummary.class.getClassLoader())));
        // readArrayList yields null for a list written as null and a new list otherwise
        this.airAndPollen = in.readArrayList((AirPollenEntry.class.getClassLoader()));
        this.day = ((DayPartForecast) in.readValue((DayPartForecast.class.getClassLoader())));
        this.night = ((WeatherSummary) in.readValue((WeatherSummary.class.getClassLoader())));
        this.sources = in.readArrayList((String.class.getClassLoader()));
        this.mobileLink = ((String) in.readValue((String.class.getClassLoader())));
        this.link = ((String) in.readValue((String.class.getClassLoader())));
    }

    public DailyForecast() {
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("date", date).append("epochDate", epochDate).append("sun", sun).append("moon", moon).append("temperature", temperature).append("realFeelTemperature", realFeelTemperature).append("realFeelTemperatureShade", realFeelTemperatureShade).append("hoursOfSun",hoursOfSun).append("degreeDaySummary", degreeDaySummary).append("airAndPollen", airAndPollen).append("day", day).append("night", night).append("sources", sources).append("mobileLink", mobileLink).append("link", link).toString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Any field added to this class must be written here and read at the same position in the
     * Parcel constructor. Otherwise every later read gets the wrong value or a ClassCastException.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(date);
        dest.writeValue(epochDate);
        dest.writeValue(sun);
        dest.writeValue(moon);
        dest.writeValue(temperature);
        dest.writeValue(realFeelTemperature);
        dest.writeValue(realFeelTemperatureShade);
        dest.writeValue(hoursOfSun);
        dest.writeValue(degreeDaySummary);
        // writeList accepts null and records it, which is what lets the constructor give back null
        // rather than an empty list.
        dest.writeList(airAndPollen);
        dest.writeValue(day);
        dest.writeValue(night);
        dest.writeList(sources);
        dest.writeValue(mobileLink);
        dest.writeValue(link);
    }

}
