/*
 * Holds one air-quality or pollen reading that Gson fills from JSON keys such as "Name" and
 * "Value", and that Android can pass between components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the five fields in the same order, because a Parcel carries no
 * field names. The CREATOR connects the two when the framework rebuilds an object.
 */
package app.weather.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class AirPollenEntry implements Serializable, Parcelable
{

    @SerializedName("Name")
    public String name;
    @SerializedName("Value")
    public double value;
    @SerializedName("Category")
    public String category;
    @SerializedName("CategoryValue")
    public Double categoryValue;
    @SerializedName("Type")
    public String type;
    /**
     * The framework calls createFromParcel to rebuild an entry. newArray returns a typed array
     * whose slots are all null.
     */
    public final static Parcelable.Creator<AirPollenEntry> CREATOR = new Creator<AirPollenEntry>() {


        @SuppressWarnings({
                "unchecked"
        })
        public AirPollenEntry createFromParcel(Parcel in) {
            return new AirPollenEntry(in);
        }

        public AirPollenEntry[] newArray(int size) {
            return (new AirPollenEntry[size]);
        }

    }
            ;

    public AirPollenEntry(Parcel in) {
        this.name = ((String) in.readValue((String.class.getClassLoader())));
        // value is a primitive. writeValue boxes it to a Double, and this cast unboxes it again,
        // so it never comes back null.
        this.value = ((double) in.readValue((double.class.getClassLoader())));
        this.category = ((String) in.readValue((String.class.getClassLoader())));
        this.categoryValue = ((Double) in.readValue((Double.class.getClassLoader())));
        this.type = ((String) in.readValue((String.class.getClassLoader())));
    }

    public AirPollenEntry() {
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("name", name).append("value", value).append("category", category).append("categoryValue", categoryValue).append("type", type).toString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(name);
        dest.writeValue(value);
        dest.writeValue(category);
        dest.writeValue(categoryValue);
        dest.writeValue(type);
    }

}
