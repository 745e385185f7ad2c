/*
 * Checks that a one-call weather JSON document becomes a WeatherReport with its current, hourly
 * and daily parts, both through the listener path and by direct construction. A shared fixture
 * builds the document. receive() routes it through CurrentWeatherListener, which hands each
 * outcome to the static fallback listener in WeatherUtils, and the outcomes collect in the
 * delivered list in order. Other tests cover missing optional keys, the error path when a required
 * key is gone, and a round trip through a Parcel.
 */
package app.weather.model3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.callback.ForecastListener;
import app.model.Place;
import app.weather.api.CurrentWeatherListener;
import app.weather.api.HourlyForecastListener;
import app.weather.api.WeatherUtils;

@RunWith(RobolectricTestRunner.class)
public class WeatherReportTest {

    /**
     * One weather array spliced into the current block, every hour and every day, so each entry
     * carries the same description and icon.
     */
    private static final String WEATHER = "\"weather\":[{\"id\":500,\"main\":\"Rain\",\"description\":\"light rain\",\"icon\":\"10d\"}]";

    /**
     * Builds a fresh document on each call, so a test may remove keys without touching any other
     * test. The second hour lacks visibility, pop and rain, and the second day lacks pop, rain and
     * uvi; the optional-value test relies on these gaps.
     */
    private static JSONObject oneCall() throws JSONException {
        return new JSONObject("{\"lat\":48.85,\"lon\":2.35,\"timezone\":\"Europe/Paris\",\"timezone_offset\":3600,"
                + "\"current\":{\"dt\":1700000000,\"sunrise\":1699990000,\"sunset\":1700020000,\"temp\":11.5,"
                + "\"feels_like\":9.8,\"pressure\":1012,\"humidity\":81,\"dew_point\":8.3,\"uvi\":1.2,\"clouds\":75,"
                + "\"visibility\":10000,\"wind_speed\":4.6,\"wind_deg\":230," + WEATHER + "},"
                + "\"hourly\":[{\"dt\":1700000000,\"temp\":11.5,\"feels_like\":9.8,\"pressure\":1012,\"humidity\":81,"
                + "\"dew_point\":8.3,\"clouds\":75,\"visibility\":10000,\"wind_speed\":4.6,\"wind_deg\":230,"
                + WEATHER + ",\"pop\":0.6,\"rain\":{\"1h\":0.4}},"
                + "{\"dt\":1700003600,\"temp\":10.9,\"feels_like\":9.1,\"pressure\":1013,\"humidity\":83,"
                + "\"dew_point\":8.0,\"clouds\":40,\"wind_speed\":3.9,\"wind_deg\":220," + WEATHER + "}],"
                + "\"daily\":[{\"dt\":1699999200,\"sunrise\":1699990000,\"sunset\":1700020000,"
                + "\"temp\":{\"day\":12,\"min\":6.5,\"max\":13.1,\"night\":7,\"eve\":10,\"morn\":6.8},"
                + "\"feels_like\":{\"day\":10.9,\"night\":5.2,\"eve\":8.8,\"morn\":4.9},\"pressure\":1012,"
                + "\"humidity\":80,\"dew_point\":8.1,\"wind_speed\":5.2,\"wind_deg\":240," + WEATHER + ","
                + "\"clouds\":90,\"pop\":0.8,\"rain\":3.2,\"uvi\":1.5},"
                + "{\"dt\":1700085600,\"sunrise\":1700076500,\"sunset\":1700106300,"
                + "\"temp\":{\"day\":9,\"min\":4,\"max\":10,\"night\":5,\"eve\":8,\"morn\":4.5},"
                + "\"feels_like\":{\"day\":7,\"night\":3,\"eve\":6,\"morn\":2},\"pressure\":1020,"
                + "\"humidity\":70,\"dew_point\":3.9,\"wind_speed\":3.1,\"wind_deg\":300," + WEATHER + ",\"clouds\":20}]}");
    }

    /**
     * Collects whatever the fallback listener receives, in order: a WeatherReport on success or
     * the error message String on failure. Tests cast or compare entries by position.
     */
    private final List<Object> delivered = new ArrayList<>();

