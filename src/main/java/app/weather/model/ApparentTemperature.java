package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Holds one value in two unit systems: Metric as a Measure and Imperial as a Reading. Either may
 * be null.
 */
public class ApparentTemperature implements Serializable, Parcelable {
    @f.c.e.b0.b("Metric")
    public Measure metric;
    @f.c.e.b0.b("Imperial")
    public Reading imperial;

    /**
     * Reads in the order writeToParcel writes: metric, then imperial. Swapping either side makes
     * the casts fail.
     */
    public ApparentTemperature(Parcel in) {
        this.metric = (Measure)in.readValue(Measure.class.getClassLoader());
        this.imperial = (Reading)in.readValue(Reading.class.getClassLoader());
    }

    @Override
    public String toString() {
        l.a.a.a.b.a builder = new l.a.a.a.b.a(this);
        Measure metric = this.metric;
        builder.c.a(builder.a_4, "metric", metric, null);
        Reading imperial = this.imperial;
        builder.c.a(builder.a_4, "imperial", imperial, null);

        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.metric);
        dest.writeValue(this.imperial);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ApparentTemperature() {
    }

    public static final Creator<ApparentTemperature> CREATOR = new Creator<ApparentTemperature>() {
        @Override
        public ApparentTemperature createFromParcel(Parcel source) {
            return new ApparentTemperature(source);
        }

        @Override
        public ApparentTemperature[] newArray(int size) {
            return new ApparentTemperature[size];
        }
    };
}
