/*
 * Describes an ice amount as a number with its unit text and unit type code, mapped by Gson from
 * the "Value", "Unit" and "UnitType" keys. For Parcelable transport, writeToParcel emits value,
 * unit and unitType, and the Parcel constructor called by CREATOR reads them back in that same
 * sequence.
 */
package app.weather.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class IceAmount implements Serializable, Parcelable {
    @SerializedName("Value")
    public double value;

    @SerializedName("Unit")
    public String unit;

    @SerializedName("UnitType")
    public Double unitType;

    public final static Parcelable.Creator<IceAmount> CREATOR = new Parcelable.Creator<IceAmount>() {

        @Override
        public IceAmount createFromParcel(Parcel parcel) {
            return new IceAmount(parcel);
        }

        @Override
        public IceAmount[] newArray(int size) {
            return (new IceAmount[size]);
        }
    };

    public IceAmount(Parcel parcel) {
        // value is a primitive double: writeValue boxed it into a Double, so this cast and
        // unboxing restore the number, including the 0.0 left by the no-argument constructor.
        this.value = (Double) parcel.readValue((double.class.getClassLoader()));
        this.unit = ((String) parcel.readValue((String.class.getClassLoader())));
        this.unitType = ((Double) parcel.readValue((Double.class.getClassLoader())));
    }

    public IceAmount() {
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
