/*
 * Holds one numeric value with its unit text and a numeric unit type, as Gson reads them from
 * "Value", "Unit" and "UnitType". It is the metric half of each pair type in this package. All
 * three fields are boxed, so any absent key leaves null, and the parcel format keeps nulls because
 * writeValue tags each entry.
 */
package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class Measure implements Parcelable,Serializable {
    @SerializedName("Value")
    public Double value;
    @SerializedName("Unit")
    public String unit;
    @SerializedName("UnitType")
    public Double unitType;
    public Measure() {
    }
    public String toString() {
	    ToStringBuilder sb=new ToStringBuilder(this);
	    sb.append("value", value);
	    sb.append("unit", unit);
	    sb.append("unitType", unitType);
	    return sb.toString();
	}
    /**
     * Reads value, unit and unitType in the order writeToParcel writes them.
     */
    public Measure(Parcel in) {
        this.value=(Double)in.readValue((Double.class.getClassLoader()));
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
    public static final Parcelable.Creator<Measure> CREATOR=new Parcelable.Creator<Measure>() {
	    @Override
        public Measure createFromParcel(Parcel source) {
            return new Measure(source);
        }

	    @Override
        public Measure[] newArray(int size) {
            return new Measure[size];
        }
    };
}
