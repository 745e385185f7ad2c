/*
 * Holds a height as a metric Measure and an imperial Reading, read by Gson from "Metric" and
 * "Imperial"; either stays null if its key is absent.
 */
package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class HeightPair implements Parcelable,Serializable {
    @SerializedName("Metric")
    public Measure metric;
    @SerializedName("Imperial")
    public Reading imperial;
    public HeightPair() {
    }
    /**
     * ToStringBuilder's default style prints the class name, identity hash and both fields, each
     * through its own toString.
     */
    public String toString() {
	    ToStringBuilder sb=new ToStringBuilder(this);
	    sb.append("metric", metric);
	    sb.append("imperial", imperial);
	    return sb.toString();
	}
    /**
     * readValue uses each class loader to find the nested type's CREATOR; the read order, metric
     * then imperial, mirrors writeToParcel.
     */
    public HeightPair(Parcel in) {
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
    public static final Parcelable.Creator<HeightPair> CREATOR=new Parcelable.Creator<HeightPair>() {
	    @Override
        public HeightPair createFromParcel(Parcel source) {
            return new HeightPair(source);
        }

	    @Override
        public HeightPair[] newArray(int size) {
            return new HeightPair[size];
        }
    };
}
