/*
 * Maps a JSON object with Degrees, Localized and English keys into a degree value and two
 * direction names via Gson. It can be sent between components as a Parcel or kept through Java
 * serialization. The Parcel constructor reads degrees, localized and english in the same order
 * writeToParcel writes them, and both must change together.
 */
package app.measure.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.ToStringBuilder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A direction in degrees, with localized and English names.
 * 
 */
public class WindDirection implements Serializable, Parcelable
{

    @SerializedName("Degrees")
    public Double degrees;
    @SerializedName("Localized")
    public String localized;
    @SerializedName("English")
    public String english;
    public final static Creator<WindDirection> CREATOR = new Creator<WindDirection>() {


        @Override
        public WindDirection createFromParcel(Parcel in) {
            return new WindDirection(in);
        }

        @Override
        public WindDirection[] newArray(int size) {
            return (new WindDirection[size]);
        }

    }
    ;

    public WindDirection(Parcel in) {
        // The read order must match writeToParcel, or the two Strings and the Double land in the
        // wrong fields and the casts fail.
        this.degrees = ((Double) in.readValue((Double.class.getClassLoader())));
        this.localized = ((String) in.readValue((String.class.getClassLoader())));
        this.english = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     * 
     */
    public WindDirection() {
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        // Each field is appended as name and value through the builder's style
        builder.append("degrees", degrees);
        builder.append("localized", localized);
        builder.append("english", english);
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so null names survive the round trip as null.
        dest.writeValue(degrees);
        dest.writeValue(localized);
        dest.writeValue(english);
    }

}
