/*
 * Metric and imperial ceiling readings, filled by Gson from the Metric and Imperial keys and
 * copyable through Java serialization or an Android Parcel.
 */
package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class Ceiling implements Serializable, Parcelable {
    @SerializedName("Metric")
    public Measure metric;
    @SerializedName("Imperial")
    public Reading imperial;

    /**
     * The reads must follow writeToParcel's order, metric then imperial; reordering only one side
     * feeds each stored value into the other field's cast.
     */
    public Ceiling(Parcel in) {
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
        // writeValue accepts only values Parcel can encode, such as Parcelable or Serializable
        // objects, so Measure and Reading must be one of these.
        dest.writeValue(this.metric);
        dest.writeValue(this.imperial);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Ceiling() {
    }

    public static final Creator<Ceiling> CREATOR = new Creator<Ceiling>() {
        @Override
        public Ceiling createFromParcel(Parcel source) {
            return new Ceiling(source);
        }

        @Override
        public Ceiling[] newArray(int size) {
            return new Ceiling[size];
        }
    };
}
