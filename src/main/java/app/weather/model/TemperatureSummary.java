package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Temperature ranges over the past 6, 12 and 24 hours, each with its own type: ValueRange2,
 * ValueRange and BoundsRange. Any of them may be null.
 */
public class TemperatureSummary implements Serializable, Parcelable {
    @f.c.e.b0.b("Past6HourRange")
    public ValueRange2 past6HourRange;
    @f.c.e.b0.b("Past12HourRange")
    public ValueRange past12HourRange;
    @f.c.e.b0.b("Past24HourRange")
    public BoundsRange past24HourRange;

    /**
     * Read order matches writeToParcel: 6 hours, then 12, then 24. A change in one method needs
     * the same change in the other, or the casts fail.
     */
    public TemperatureSummary(Parcel in) {
        this.past6HourRange = (ValueRange2)in.readValue(ValueRange2.class.getClassLoader());
        this.past12HourRange = (ValueRange)in.readValue(ValueRange.class.getClassLoader());
        this.past24HourRange = (BoundsRange)in.readValue(BoundsRange.class.getClassLoader());
    }

    @Override
    public String toString() {
        l.a.a.a.b.a builder = new l.a.a.a.b.a(this);
        ValueRange2 past6HourRange = this.past6HourRange;
        builder.c.a(builder.a_4, "past6HourRange", past6HourRange, null);
        ValueRange past12HourRange = this.past12HourRange;
        builder.c.a(builder.a_4, "past12HourRange", past12HourRange, null);
        BoundsRange past24HourRange = this.past24HourRange;
        builder.c.a(builder.a_4, "past24HourRange", past24HourRange, null);

        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
     * This name is required for unparcelling, and createFromParcel relies on the Parcel
     * constructor's read order.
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
