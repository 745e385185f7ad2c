/*
 * Holds one measured value with its unit label and numeric unit type, filled by Gson from the JSON
 * keys Value, Unit and UnitType. The class can be sent between Android components as a Parcel or
 * stored through Java serialization. writeToParcel and the Parcel constructor must handle the
 * three fields in the same order.
 */
package app.measure.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.ToStringBuilder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CeilingMeasure implements Serializable, Parcelable
{

    @SerializedName("Value")
    public double value;
    @SerializedName("Unit")
    public String unit;
    @SerializedName("UnitType")
    public Double unitType;
    public final static Creator<CeilingMeasure> CREATOR = new Creator<CeilingMeasure>() {


        @Override
        public CeilingMeasure createFromParcel(Parcel in) {
            return new CeilingMeasure(in);
        }

        @Override
        public CeilingMeasure[] newArray(int size) {
            return (new CeilingMeasure[size]);
        }

    }
    ;

    public CeilingMeasure(Parcel in) {
        // A primitive class has no class loader, so null is passed here. readValue returns a boxed
        // Double, which the cast then unboxes.
        this.value = ((double) in.readValue((double.class.getClassLoader())));
        this.unit = ((String) in.readValue((String.class.getClassLoader())));
        this.unitType = ((Double) in.readValue((Double.class.getClassLoader())));
    }

    public CeilingMeasure() {
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("value", value);
        builder.append("unit", unit);
        builder.append("unitType", unitType);
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(value);
        dest.writeValue(unit);
        dest.writeValue(unitType);
    }

}
