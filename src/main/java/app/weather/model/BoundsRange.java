/*
 * Gson fills a two-ended range from the "Minimum" and "Maximum" keys, reading the minimum as a
 * HumidityPair and the maximum as a VisibilityPair, each holding a metric and an imperial reading.
 * Parceling writes both ends with writeValue, and the Parcel constructor reads them back in the
 * same order.
 */
package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class BoundsRange implements Parcelable,Serializable {
    @SerializedName("Minimum")
    public HumidityPair minimum;
    @SerializedName("Maximum")
    public VisibilityPair maximum;
    public BoundsRange() {
    }
    public String toString() {
	    ToStringBuilder sb=new ToStringBuilder(this);
	    sb.append("minimum", minimum);
	    sb.append("maximum", maximum);
	    return sb.toString();
	}
    /**
     * A null end written by writeToParcel comes back as null here, because writeValue tags the
     * null.
     */
    public BoundsRange(Parcel in) {
        this.minimum=(HumidityPair)in.readValue((HumidityPair.class.getClassLoader()));
        this.maximum=(VisibilityPair)in.readValue((VisibilityPair.class.getClassLoader()));
    }
    public int describeContents() {
        return 0;
    }
    public void writeToParcel(Parcel dest,int flags) {
        dest.writeValue(minimum);
        dest.writeValue(maximum);
    }
    public static final Parcelable.Creator<BoundsRange> CREATOR=new Parcelable.Creator<BoundsRange>() {
	    @Override
        public BoundsRange createFromParcel(Parcel source) {
            return new BoundsRange(source);
        }

	    @Override
        public BoundsRange[] newArray(int size) {
            return new BoundsRange[size];
        }
    };
}
