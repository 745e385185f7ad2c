/*
 * Wraps a humidity value in two unit systems: Gson puts the "Metric" object into a Measure and the
 * "Imperial" object into a Reading. BoundsRange and ValueRange use this type for their minimum
 * end.
 */
package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class HumidityPair implements Parcelable,Serializable {
    @SerializedName("Metric")
    public Measure metric;
    @SerializedName("Imperial")
    public Reading imperial;
    public HumidityPair() {
    }
    public String toString() {
	    ToStringBuilder sb=new ToStringBuilder(this);
	    sb.append("metric", metric);
	    sb.append("imperial", imperial);
	    return sb.toString();
	}
    public HumidityPair(Parcel in) {
        this.metric=(Measure)in.readValue((Measure.class.getClassLoader()));
        this.imperial=(Reading)in.readValue((Reading.class.getClassLoader()));
    }
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }
    /**
     * Writes metric before imperial; the Parcel constructor depends on that order.
     */
    public void writeToParcel(Parcel dest,int flags) {
        dest.writeValue(metric);
        dest.writeValue(imperial);
    }
    public static final Parcelable.Creator<HumidityPair> CREATOR=new Parcelable.Creator<HumidityPair>() {
	    @Override
        public HumidityPair createFromParcel(Parcel source) {
            return new HumidityPair(source);
        }

	    @Override
        public HumidityPair[] newArray(int size) {
            return new HumidityPair[size];
        }
    };
}
