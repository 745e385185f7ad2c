/*
 * Carries an ice amount as a value, a unit label and a numeric unit type, mapped by Gson from the
 * Value, Unit and UnitType keys. The Parcelable members let it pass between Android components,
 * and Serializable allows Java serialization. The Parcel constructor and writeToParcel share one
 * field order: value, then unit, then unitType.
 */
package app.measure.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.ToStringBuilder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IceMeasure implements Serializable, Parcelable
{

    @SerializedName("Value")
    public double value;
    @SerializedName("Unit")
    public String unit;
    @SerializedName("UnitType")
    public Double unitType;
    public final static Creator<IceMeasure> CREATOR = new Creator<IceMeasure>() {


        @Override
        public IceMeasure createFromParcel(Parcel in) {
            return new IceMeasure(in);
        }

        @Override
        public IceMeasure[] newArray(int size) {
            return (new IceMeasure[size]);
        }

    }
    ;

    public IceMeasure(Parcel in) {
        // double.class has no class loader, so null goes in. The Double that comes back is unboxed
        // by the cast.
        this.value = ((double) in.readValue((double.class.getClassLoader())));
        this.unit = ((String) in.readValue((String.class.getClassLoader())));
        this.unitType = ((Double) in.readValue((Double.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     * 
     */
    public IceMeasure() {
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
        // writeValue boxes the primitive into a Double, which is why the constructor can cast it
        // straight back.
        dest.writeValue(value);
        dest.writeValue(unit);
        dest.writeValue(unitType);
    }

}
