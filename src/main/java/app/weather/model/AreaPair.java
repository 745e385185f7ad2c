/*
 * Holds one value in two unit systems, filled by Gson from the "Metric" and "Imperial" keys, the
 * first as a Measure and the second as a Reading. It can cross Android component boundaries as a
 * Parcelable, or go through Java serialization.
 */
package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class AreaPair implements Parcelable,Serializable {
    @SerializedName("Metric")
    public Measure metric;
    @SerializedName("Imperial")
    public Reading imperial;
    public AreaPair() {
    }
    public String toString() {
	    ToStringBuilder sb=new ToStringBuilder(this);
	    sb.append("metric", metric);
	    sb.append("imperial", imperial);
	    return sb.toString();
	}
    /**
     * Reads the fields in the order writeToParcel writes them; changing one order without the
     * other puts each nested object under the wrong cast.
     */
    public AreaPair(Parcel in) {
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
    public static final Parcelable.Creator<AreaPair> CREATOR=new Parcelable.Creator<AreaPair>() {
	    @Override
        public AreaPair createFromParcel(Parcel source) {
            return new AreaPair(source);
        }

	    @Override
        public AreaPair[] newArray(int size) {
            return new AreaPair[size];
        }
    };
}
