/*
 * Describes the moon for one period: rise and set as text with numeric epoch counterparts, a phase
 * name and an age, all mapped by Gson from capitalized JSON keys. writeToParcel writes the six
 * fields as one ordered sequence, and the Parcel constructor reached through CREATOR reads the
 * same sequence back.
 */
package app.weather.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class MoonData implements Serializable, Parcelable {
    @SerializedName("Rise")
    public String rise;

    @SerializedName("EpochRise")
    public Double epochRise;

    @SerializedName("Set")
    public String set;

    @SerializedName("EpochSet")
    public Double epochSet;

    @SerializedName("Phase")
    public String phase;

    @SerializedName("Age")
    public Double age;

    public final static Parcelable.Creator<MoonData> CREATOR = new Parcelable.Creator<MoonData>() {

        @Override
        public MoonData createFromParcel(Parcel parcel) {
            return new MoonData(parcel);
        }

        @Override
        public MoonData[] newArray(int size) {
            return (new MoonData[size]);
        }
    };

    /**
     * The six reads follow writeToParcel's order; because text and number fields alternate, any
     * shift would put a String into a Double field and fail the cast.
     */
    public MoonData(Parcel parcel) {
        this.rise = ((String) parcel.readValue((String.class.getClassLoader())));
        this.epochRise = ((Double) parcel.readValue((Double.class.getClassLoader())));
        this.set = ((String) parcel.readValue((String.class.getClassLoader())));
        this.epochSet = ((Double) parcel.readValue((Double.class.getClassLoader())));
        this.phase = ((String) parcel.readValue((String.class.getClassLoader())));
        this.age = ((Double) parcel.readValue((Double.class.getClassLoader())));
    }

    public MoonData() {
    }

    @Override
    public String toString() {
        // ToStringBuilder lists each field under its name, with a null marker for fields Gson left
        // unset.
        return new ToStringBuilder(this).append("rise", rise).append("epochRise", epochRise).append("set", set).append("epochSet", epochSet).append("phase", phase).append("age", age).toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(rise);
        dest.writeValue(epochRise);
        dest.writeValue(set);
        dest.writeValue(epochSet);
        dest.writeValue(phase);
        dest.writeValue(age);
    }
}
