/*
 * Stores the lower bound held by ExtremesRange and ExtremesSpan as a value, unit text and unit
 * type code, read by Gson from "Value", "Unit" and "UnitType". Its Parcelable form is the three
 * fields, written in order by writeToParcel and restored by the constructor behind CREATOR.
 */
package app.weather.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class MinimumMeasure implements Serializable, Parcelable {
    @SerializedName("Value")
    public Double value;

    @SerializedName("Unit")
    public String unit;

    @SerializedName("UnitType")
    public Double unitType;

    public final static Parcelable.Creator<MinimumMeasure> CREATOR = new Parcelable.Creator<MinimumMeasure>() {

        @Override
        public MinimumMeasure createFromParcel(Parcel parcel) {
            return new MinimumMeasure(parcel);
        }

        @Override
        public MinimumMeasure[] newArray(int size) {
            return (new MinimumMeasure[size]);
        }
    };

    /**
     * Mirrors writeToParcel: value, then unit, then unitType; boxed fields that were null on write
     * come back null.
     */
    public MinimumMeasure(Parcel parcel) {
        this.value = ((Double) parcel.readValue((Double.class.getClassLoader())));
        this.unit = ((String) parcel.readValue((String.class.getClassLoader())));
        this.unitType = ((Double) parcel.readValue((Double.class.getClassLoader())));
    }

    public MinimumMeasure() {
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("value", value).append("unit", unit).append("unitType", unitType).toString();
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcelled form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(value);
        dest.writeValue(unit);
        dest.writeValue(unitType);
    }
}
