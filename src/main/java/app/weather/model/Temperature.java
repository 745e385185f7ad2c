/*
 * Metric and imperial temperature readings, filled by Gson from the Metric and Imperial keys and
 * passed between components through Java serialization or an Android Parcel.
 */
package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class Temperature implements Serializable, Parcelable {
    @SerializedName("Metric")
    public Measure metric;
    @SerializedName("Imperial")
    public Reading imperial;

    public Temperature(Parcel in) {
        this.metric = (Measure)in.readValue(Measure.class.getClassLoader());
        this.imperial = (Reading)in.readValue(Reading.class.getClassLoader());
    }

    @Override
    public String toString() {
        // The output looks like Temperature@hash[metric=...,imperial=...], with ToStringBuilder
        // printing <null> for a missing unit.
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("metric", this.metric);
        builder.append("imperial", this.imperial);

        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, metric then imperial, fixes the order the Parcel constructor must read
        // in.
        dest.writeValue(this.metric);
        dest.writeValue(this.imperial);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Temperature() {
    }

    public static final Creator<Temperature> CREATOR = new Creator<Temperature>() {
        @Override
        public Temperature createFromParcel(Parcel source) {
            return new Temperature(source);
        }

        // newArray returns an array of nulls that Parcel fills as it reads each element.
        @Override
        public Temperature[] newArray(int size) {
            return new Temperature[size];
        }
    };
}
