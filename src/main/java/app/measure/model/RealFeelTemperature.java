/*
 * Holds a felt temperature as a value, a unit label and a numeric unit type, which Gson fills from
 * the Value, Unit and UnitType keys. The Parcelable methods carry it between Android components,
 * and Serializable allows Java serialization. writeToParcel writes value, unit and unitType in
 * that order, and the Parcel constructor must read them back in the same order.
 */
package app.measure.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.ToStringBuilder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RealFeelTemperature implements Serializable, Parcelable
{

    @SerializedName("Value")
    public Double value;
    @SerializedName("Unit")
    public String unit;
    @SerializedName("UnitType")
    public Double unitType;
    public final static Creator<RealFeelTemperature> CREATOR = new Creator<RealFeelTemperature>() {


        @Override
        public RealFeelTemperature createFromParcel(Parcel in) {
            return new RealFeelTemperature(in);
        }

        @Override
        public RealFeelTemperature[] newArray(int size) {
            return (new RealFeelTemperature[size]);
        }

    }
    ;

    public RealFeelTemperature(Parcel in) {
        // The Double loader is passed, though readValue decodes Double values without one.
        this.value = ((Double) in.readValue((Double.class.getClassLoader())));
        this.unit = ((String) in.readValue((String.class.getClassLoader())));
        this.unitType = ((Double) in.readValue((Double.class.getClassLoader())));
    }

    /**
     * Gson can build the object through this constructor, leaving all three fields null until it
     * fills them.
     */
    public RealFeelTemperature() {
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
