/*
 * Holds the headline that tops a forecast: when it takes effect, how severe it is, its text and
 * category, an optional end point, and links. Gson fills it through the @SerializedName keys.
 * Forecast parcels it with writeValue, which calls the writeToParcel here, and the Parcel
 * constructor reads the nine fields back in the same order.
 */
package app.weather.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

/**
 * Daily Forecast Headline
 */
public class ForecastHeadline implements Serializable, Parcelable
{

    /**
     * EffectiveDate
     *
     */
    @SerializedName("EffectiveDate")
    public String effectiveDate;
    /**
     * EffectiveEpochDate
     *
     */
    @SerializedName("EffectiveEpochDate")
    public Double effectiveEpochDate;
    /**
     * Severity
     *
     */
    @SerializedName("Severity")
    public Double severity;
    /**
     * Text
     *
     */
    @SerializedName("Text")
    public String text;
    /**
     * Category
     *
     */
    @SerializedName("Category")
    public String category;
    /**
     * EndDate
     *
     */
    @SerializedName("EndDate")
    public Object endDate;
    /**
     * EndEpochDate
     *
     */
    @SerializedName("EndEpochDate")
    public Object endEpochDate;
    /**
     * MobileLink
     *
     */
    @SerializedName("MobileLink")
    public String mobileLink;
    /**
     * Link
     *
     */
    @SerializedName("Link")
    public String link;
    /**
     * readValue uses this, through the class loader it is given, when a ForecastHeadline is read
     * as the nested headline of a Forecast.
     */
    public final static Parcelable.Creator<ForecastHeadline> CREATOR = new Creator<ForecastHeadline>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ForecastHeadline createFromParcel(Parcel in) {
            return new ForecastHeadline(in);
        }

        public ForecastHeadline[] newArray(int size) {
            return (new ForecastHeadline[size]);
        }

    }
            ;

    /**
     * Reads in the order that writeToParcel uses. endDate and endEpochDate stay typed as Object,
     * so whatever runtime type was written comes back: for example a String or a Double, or null
     * when the JSON value was null.
     */
    public ForecastHeadline(Parcel in) {
        this.effectiveDate = ((String) in.readValue((String.class.getClassLoader())));
        this.effectiveEpochDate = ((Double) in.readValue((Double.class.getClassLoader())));
        this.severity = ((Double) in.readValue((Double.class.getClassLoader())));
        this.text = ((String) in.readValue((String.class.getClassLoader())));
        this.category = ((String) in.readValue((String.class.getClassLoader())));
        // No cast is needed because the field is declared as Object. The value keeps whatever
        // runtime type readValue returns.
        this.endDate = in.readValue((Object.class.getClassLoader()));
        this.endEpochDate = in.readValue((Object.class.getClassLoader()));
        this.mobileLink = ((String) in.readValue((String.class.getClassLoader())));
        this.link = ((String) in.readValue((String.class.getClassLoader())));
    }

    public ForecastHeadline() {
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("effectiveDate", effectiveDate).append("effectiveEpochDate", effectiveEpochDate).append("severity", severity).append("text", text).append("category", category).append("endDate", endDate).append("endEpochDate", endEpochDate).append("mobileLink", mobileLink).append("link", link).toString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * For endDate and endEpochDate, writeValue picks the tag from the runtime type Gson produced.
     * A JSON null writes a null tag, a number writes a Double and a string writes a String.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(effectiveDate);
        dest.writeValue(effectiveEpochDate);
        dest.writeValue(severity);
        dest.writeValue(text);
        dest.writeValue(category);
        dest.writeValue(endDate);
        dest.writeValue(endEpochDate);
        dest.writeValue(mobileLink);
        dest.writeValue(link);
    }

}
