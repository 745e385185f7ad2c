package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The shade real-feel value in Metric (Measure) and Imperial (Reading) form. Both fields may be
 * null, since writeValue records null.
 */
public class RealFeelShadeTemperature implements Serializable, Parcelable {
    @f.c.e.b0.b("Metric")
    public Measure metric;
    @f.c.e.b0.b("Imperial")
    public Reading imperial;

    /**
     * The order must match writeToParcel: metric first, imperial second, or the casts fail.
     */
    public RealFeelShadeTemperature(Parcel in) {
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

    public RealFeelShadeTemperature() {
    }

    public static final Creator<RealFeelShadeTemperature> CREATOR = new Creator<RealFeelShadeTemperature>() {
        @Override
        public RealFeelShadeTemperature createFromParcel(Parcel source) {
            return new RealFeelShadeTemperature(source);
        }

        @Override
        public RealFeelShadeTemperature[] newArray(int size) {
            return new RealFeelShadeTemperature[size];
        }
    };
}
