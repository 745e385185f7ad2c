/*
 * Holds a pressure in metric and imperial form, filled by Gson from "Metric" into a Measure and
 * "Imperial" into a Reading. The class is both Parcelable and Serializable, so it can be put into
 * an Intent or Bundle either way.
 */
package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class PressurePair implements Parcelable,Serializable {
    @SerializedName("Metric")
    public Measure metric;
    @SerializedName("Imperial")
    public Reading imperial;
    public PressurePair() {
    }
    public String toString() {
	    ToStringBuilder sb=new ToStringBuilder(this);
	    sb.append("metric", metric);
	    sb.append("imperial", imperial);
	    return sb.toString();
	}
    public PressurePair(Parcel in) {
        this.metric=(Measure)in.readValue((Measure.class.getClassLoader()));
        this.imperial=(Reading)in.readValue((Reading.class.getClassLoader()));
    }
    public int describeContents() {
        return 0;
    }
    /**
     * The flags argument is not used; each field goes out through writeValue, metric first, and
     * the Parcel constructor reads them back in that order.
     */
    public void writeToParcel(Parcel dest,int flags) {
        dest.writeValue(metric);
        dest.writeValue(imperial);
    }
    public static final Parcelable.Creator<PressurePair> CREATOR=new Parcelable.Creator<PressurePair>() {
	    @Override
        public PressurePair createFromParcel(Parcel source) {
            return new PressurePair(source);
        }

	    @Override
        public PressurePair[] newArray(int size) {
            return new PressurePair[size];
        }
    };
}
