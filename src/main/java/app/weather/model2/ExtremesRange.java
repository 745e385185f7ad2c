/*
 * Pairs a lower and an upper measurement, filled by Gson from the "Minimum" and "Maximum" JSON
 * keys, and passes them between Android components as a Parcelable. writeToParcel writes the two
 * nested objects, and the Parcel constructor, reached through CREATOR, reads them back in the same
 * order.
 */
package app.weather.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class ExtremesRange implements Serializable, Parcelable {
    @SerializedName("Minimum")
    public MinimumMeasure minimum;

    @SerializedName("Maximum")
    public MaximumMeasure maximum;

    public final static Parcelable.Creator<ExtremesRange> CREATOR = new Parcelable.Creator<ExtremesRange>() {

        @Override
        public ExtremesRange createFromParcel(Parcel parcel) {
            return new ExtremesRange(parcel);
        }

        @Override
        public ExtremesRange[] newArray(int size) {
            return (new ExtremesRange[size]);
        }
    };

    /**
     * Minimum must be read before maximum to mirror writeToParcel; reversing the two would hand a
     * MaximumMeasure to the MinimumMeasure cast and throw ClassCastException.
     */
    public ExtremesRange(Parcel parcel) {
        this.minimum = ((MinimumMeasure) parcel.readValue((MinimumMeasure.class.getClassLoader())));
        this.maximum = ((MaximumMeasure) parcel.readValue((MaximumMeasure.class.getClassLoader())));
    }

    public ExtremesRange() {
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
        dest.writeValue(minimum);
        dest.writeValue(maximum);
    }
}
