package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The ceiling in Metric (Measure) and Imperial (Reading) form; either may be null.
 */
public class Ceiling implements Serializable, Parcelable {
    @f.c.e.b0.b("Metric")
    public Measure metric;
    @f.c.e.b0.b("Imperial")
    public Reading imperial;

    /**
     * Reads metric, then imperial, in the same order writeToParcel writes them. Change both
     * methods together.
     */
    public Ceiling(Parcel in) {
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

    public Ceiling() {
    }

    public static final Creator<Ceiling> CREATOR = new Creator<Ceiling>() {
        @Override
        public Ceiling createFromParcel(Parcel source) {
            return new Ceiling(source);
        }

        @Override
        public Ceiling[] newArray(int size) {
            return new Ceiling[size];
        }
    };
}
