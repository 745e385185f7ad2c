/*
 * Holds a temperature in metric and imperial units, with Gson filling "Metric" into a Measure and
 * "Imperial" into a Reading. A missing "Value" inside "Metric" gives null, while inside "Imperial"
 * it gives 0.0, since Reading stores a primitive double.
 */
package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class TemperaturePair implements Parcelable,Serializable {
    @SerializedName("Metric")
    public Measure metric;
    @SerializedName("Imperial")
    public Reading imperial;
    public TemperaturePair() {
    }
    public String toString() {
	    ToStringBuilder sb=new ToStringBuilder(this);
	    sb.append("metric", metric);
	    sb.append("imperial", imperial);
	    return sb.toString();
	}
    /**
     * Reads metric then imperial, the order writeToParcel writes; readValue uses each class loader
     * to locate the nested type.
     */
    public TemperaturePair(Parcel in) {
        this.metric=(Measure)in.readValue((Measure.class.getClassLoader()));
        this.imperial=(Reading)in.readValue((Reading.class.getClassLoader()));
    }
    public int describeContents() {
        return 0;
    }
    public void writeToParcel(Parcel dest,int flags) {
        dest.writeValue(metric);
        dest.writeValue(imperial);
    }
    public static final Parcelable.Creator<TemperaturePair> CREATOR=new Parcelable.Creator<TemperaturePair>() {
	    @Override
        public TemperaturePair createFromParcel(Parcel source) {
            return new TemperaturePair(source);
        }

	    @Override
        public TemperaturePair[] newArray(int size) {
            return new TemperaturePair[size];
        }
    };
}
