/*
 * Metric and imperial readings of the shade real-feel temperature, filled by Gson and copyable
 * through Java serialization or an Android Parcel. writeToParcel and the Parcel constructor move
 * exactly two values, metric then imperial.
 */
package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class RealFeelShadeTemperature implements Serializable, Parcelable {
    @SerializedName("Metric")
    public Measure metric;
    @SerializedName("Imperial")
    public Reading imperial;

    public RealFeelShadeTemperature(Parcel in) {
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

    /**
     * Java serialization of this class also needs non-null Measure and Reading values to be
     * Serializable, or it throws NotSerializableException.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.metric);
        dest.writeValue(this.imperial);
    }

    /**
     * No file descriptors are included, so 0 is the correct contents flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public RealFeelShadeTemperature() {
    }

    /**
     * createFromParcel hands the Parcel to the constructor above, which must read the two values
     * in the order they were written.
     */
    public static final Creator<RealFeelShadeTemperature> CREATOR = new Creator<RealFeelShadeTemperature>() {
        @Override
        public RealFeelShadeTemperature createFromParcel(Parcel source) {
            return new RealFeelShadeTemperature(source);
        }

        @Override
        public RealFeelShadeTemperature[] newArray(int size) {
            return new RealFeelShadeTemperature[size];
        }
    };
}
