/*
 * Holds a liquid amount as a value, a unit label and a numeric unit type, filled by Gson from the
 * Value, Unit and UnitType keys. The object moves between Android components as a Parcel or
 * through Java serialization. The Parcel constructor reads the fields in the order writeToParcel
 * writes them.
 */
package app.weather.model2;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.ToStringBuilder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiquidAmount implements Serializable, Parcelable
{

    @SerializedName("Value")
    public double value;
    @SerializedName("Unit")
    public String unit;
    @SerializedName("UnitType")
    public Double unitType;
    public final static Creator<LiquidAmount> CREATOR = new Creator<LiquidAmount>() {


        @Override
        public LiquidAmount createFromParcel(Parcel in) {
            return new LiquidAmount(in);
        }

        @Override
        public LiquidAmount[] newArray(int size) {
            return (new LiquidAmount[size]);
        }

    }
    ;

    public LiquidAmount(Parcel in) {
        // double.class gives a null class loader. readValue still returns a boxed Double, which
        // the cast unboxes.
        this.value = ((double) in.readValue((double.class.getClassLoader())));
        this.unit = ((String) in.readValue((String.class.getClassLoader())));
        this.unitType = ((Double) in.readValue((Double.class.getClassLoader())));
    }

    public LiquidAmount() {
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
