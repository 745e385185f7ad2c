/*
 * Represents a length reported in metric and imperial units, with Gson binding "Metric" to a
 * Measure and "Imperial" to a Reading. Instances travel between Android components through the
 * Parcelable methods, which write and read the two fields in a fixed order.
 */
package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class LengthPair implements Parcelable,Serializable {
    @SerializedName("Metric")
    public Measure metric;
    @SerializedName("Imperial")
    public Reading imperial;
    /**
     * Gson can use this no-argument constructor, so fields missing from the JSON keep their
     * default of null.
     */
    public LengthPair() {
    }
    public String toString() {
	    ToStringBuilder sb=new ToStringBuilder(this);
	    sb.append("metric", metric);
	    sb.append("imperial", imperial);
	    return sb.toString();
	}
    public LengthPair(Parcel in) {
        this.metric=(Measure)in.readValue((Measure.class.getClassLoader()));
        this.imperial=(Reading)in.readValue((Reading.class.getClassLoader()));
    }
    public int describeContents() {
        return 0;
    }
    public void writeToParcel(Parcel dest,int flags) {
        dest.writeValue(metric);
        dest.writeValue(imperial);
    }
    public static final Parcelable.Creator<LengthPair> CREATOR=new Parcelable.Creator<LengthPair>() {
	    @Override
        public LengthPair createFromParcel(Parcel source) {
            return new LengthPair(source);
        }

	    @Override
        public LengthPair[] newArray(int size) {
            return new LengthPair[size];
        }
    };
}
