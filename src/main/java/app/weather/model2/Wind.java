/*
 * Maps the Speed and Direction JSON keys into a speed measurement and a direction object through
 * Gson. It can move between components as a Parcel or through Java serialization. writeToParcel
 * writes speed and then direction, and the Parcel constructor reads them back in that order.
 */
package app.weather.model2;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.ToStringBuilder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The wind speed and direction
 *
 */
public class Wind implements Serializable, Parcelable
{

    @SerializedName("Speed")
    public Measurement speed;
    @SerializedName("Direction")
    public Direction direction;
    public final static Creator<Wind> CREATOR = new Creator<Wind>() {


        @Override
        public Wind createFromParcel(Parcel in) {
            return new Wind(in);
        }

        @Override
        public Wind[] newArray(int size) {
            return (new Wind[size]);
        }

    }
    ;

    public Wind(Parcel in) {
        // The order must match writeToParcel. Each nested object is read with its own class's
        // loader, which readValue uses to rebuild it.
        this.speed = ((Measurement) in.readValue((Measurement.class.getClassLoader())));
        this.direction = ((Direction) in.readValue((Direction.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     * 
     */
    public Wind() {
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
        // writeValue tags each object with its type, and a null speed or direction is recorded so
        // it reads back as null.
        dest.writeValue(speed);
        dest.writeValue(direction);
    }

}
