/*
 * Holds a visibility distance as a metric Measure and an imperial Reading, from the Gson keys
 * "Metric" and "Imperial". BoundsRange and ValueRange use it for their maximum end. Its Parcelable
 * methods write and read the two fields in one fixed order, metric first.
 */
package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class VisibilityPair implements Parcelable,Serializable {
    @SerializedName("Metric")
    public Measure metric;
    @SerializedName("Imperial")
    public Reading imperial;
    public VisibilityPair() {
    }
    public String toString() {
	    ToStringBuilder sb=new ToStringBuilder(this);
	    sb.append("metric", metric);
	    sb.append("imperial", imperial);
	    return sb.toString();
	}
    public VisibilityPair(Parcel in) {
        this.metric=(Measure)in.readValue((Measure.class.getClassLoader()));
        this.imperial=(Reading)in.readValue((Reading.class.getClassLoader()));
    }
    public int describeContents() {
        return 0;
    }
    /**
     * writeValue records each nested object's class with its contents, so a null field survives
     * the round trip as null.
     */
    public void writeToParcel(Parcel dest,int flags) {
        dest.writeValue(metric);
        dest.writeValue(imperial);
    }
    public static final Parcelable.Creator<VisibilityPair> CREATOR=new Parcelable.Creator<VisibilityPair>() {
	    @Override
        public VisibilityPair createFromParcel(Parcel source) {
            return new VisibilityPair(source);
        }

	    @Override
        public VisibilityPair[] newArray(int size) {
            return new VisibilityPair[size];
        }
    };
}
