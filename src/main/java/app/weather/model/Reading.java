/*
 * Holds the imperial half of each pair type: a value, its unit text and a numeric unit type read
 * by Gson from "Value", "Unit" and "UnitType". Unlike in Measure, value is a primitive double, so
 * a missing "Value" key leaves 0.0 rather than null.
 */
package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class Reading implements Parcelable,Serializable {
    @SerializedName("Value")
    public double value;
    @SerializedName("Unit")
    public String unit;
    @SerializedName("UnitType")
    public Double unitType;
    public Reading() {
    }
    public String toString() {
	    ToStringBuilder sb=new ToStringBuilder(this);
	    sb.append("value", value);
	    sb.append("unit", unit);
	    sb.append("unitType", unitType);
	    return sb.toString();
	}
    /**
     * writeToParcel boxes value into a Double, so readValue returns a Double here that unboxes
     * into the field; the fields are read in the written order.
     */
    public Reading(Parcel in) {
        this.value=(Double)in.readValue((double.class.getClassLoader()));
        this.unit=(String)in.readValue((String.class.getClassLoader()));
        this.unitType=(Double)in.readValue((Double.class.getClassLoader()));
    }
    public int describeContents() {
        return 0;
    }
    public void writeToParcel(Parcel dest,int flags) {
        dest.writeValue(value);
        dest.writeValue(unit);
        dest.writeValue(unitType);
    }
    public static final Parcelable.Creator<Reading> CREATOR=new Parcelable.Creator<Reading>() {
	    @Override
        public Reading createFromParcel(Parcel source) {
            return new Reading(source);
        }

	    @Override
        public Reading[] newArray(int size) {
            return new Reading[size];
        }
    };
}
