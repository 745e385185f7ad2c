/*
 * Models a minimum and maximum that Gson reads from "Minimum" and "Maximum", typing the minimum as
 * a HumidityPair and the maximum as a VisibilityPair. It has the same fields and parcel layout as
 * BoundsRange, so the two differ only in class.
 */
package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class ValueRange implements Parcelable,Serializable {
    @SerializedName("Minimum")
    public HumidityPair minimum;
    @SerializedName("Maximum")
    public VisibilityPair maximum;
    public ValueRange() {
    }
    public String toString() {
	    ToStringBuilder sb=new ToStringBuilder(this);
	    sb.append("minimum", minimum);
	    sb.append("maximum", maximum);
	    return sb.toString();
	}
    /**
     * Reads minimum before maximum to mirror writeToParcel; each nested pair is rebuilt through
     * its own CREATOR, and a null end comes back as null.
     */
    public ValueRange(Parcel in) {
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
    public static final Parcelable.Creator<ValueRange> CREATOR=new Parcelable.Creator<ValueRange>() {
	    @Override
        public ValueRange createFromParcel(Parcel source) {
            return new ValueRange(source);
        }

	    @Override
        public ValueRange[] newArray(int size) {
            return new ValueRange[size];
        }
    };
}
