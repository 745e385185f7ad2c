/*
 * Gson maps a precipitation amount's "Metric" object to a Measure and its "Imperial" object to a
 * Reading. Parceling writes the two nested objects with writeValue, which records each one's class
 * so readValue can rebuild it with the matching class loader.
 */
package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class PrecipitationPair implements Parcelable,Serializable {
    @SerializedName("Metric")
    public Measure metric;
    @SerializedName("Imperial")
    public Reading imperial;
    public PrecipitationPair() {
    }
    public String toString() {
	    ToStringBuilder sb=new ToStringBuilder(this);
	    sb.append("metric", metric);
	    sb.append("imperial", imperial);
	    return sb.toString();
	}
    /**
     * Must read in the same order as writeToParcel, metric then imperial, because a Parcel is read
     * sequentially with no field names.
     */
    public PrecipitationPair(Parcel in) {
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
    public static final Parcelable.Creator<PrecipitationPair> CREATOR=new Parcelable.Creator<PrecipitationPair>() {
	    @Override
        public PrecipitationPair createFromParcel(Parcel source) {
            return new PrecipitationPair(source);
        }

	    @Override
        public PrecipitationPair[] newArray(int size) {
            return new PrecipitationPair[size];
        }
    };
}
