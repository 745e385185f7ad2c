/*
 * Generic metric and imperial pair mapped by Gson from the Metric and Imperial keys. It can be
 * Java-serialized or sent through an Android Parcel as two values in a fixed order.
 */
package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class MetricImperialValue implements Serializable, Parcelable {
    @SerializedName("Metric")
    public Measure metric;
    @SerializedName("Imperial")
    public Reading imperial;

    /**
     * This reads metric first and imperial second, mirroring writeToParcel, and each class loader
     * lets readValue rebuild its object.
     */
    public MetricImperialValue(Parcel in) {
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
        dest.writeValue(this.metric);
        dest.writeValue(this.imperial);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Gson calls this constructor and then sets the annotated fields; a key missing from the JSON
     * leaves its field null.
     */
    public MetricImperialValue() {
    }

    /**
     * Must remain public, static and named CREATOR, since Android looks it up by that name when
     * reading the object from a Parcel.
     */
    public static final Creator<MetricImperialValue> CREATOR = new Creator<MetricImperialValue>() {
        @Override
        public MetricImperialValue createFromParcel(Parcel source) {
            return new MetricImperialValue(source);
        }

        @Override
        public MetricImperialValue[] newArray(int size) {
            return new MetricImperialValue[size];
        }
    };
}
