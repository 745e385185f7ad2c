package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A Metric Measure paired with an Imperial Reading, with the same field layout as the other paired
 * value classes. Either may be null.
 */
public class MetricImperialValue implements Serializable, Parcelable {
    @f.c.e.b0.b("Metric")
    public Measure metric;
    @f.c.e.b0.b("Imperial")
    public Reading imperial;

    /**
     * The order matches writeToParcel: metric, then imperial. Reordering only one side breaks the
     * casts.
     */
    public MetricImperialValue(Parcel in) {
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

    public MetricImperialValue() {
    }

    public static final Creator<MetricImperialValue> CREATOR = new Creator<MetricImperialValue>() {
        @Override
        public MetricImperialValue createFromParcel(Parcel source) {
            return new MetricImperialValue(source);
        }

        @Override
        public MetricImperialValue[] newArray(int size) {
            return new MetricImperialValue[size];
        }
    };
}
