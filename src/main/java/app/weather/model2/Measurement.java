/*
 * Represents a single measured quantity as value, unit text and unit type code, which Gson fills
 * from the "Value", "Unit" and "UnitType" keys. It travels through a Parcel as three tagged values
 * written by writeToParcel and read back, in order, by the constructor CREATOR calls.
 */
package app.weather.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class Measurement implements Serializable, Parcelable {
    @SerializedName("Value")
    public Double value;

    @SerializedName("Unit")
    public String unit;

    @SerializedName("UnitType")
    public Double unitType;

    public final static Parcelable.Creator<Measurement> CREATOR = new Parcelable.Creator<Measurement>() {

        @Override
        public Measurement createFromParcel(Parcel parcel) {
            return new Measurement(parcel);
        }

        @Override
        public Measurement[] newArray(int size) {
            return (new Measurement[size]);
        }
    };

    /**
     * Each readValue consumes one tagged entry, so reading out of write order would assign a
     * String to a Double field and throw ClassCastException.
     */
    public Measurement(Parcel parcel) {
        this.value = ((Double) parcel.readValue((Double.class.getClassLoader())));
        this.unit = ((String) parcel.readValue((String.class.getClassLoader())));
        this.unitType = ((Double) parcel.readValue((Double.class.getClassLoader())));
    }

    public Measurement() {
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("value", value).append("unit", unit).append("unitType", unitType).toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(value);
        dest.writeValue(unit);
        dest.writeValue(unitType);
    }
}
