/*
 * Carries the same minimum and maximum pair as ExtremesRange, keyed "Minimum" and "Maximum" for
 * Gson, with an identical Parcelable layout. CREATOR builds instances through the Parcel
 * constructor, which consumes the two values writeToParcel produced.
 */
package app.weather.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class ExtremesSpan implements Serializable, Parcelable {
    @SerializedName("Minimum")
    public MinimumMeasure minimum;

    @SerializedName("Maximum")
    public MaximumMeasure maximum;

    public final static Parcelable.Creator<ExtremesSpan> CREATOR = new Parcelable.Creator<ExtremesSpan>() {
        @Override
        public ExtremesSpan createFromParcel(Parcel parcel) {
            return new ExtremesSpan(parcel);
        }

        @Override
        public ExtremesSpan[] newArray(int size) {
            return (new ExtremesSpan[size]);
        }

    };

    /**
     * Reads in write order: minimum first, then maximum.
     */
    public ExtremesSpan(Parcel parcel) {
        this.minimum = ((MinimumMeasure) parcel.readValue((MinimumMeasure.class.getClassLoader())));
        this.maximum = ((MaximumMeasure) parcel.readValue((MaximumMeasure.class.getClassLoader())));
    }

    public ExtremesSpan() {
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("minimum", minimum).append("maximum", maximum).toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue prefixes each object with a type tag and class name, so a null field
        // round-trips as null and readValue can locate the nested CREATOR.
        dest.writeValue(minimum);
        dest.writeValue(maximum);
    }
}