    /** Hands the document to the Volley listener, as the one-call request does. */
    private void receive(JSONObject json) {
        // Both statics are set on every call, so whatever an earlier test left in them does not
        // carry over into this delivery.
        WeatherUtils.fallbackWeather = null;
        WeatherUtils.fallbackListener = new ForecastListener() {
            @Override public void onResponse(WeatherReport report) { delivered.add(report); }
            @Override public void onError(String message) { delivered.add(message); }
        };
        // The report's name comes from this Place; the first test expects it lowercased as "paris,
        // france".
        new CurrentWeatherListener(new Place("Paris, France", 48.85, 2.35, "", false, "")).onResponse(json);
    }

    @Test
    public void parsesAOneCallDocument() throws Exception {
        receive(oneCall());
        WeatherReport report = (WeatherReport) delivered.get(0);

        // The name is lowercased from the Place, while lat, lon, timezone and offset are read from
        // the document's top level.
        assertEquals("paris, france", report.name);
        assertEquals(48.85, report.lat, 1e-9);
        assertEquals(2.35, report.lon, 1e-9);
        assertEquals("Europe/Paris", report.timezone);
        assertEquals(3600, report.timezoneOffset);
        assertEquals(1699990000L, report.current.sunrise);
        assertEquals(11.5, report.current.temp, 1e-9);
        assertEquals(1012, report.current.pressure);
        assertEquals(230, report.current.windDegree);
        assertEquals("light rain", report.current.weather.description);
        assertEquals("10d", report.current.weather.icon);

        // Each array in the fixture holds two entries, so a size of 2 shows none was dropped, and
        // reading index 1 shows their order is kept.
        assertEquals(2, report.hourly.size());
        assertEquals(1700003600L, report.hourly.get(1).dt);
        assertEquals(10.9, report.hourly.get(1).temp, 1e-9);
        assertEquals(2, report.daily.size());
        assertEquals(13.1, report.daily.get(0).temp.max, 1e-9);
        assertEquals(6.5, report.daily.get(0).temp.min, 1e-9);
        assertEquals(10.9, report.daily.get(0).feelsLike.day, 1e-9);
        assertEquals(1700085600L, report.daily.get(1).time);
    }

    @Test
    public void missingOptionalValuesGetTheirMarkers() throws Exception {
        // Built straight from a name and the JSON, without the listener or the static fallback.
        WeatherReport report = new WeatherReport("Paris", oneCall());

        // Hourly rain is an object only when the hour has rain; visibility falls back to 0.
        assertEquals(0.4, report.hourly.get(0).rain.amount, 1e-9);
        assertNull(report.hourly.get(1).rain);
        assertNull(report.hourly.get(0).snow);
        assertEquals(0, report.hourly.get(1).visibility);
        // Daily rain and uvi read as -1 when missing, which the screens show as 0 / "No Data".
        assertEquals(3.2, report.daily.get(0).rain, 1e-9);
        assertEquals(-1.0, report.daily.get(1).rain, 1e-9);
        assertEquals(1.5, report.daily.get(0).uvi, 1e-9);
        assertEquals(-1.0, report.daily.get(1).uvi, 1e-9);
    }

    @Test
    public void aMissingRequiredKeyEndsInOnError() throws Exception {
        JSONObject json = oneCall();
        // Taking temp out of current leaves a required key missing. Both listeners then receive
        // this same document.
        json.getJSONObject("current").remove("temp");
        receive(json);
        // This listener reports through the same fallback set by receive(), so its message lands
        // in delivered after the first one.
        new HourlyForecastListener(new Place("Paris, France", 48.85, 2.35, "", false, "")).onResponse(json);
        // Each listener reports the error and hands on no report.
        assertEquals(Arrays.asList("No value for temp", "No value for temp"), delivered);
    }

    @Test
    public void survivesAParcelAsAnIntentExtraDoes() throws Exception {
        // Writes the report as a Serializable and rewinds to position 0 before reading, because
        // the read starts at the parcel's current position. The parcel is recycled once the copy
        // is taken.
        Parcel parcel = Parcel.obtain();
        parcel.writeSerializable(new WeatherReport("Paris", oneCall()));
        parcel.setDataPosition(0);
        WeatherReport copy = (WeatherReport) parcel.readSerializable();
        parcel.recycle();

        // Checks a nested optional object and a later daily entry, not only top-level fields, so
        // the whole object graph is known to survive the copy.
        assertEquals(0.4, copy.hourly.get(0).rain.amount, 1e-9);
        assertEquals("10d", copy.daily.get(1).weather.icon);
    }
}
