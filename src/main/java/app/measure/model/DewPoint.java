/*
 * Holds a dew point reading as a value, a unit label and a numeric unit type, filled by Gson from
 * the Value, Unit and UnitType keys. The object travels between components as a Parcel or through
 * Java serialization. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, so changing one side without the other shifts every later field.
 */
package app.measure.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.ToStringBuilder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DewPoint implements Serializable, Parcelable
{

    @SerializedName("Value")
    public Double value;
    @SerializedName("Unit")
    public String unit;
    @SerializedName("UnitType")
    public Double unitType;
    public final static Creator<DewPoint> CREATOR = new Creator<DewPoint>() {


        @Override
        public DewPoint createFromParcel(Parcel in) {
            return new DewPoint(in);
        }

        @Override
        public DewPoint[] newArray(int size) {
            return (new DewPoint[size]);
        }

    }
    ;

    public DewPoint(Parcel in) {
        this.value = ((Double) in.readValue((Double.class.getClassLoader())));
        this.unit = ((String) in.readValue((String.class.getClassLoader())));
        this.unitType = ((Double) in.readValue((Double.class.getClassLoader())));
    }

    public DewPoint() {
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        // Each field is appended as name and value through the builder's style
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
