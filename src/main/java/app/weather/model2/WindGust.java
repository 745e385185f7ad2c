/*
 * Maps a gust's Speed and Direction JSON keys into a speed measurement and a direction object
 * through Gson. It passes between Android components as a Parcel or through Java serialization.
 * The Parcel constructor and writeToParcel share the field order speed, then direction.
 */
package app.weather.model2;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.ToStringBuilder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WindGust implements Serializable, Parcelable
{

    @SerializedName("Speed")
    public Measurement speed;
    @SerializedName("Direction")
    public Direction direction;
    public final static Creator<WindGust> CREATOR = new Creator<WindGust>() {


        @Override
        public WindGust createFromParcel(Parcel in) {
            return new WindGust(in);
        }

        @Override
        public WindGust[] newArray(int size) {
            return (new WindGust[size]);
        }

    }
    ;

    public WindGust(Parcel in) {
        // Reads in the same order writeToParcel writes. Each object's class loader lets readValue
        // rebuild it from the tagged data.
        this.speed = ((Measurement) in.readValue((Measurement.class.getClassLoader())));
        this.direction = ((Direction) in.readValue((Direction.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     * 
     */
    public WindGust() {
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        // Each field is appended as name and value through the builder's style
        builder.append("speed", speed);
        builder.append("direction", direction);
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null value here is written as a null tag and restored as null by the constructor.
        dest.writeValue(speed);
        dest.writeValue(direction);
    }

}
