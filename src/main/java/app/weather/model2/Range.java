/*
 * Groups a minimum and a maximum object, which Gson fills from the Minimum and Maximum JSON keys.
 * Nothing here checks that the minimum is below the maximum. The pair can be sent as a Parcel or
 * kept through Java serialization. The Parcel constructor reads minimum and then maximum,
 * mirroring writeToParcel.
 */
package app.weather.model2;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.ToStringBuilder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Range implements Serializable, Parcelable
{

    @SerializedName("Minimum")
    public MinimumMeasure minimum;
    @SerializedName("Maximum")
    public MaximumMeasure maximum;
    public final static Creator<Range> CREATOR = new Creator<Range>() {


        @Override
        public Range createFromParcel(Parcel in) {
            return new Range(in);
        }

        @Override
        public Range[] newArray(int size) {
            return (new Range[size]);
        }

    }
    ;

    public Range(Parcel in) {
        // Each bound is read with its own class's loader, and either may come back null if it was
        // null when written.
        this.minimum = ((MinimumMeasure) in.readValue((MinimumMeasure.class.getClassLoader())));
        this.maximum = ((MaximumMeasure) in.readValue((MaximumMeasure.class.getClassLoader())));
    }

    public Range() {
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        // Each field is appended as name and value through the builder's style
        builder.append("minimum", minimum);
        builder.append("maximum", maximum);
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Swapping these two lines without swapping the reads would turn each bound into the wrong
        // type and fail the casts.
        dest.writeValue(minimum);
        dest.writeValue(maximum);
    }

}
