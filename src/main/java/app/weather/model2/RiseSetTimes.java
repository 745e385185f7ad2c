/*
 * Holds a rise and a set time, each as text plus a numeric epoch counterpart, mapped by Gson from
 * "Rise", "EpochRise", "Set" and "EpochSet". The fields match the first four of MoonData and use
 * the same Parcelable pattern: writeToParcel writes them in order and the constructor invoked by
 * CREATOR reads them back identically.
 */
package app.weather.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class RiseSetTimes implements Serializable, Parcelable {
    @SerializedName("Rise")
    public String rise;

    @SerializedName("EpochRise")
    public Double epochRise;

    @SerializedName("Set")
    public String set;

    @SerializedName("EpochSet")
    public Double epochSet;

    public final static Parcelable.Creator<RiseSetTimes> CREATOR = new Parcelable.Creator<RiseSetTimes>() {

        @Override
        public RiseSetTimes createFromParcel(Parcel parcel) {
            return new RiseSetTimes(parcel);
        }

        @Override
        public RiseSetTimes[] newArray(int size) {
            return (new RiseSetTimes[size]);
        }
    };

    /**
     * Reads rise, epochRise, set, epochSet; text and number alternate, so a shifted read fails its
     * cast instead of silently swapping values.
     */
    public RiseSetTimes(Parcel parcel) {
        this.rise = ((String) parcel.readValue((String.class.getClassLoader())));
        this.epochRise = ((Double) parcel.readValue((Double.class.getClassLoader())));
        this.set = ((String) parcel.readValue((String.class.getClassLoader())));
        this.epochSet = ((Double) parcel.readValue((Double.class.getClassLoader())));
    }

    public RiseSetTimes() {
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("rise", rise).append("epochRise", epochRise).append("set", set).append("epochSet", epochSet).toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings and numbers are tagged as null and restored as null.
        dest.writeValue(rise);
        dest.writeValue(epochRise);
        dest.writeValue(set);
        dest.writeValue(epochSet);
    }
}
