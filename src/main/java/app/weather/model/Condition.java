package app.weather.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A coded state with its localized text, as "PressureTendency" is given. Nothing reads it.
 */
public class Condition implements Serializable {
    @SerializedName("LocalizedText")
    public String localizedText;
    @SerializedName("Code")
    public String code;
}
