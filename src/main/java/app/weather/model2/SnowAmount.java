/*
 * Expresses a snow amount as a numeric value, unit text and unit type code, filled by Gson from
 * "Value", "Unit" and "UnitType". WeatherSummary holds it in its snow field; writeToParcel sends
 * the three fields in order, and the Parcel constructor that CREATOR calls reads them back in that
 * order.
 */
package app.weather.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class SnowAmount implements Serializable, Parcelable {
    @SerializedName("Value")
    public double value;

    @SerializedName("Unit")
    public String unit;

    @SerializedName("UnitType")
    public Double unitType;

    public final static Parcelable.Creator<SnowAmount> CREATOR = new Parcelable.Creator<SnowAmount>() {

        @Override
        public SnowAmount createFromParcel(Parcel parcel) {
            return new SnowAmount(parcel);
        }

        @Override
        public SnowAmount[] newArray(int size) {
            return (new SnowAmount[size]);
        }
    };

    public SnowAmount(Parcel parcel) {
        // value is a primitive double, boxed into a Double on write, so this cast unboxes it; a
        // JSON object lacking "Value" leaves 0.0, not null.
        this.value = ((Double) parcel.readValue((double.class.getClassLoader())));
        this.unit = ((String) parcel.readValue((String.class.getClassLoader())));
        this.unitType = ((Double) parcel.readValue((Double.class.getClassLoader())));
    }

    public SnowAmount() {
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
