/*
 * Holds static defaults: single-element blank lists, two lists built in the static initializer
 * from WeatherUtils.shiftCharacters results, and a flag that starts false.
 */
package app.location;

import app.weather.api.WeatherUtils;

import java.util.Arrays;
import java.util.List;

public class DefaultValues {

    public static String blankText = "";
    public static List<String> cityNames;
    public static List<String> regionNames;
    public static Boolean enabledFlag;
    /**
     * Arrays.asList gives fixed-size lists, so set works but add or remove throws
     * UnsupportedOperationException.
     */
    public static List<String> blankNames = Arrays.asList(blankText);
    public static List<String> blankTags = Arrays.asList(blankText);
    public static List<String> blankList = Arrays.asList(blankText);

    static {
        WeatherUtils.shiftCharacters("");
        cityNames = Arrays.asList(WeatherUtils.shiftCharacters(""), WeatherUtils.shiftCharacters(""));
        WeatherUtils.shiftCharacters("");
        regionNames = Arrays.asList(WeatherUtils.shiftCharacters(""), WeatherUtils.shiftCharacters(""));
        enabledFlag = false;
    }

}
