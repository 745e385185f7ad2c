/*
 * Carries a rain amount as a value, a unit label and a numeric unit type, filled by Gson from the
 * Value, Unit and UnitType keys. It passes between components as a Parcel or through Java
 * serialization. Both Parcel methods must keep the order value, unit, unitType.
 */
package app.measure.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.ToStringBuilder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RainMeasure implements Serializable, Parcelable
{

    @SerializedName("Value")
    public double value;
    @SerializedName("Unit")
    public String unit;
    @SerializedName("UnitType")
    public Double unitType;
    public final static Creator<RainMeasure> CREATOR = new Creator<RainMeasure>() {


        @Override
        public RainMeasure createFromParcel(Parcel in) {
            return new RainMeasure(in);
        }

        @Override
        public RainMeasure[] newArray(int size) {
            return (new RainMeasure[size]);
        }

    }
    ;

    public RainMeasure(Parcel in) {
        // A primitive class reports no class loader, so null is passed. The returned Double is
        // unboxed by the cast.
        this.value = ((double) in.readValue((double.class.getClassLoader())));
        this.unit = ((String) in.readValue((String.class.getClassLoader())));
        this.unitType = ((Double) in.readValue((Double.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     * 
     */
    public RainMeasure() {
    }

    @Override
    public String toString() {
        // For value 2.5, unit mm and no unitType, the output looks like
        // app.measure.model.RainMeasure@hash[value=2.5,unit=mm,unitType=<null>].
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
