/*
 * Gson fills the three fields from JSON keys. writeToParcel and the Parcel constructor copy them
 * in the fixed order degrees, localized, english, because a Parcel keeps no field names.
 */
package app.weather.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

/**
 * Wind direction in degrees with its localized and English labels; all fields are boxed or strings, so
 * each may be null.
 */
public class Direction implements Serializable, Parcelable
{

    /**
     * Because degrees is boxed, a missing angle stays null and is not confused with 0.
     */
    @SerializedName("Degrees")
    public Double degrees;
    /**
     * Localized
     *
     */
    @SerializedName("Localized")
    public String localized;
    /**
     * English
     *
     */
    @SerializedName("English")
    public String english;
    public final static Parcelable.Creator<Direction> CREATOR = new Creator<Direction>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Direction createFromParcel(Parcel in) {
            return new Direction(in);
        }

        public Direction[] newArray(int size) {
            return (new Direction[size]);
        }

    }
            ;

    /**
     * writeValue tags each value, including null, so a null label survives the round trip.
     */
    public Direction(Parcel in) {
        this.degrees = ((Double) in.readValue((Double.class.getClassLoader())));
        this.localized = ((String) in.readValue((String.class.getClassLoader())));
        this.english = ((String) in.readValue((String.class.getClassLoader())));
    }

    public Direction() {
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("degrees", degrees).append("localized", localized).append("english", english).toString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writing in a different order from the one the constructor reads would swap the labels
     * silently, since both are Strings and no cast fails.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(degrees);
        dest.writeValue(localized);
        dest.writeValue(english);
    }

}
