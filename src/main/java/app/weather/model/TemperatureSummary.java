/*
 * Holds three range fields that Gson fills from the JSON keys in their SerializedName annotations.
 * The object can be Java-serialized or sent through an Android Parcel, where writeToParcel and the
 * Parcel constructor handle the three ranges in the same order: 6, 12, then 24 hours.
 */
package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

/**
 * Temperature ranges over the past 6, 12 and 24 hours, typed ValueRange, ValueRange and
 * BoundsRange. Any of them may be null.
 */
public class TemperatureSummary implements Serializable, Parcelable {
    @SerializedName("Past6HourRange")
    public ValueRange past6HourRange;
    @SerializedName("Past12HourRange")
    public ValueRange past12HourRange;
    @SerializedName("Past24HourRange")
    public BoundsRange past24HourRange;

    /**
     * The first two fields share the ValueRange type, so swapping their order on only one side
     * raises no cast error but silently exchanges the 6-hour and 12-hour ranges.
     */
    public TemperatureSummary(Parcel in) {
        this.past6HourRange = (ValueRange)in.readValue(ValueRange.class.getClassLoader());
        this.past12HourRange = (ValueRange)in.readValue(ValueRange.class.getClassLoader());
        this.past24HourRange = (BoundsRange)in.readValue(BoundsRange.class.getClassLoader());
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        // The locals only alias the fields. The output reads
        // TemperatureSummary@hash[past6HourRange=...,past12HourRange=...,past24HourRange=...],
        // with <null> for a missing range.
        ValueRange past6HourRange = this.past6HourRange;
        builder.append("past6HourRange", past6HourRange);
        ValueRange past12HourRange = this.past12HourRange;
        builder.append("past12HourRange", past12HourRange);
        BoundsRange past24HourRange = this.past24HourRange;
        builder.append("past24HourRange", past24HourRange);

        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null range is written as a null marker and read back as null; a non-null one must be
        // Parcelable or Serializable for writeValue to accept it.
        dest.writeValue(this.past6HourRange);
        dest.writeValue(this.past12HourRange);
        dest.writeValue(this.past24HourRange);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public TemperatureSummary() {
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling a
     * TemperatureSummary.
     */
    public static final Creator<TemperatureSummary> CREATOR = new Creator<TemperatureSummary>() {
        @Override
        public TemperatureSummary createFromParcel(Parcel source) {
            return new TemperatureSummary(source);
        }

        @Override
        public TemperatureSummary[] newArray(int size) {
            return new TemperatureSummary[size];
        }
    };
}
