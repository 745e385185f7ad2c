/*
 * Holds a weight as a metric Measure and an imperial Reading, keyed "Metric" and "Imperial" in the
 * JSON that Gson reads. Any change to the field list must be made in both the Parcel constructor
 * and writeToParcel, keeping the same order.
 */
package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class WeightPair implements Parcelable,Serializable {
    @SerializedName("Metric")
    public Measure metric;
    @SerializedName("Imperial")
    public Reading imperial;
    public WeightPair() {
    }
    public String toString() {
	    ToStringBuilder sb=new ToStringBuilder(this);
	    sb.append("metric", metric);
	    sb.append("imperial", imperial);
	    return sb.toString();
	}
    public WeightPair(Parcel in) {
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
    /**
     * Parcel uses CREATOR to rebuild a WeightPair from a parcel and to size arrays, whose slots
     * start out null.
     */
    public static final Parcelable.Creator<WeightPair> CREATOR=new Parcelable.Creator<WeightPair>() {
	    @Override
        public WeightPair createFromParcel(Parcel source) {
            return new WeightPair(source);
        }

	    @Override
        public WeightPair[] newArray(int size) {
            return new WeightPair[size];
        }
    };
}
