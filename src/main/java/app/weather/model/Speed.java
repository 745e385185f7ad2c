/*
 * Gson binds one nested object under "Speed", and the class carries that object through a Parcel
 * or Java serialization. writeToParcel and the Parcel constructor handle only that field, so a
 * null speed is written and read back as null.
 */
package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

/**
 * Wraps a single MetricImperialValue read from the "Speed" key.
 */
public class Speed implements Parcelable,Serializable {
    @SerializedName("Speed")
    public MetricImperialValue speed;
    public Speed() {
    }
    public String toString() {
	    ToStringBuilder sb=new ToStringBuilder(this);
	    sb.append("speed", speed);
	    return sb.toString();
	}
    /**
     * MetricImperialValue's class loader resolves the nested object when the parcel is read.
     */
    public Speed(Parcel in) {
        this.speed=(MetricImperialValue)in.readValue((MetricImperialValue.class.getClassLoader()));
    }
    public int describeContents() {
        return 0;
    }
    public void writeToParcel(Parcel dest,int flags) {
        dest.writeValue(speed);
    }
    /**
     * Parcel calls createFromParcel to rebuild a Speed; newArray gives an array of the requested
     * size whose slots are null.
     */
    public static final Parcelable.Creator<Speed> CREATOR=new Parcelable.Creator<Speed>() {
	    @Override
        public Speed createFromParcel(Parcel source) {
            return new Speed(source);
        }

	    @Override
        public Speed[] newArray(int size) {
            return new Speed[size];
        }
    };
}
