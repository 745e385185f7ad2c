/*
 * Describes a direction as degrees plus two text labels, filled by Gson from "Degrees",
 * "Localized" and "English". Every field is a reference type, so a key absent from the JSON leaves
 * its field null.
 */
package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class Direction implements Parcelable,Serializable {
    @SerializedName("Degrees")
    public Double degrees;
    @SerializedName("Localized")
    public String localized;
    @SerializedName("English")
    public String english;
    public Direction() {
    }
    public String toString() {
	    ToStringBuilder sb=new ToStringBuilder(this);
	    sb.append("degrees", degrees);
	    sb.append("localized", localized);
	    sb.append("english", english);
	    return sb.toString();
	}
    /**
     * Order must match writeToParcel: degrees, then localized, then english; the two Strings share
     * a type, so swapping them would not fail but would exchange the labels.
     */
    public Direction(Parcel in) {
        this.degrees=(Double)in.readValue((Double.class.getClassLoader()));
        this.localized=(String)in.readValue((String.class.getClassLoader()));
        this.english=(String)in.readValue((String.class.getClassLoader()));
    }
    public int describeContents() {
        return 0;
    }
    /**
     * writeValue tags each value with its type, so null fields are written and read back as null.
     */
    public void writeToParcel(Parcel dest,int flags) {
        dest.writeValue(degrees);
        dest.writeValue(localized);
        dest.writeValue(english);
    }
    public static final Parcelable.Creator<Direction> CREATOR=new Parcelable.Creator<Direction>() {
	    @Override
        public Direction createFromParcel(Parcel source) {
            return new Direction(source);
        }

	    @Override
        public Direction[] newArray(int size) {
            return new Direction[size];
        }
    };
}
