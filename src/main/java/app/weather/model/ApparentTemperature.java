/*
 * Gson model holding the metric and imperial readings of the apparent temperature. It can also be
 * Java-serialized or sent through an Android Parcel, and the Parcel constructor reads the two
 * values back in the order writeToParcel writes them.
 */
package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class ApparentTemperature implements Serializable, Parcelable {
    @SerializedName("Metric")
    public Measure metric;
    @SerializedName("Imperial")
    public Reading imperial;

    public ApparentTemperature(Parcel in) {
        this.metric = (Measure)in.readValue(Measure.class.getClassLoader());
        this.imperial = (Reading)in.readValue(Reading.class.getClassLoader());
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("metric", this.metric);
        builder.append("imperial", this.imperial);

        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes null as a marker that readValue turns back into null, so a missing
        // unit survives the round trip.
        dest.writeValue(this.metric);
        dest.writeValue(this.imperial);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ApparentTemperature() {
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<ApparentTemperature> CREATOR = new Creator<ApparentTemperature>() {
        @Override
        public ApparentTemperature createFromParcel(Parcel source) {
            return new ApparentTemperature(source);
        }

        @Override
        public ApparentTemperature[] newArray(int size) {
            return new ApparentTemperature[size];
        }
    };
}
