/*
 * Pairs the heating and cooling degree-day figures for one day and serves as the DegreeDaySummary
 * field of DailyForecast. Both fields are nested Parcelables, written and read with writeValue and
 * readValue in the order heating then cooling, and either may be null.
 */
package app.weather.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class DegreeDaySummary implements Serializable, Parcelable
{

    @SerializedName("Heating")
    public HeatingDegreeDay heating;
    @SerializedName("Cooling")
    public CoolingDegreeDay cooling;
    public final static Parcelable.Creator<DegreeDaySummary> CREATOR = new Creator<DegreeDaySummary>() {


        @SuppressWarnings({
                "unchecked"
        })
        public DegreeDaySummary createFromParcel(Parcel in) {
            return new DegreeDaySummary(in);
        }

        public DegreeDaySummary[] newArray(int size) {
            return (new DegreeDaySummary[size]);
        }

    }
            ;

    /**
     * Each readValue uses the nested type's class loader so the Parcel can build it through that
     * type's CREATOR. The order here must match writeToParcel.
     */
    public DegreeDaySummary(Parcel in) {
        this.heating = ((HeatingDegreeDay) in.readValue((HeatingDegreeDay.class.getClassLoader())));
        this.cooling = ((CoolingDegreeDay) in.readValue((CoolingDegreeDay.class.getClassLoader())));
    }

    public DegreeDaySummary() {
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("heating", heating).append("cooling", cooling).toString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest,int flags) {
        dest.writeValue(heating);
        dest.writeValue(cooling);
    }

}
