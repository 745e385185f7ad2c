/*
 * Carries a distance in metric and imperial form, mapped by Gson from the "Metric" key to a
 * Measure and the "Imperial" key to a Reading. The Parcel constructor and writeToParcel must list
 * the fields in the same order, metric first, for a parceled copy to come back intact.
 */
package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class DistancePair implements Parcelable,Serializable {
    @SerializedName("Metric")
    public Measure metric;
    @SerializedName("Imperial")
    public Reading imperial;
    public DistancePair() {
    }
    public String toString() {
	    ToStringBuilder sb=new ToStringBuilder(this);
	    sb.append("metric", metric);
	    sb.append("imperial", imperial);
	    return sb.toString();
	}
    public DistancePair(Parcel in) {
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
     * Parcel uses CREATOR to rebuild instances; newArray returns an array of the given size with
     * every slot null.
     */
    public static final Parcelable.Creator<DistancePair> CREATOR=new Parcelable.Creator<DistancePair>() {
	    @Override
        public DistancePair createFromParcel(Parcel source) {
            return new DistancePair(source);
        }

	    @Override
        public DistancePair[] newArray(int size) {
            return new DistancePair[size];
        }
    };
}
