/*
 * Combines a Direction and a speed object, filled by Gson from "Direction" and "Speed". Parceling
 * writes direction then speed with writeValue, and the Parcel constructor reads them back in that
 * order, each through its own class loader.
 */
package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class Wind implements Parcelable,Serializable {
    @SerializedName("Direction")
    public Direction direction;
    @SerializedName("Speed")
    public MetricImperialValue speed;
    public Wind() {
    }
    public String toString() {
	    ToStringBuilder sb=new ToStringBuilder(this);
	    sb.append("direction", direction);
	    sb.append("speed", speed);
	    return sb.toString();
	}
    public Wind(Parcel in) {
        this.direction=(Direction)in.readValue((Direction.class.getClassLoader()));
        this.speed=(MetricImperialValue)in.readValue((MetricImperialValue.class.getClassLoader()));
    }
    public int describeContents() {
        return 0;
    }
    /**
     * Swapping these two writes without changing the constructor would make its casts fail with
     * ClassCastException, since readValue rebuilds whichever type was written first.
     */
    public void writeToParcel(Parcel dest,int flags) {
        dest.writeValue(direction);
        dest.writeValue(speed);
    }
    public static final Parcelable.Creator<Wind> CREATOR=new Parcelable.Creator<Wind>() {
	    @Override
        public Wind createFromParcel(Parcel source) {
            return new Wind(source);
        }

	    @Override
        public Wind[] newArray(int size) {
            return new Wind[size];
        }
    };
}
