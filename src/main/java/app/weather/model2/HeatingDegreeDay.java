/*
 * Same structure as CoolingDegreeDay, but for heating: one degree-day value with its unit label
 * and unit type. Gson fills it, and it is parcelled as the heating half of DegreeDaySummary. The
 * three fields are written and read in one fixed order: value, unit, unitType.
 */
package app.weather.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class HeatingDegreeDay implements Serializable, Parcelable
{

    @SerializedName("Value")
    public double value;
    @SerializedName("Unit")
    public String unit;
    @SerializedName("UnitType")
    public Double unitType;
    public final static Parcelable.Creator<HeatingDegreeDay> CREATOR = new Creator<HeatingDegreeDay>() {


        @SuppressWarnings({
                "unchecked"
        })
        public HeatingDegreeDay createFromParcel(Parcel in) {
            return new HeatingDegreeDay(in);
        }

        public HeatingDegreeDay[] newArray(int size) {
            return (new HeatingDegreeDay[size]);
        }

    }
            ;

    public HeatingDegreeDay(Parcel in) {
        // double.class is a primitive class, and its getClassLoader() returns null. readValue
        // returns a boxed Double, and this cast unboxes it, matching the boxing writeValue
        // applied.
        this.value = ((double) in.readValue((double.class.getClassLoader())));
        this.unit = ((String) in.readValue((String.class.getClassLoader())));
        this.unitType = ((Double) in.readValue((Double.class.getClassLoader())));
    }

    public HeatingDegreeDay() {
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("value", value).append("unit", unit).append("unitType", unitType).toString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(value);
        dest.writeValue(unit);
        dest.writeValue(unitType);
    }

}
