/*
 * Top-level forecast: a headline plus a list of daily forecasts, filled by Gson from the
 * "Headline" and "DailyForecasts" JSON keys. For a Parcel, it writes the headline with writeValue
 * and the list with writeList. The constructor reads both back in that order and rebuilds each
 * DailyForecast through that class's own Parcelable code.
 */
package app.weather.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;
import java.util.List;

public class Forecast implements Serializable, Parcelable
{

    /**
     * Headline
     *
     */
    @SerializedName("Headline")
    public ForecastHeadline headline;
    /**
     * Stays null until Gson sees DailyForecasts. An empty JSON array gives an empty list instead.
     */
    @SerializedName("DailyForecasts")
    public List<DailyForecast> dailyForecasts = null;
    public final static Parcelable.Creator<Forecast> CREATOR = new Creator<Forecast>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Forecast createFromParcel(Parcel in) {
            return new Forecast(in);
        }

        public Forecast[] newArray(int size) {
            return (new Forecast[size]);
        }

    }
            ;

    public Forecast(Parcel in) {
        this.headline = ((ForecastHeadline) in.readValue((ForecastHeadline.class.getClassLoader())));
        // readArrayList yields null for a list written as null and a new list otherwise
        this.dailyForecasts = in.readArrayList((DailyForecast.class.getClassLoader()));
    }

    public Forecast() {
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("headline", headline).append("dailyForecasts", dailyForecasts).toString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(headline);
        dest.writeList(dailyForecasts);
    }

}
