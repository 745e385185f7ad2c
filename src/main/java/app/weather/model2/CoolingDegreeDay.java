/*
 * Carries one cooling degree-day figure with its unit label and unit type. Gson fills it from
 * JSON, and it passes between Android components as a Parcelable. The constructor reads value,
 * unit and unitType in the same order writeToParcel writes them; changing one side without the
 * other shifts every later field.
 */
package app.weather.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class CoolingDegreeDay implements Serializable, Parcelable {

    @SerializedName("Value")
    public double value;
    @SerializedName("Unit")
    public String unit;
    @SerializedName("UnitType")
    public Double unitType;
    public final static Parcelable.Creator<CoolingDegreeDay> CREATOR = new Creator<CoolingDegreeDay>() {


        @SuppressWarnings({
                "unchecked"
        })
        public CoolingDegreeDay createFromParcel(Parcel in) {
            return new CoolingDegreeDay(in);
        }

        public CoolingDegreeDay[] newArray(int size) {
            return (new CoolingDegreeDay[size]);
        }

    }
            ;

    public CoolingDegreeDay(Parcel in) {
        // The primitive value is written as a boxed Double and unboxed by this cast, so a default
        // of 0.0 travels as 0.0 rather than as null.
        this.value = ((double) in.readValue((double.class.getClassLoader())));
        this.unit = ((String) in.readValue((String.class.getClassLoader())));
        this.unitType = ((Double) in.readValue((Double.class.getClassLoader())));
    }

    public CoolingDegreeDay() {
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
