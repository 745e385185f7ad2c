/*
 * Gson copies each JSON key named in a SerializedName annotation into the field under it, so a
 * period the answer leaves out stays null. Because the class is Serializable, a filled summary can
 * travel whole inside an Intent or a Bundle.
 */
package app.weather.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Precipitation amounts over past periods, each a metric/imperial pair. Nothing reads it.
 */
public class PrecipitationSummary implements Serializable {
    @SerializedName("Precipitation")
    public MetricImperialValue precipitation;
    @SerializedName("PastHour")
    public MetricImperialValue pastHour;
    @SerializedName("Past3Hours")
    public MetricImperialValue past3Hours;
    @SerializedName("Past6Hours")
    public MetricImperialValue past6Hours;
    @SerializedName("Past9Hours")
    public MetricImperialValue past9Hours;
    @SerializedName("Past12Hours")
    public MetricImperialValue past12Hours;
    @SerializedName("Past18Hours")
    public MetricImperialValue past18Hours;
    @SerializedName("Past24Hours")
    public MetricImperialValue past24Hours;
}
