/*
 * Pins FormatUtils' unit conversions, rounding, compass points, capitalisation, offset shifting,
 * icon mapping and night test to fixed values. It also checks that applyReport writes a place's
 * display strings into the "savedData" JSON under the place's key. The one test that depends on
 * the wall clock builds fixed-offset zones from the current UTC hour, so its expected day or night
 * holds whenever it runs.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixrefen.Weather.Forecast.weather_widget.R;

import app.model.Place;
import app.weather.model3.CurrentWeather;
import app.weather.model3.DailyForecast;
import app.weather.model3.FeelsLike;
import app.weather.model3.HourlyForecast;
import app.weather.model3.Temp;
import app.weather.model3.WeatherDesc;
import app.weather.model3.WeatherReport;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FormatUtilsTest {

    @Test
    public void temperatureFollowsStoredUnit() {
        // 20 °C gives 68 °F (20 × 9/5 + 32). Values round to the nearest whole degree: -3.6 gives
        // -4 and 21.6 gives 22.
        assertEquals(68, FormatUtils.convertTemperature("f", 20));
        assertEquals(-4, FormatUtils.convertTemperature("c", -3.6));
        assertEquals("22", FormatUtils.formatTemperature("", 21.6));
        assertEquals("68\u00b0", FormatUtils.formatTemperature("f", 20, false));
        assertEquals("20\u00b0C", FormatUtils.formatTemperature("c", 20, true));
    }

    @Test
    public void precipitationWindAndVisibilityFollowStoredUnits() {
        assertEquals("12.7 mm", FormatUtils.formatPrecipitation("mm", 12.7, true));
        // 12.7 mm is 0.5 in (12.7 / 25.4); the flag only decides whether the unit label follows.
        assertEquals("0.5 in", FormatUtils.formatPrecipitation("inch", 12.7, true));
        assertEquals("0.5", FormatUtils.formatPrecipitation("inch", 12.7, false));
        assertEquals("36.0 km/h", FormatUtils.formatWindSpeed(36, "km"));
        // The input is km/h: 36 km/h is 10 m/s (÷ 3.6) and 22.4 mph (÷ 1.609).
        assertEquals("10.0 m/s", FormatUtils.formatWindSpeed(36, "m"));
        assertEquals("22.4 mph", FormatUtils.formatWindSpeed(36, "mi"));
        assertEquals("10.0 km", FormatUtils.formatVisibility(10, ""));
        assertEquals("6.2 mi", FormatUtils.formatVisibility(10, "mi"));
        assertEquals("10000 m", FormatUtils.formatVisibility(10, "m"));
    }

    @Test
    public void numbersDirectionsAndText() {
        assertEquals("13.0", FormatUtils.formatDecimal(13));
        assertEquals("2.3", FormatUtils.formatDecimal(2.345));
        assertEquals("6.0", FormatUtils.formatUvi(6));
        assertEquals("No Data", FormatUtils.formatUvi(-1));
        // Directions snap to eight compass points. 350° lies within 22.5° of north, and -45° wraps
        // to 315°, which is NW.
        assertEquals("N", FormatUtils.formatWindDirection(350));
        assertEquals("SE", FormatUtils.formatWindDirection(135));
        assertEquals("NW", FormatUtils.formatWindDirection(-45));
        assertEquals("New York", FormatUtils.formatText("new york"));
        assertEquals("", FormatUtils.formatText(""));
    }

    @Test
    public void offsetShiftsToLocalClock() {
        SimpleDateFormat utc = new SimpleDateFormat("EEE HH:mm");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date noonMonday = new Date(1700438400000L + 12 * 3600000L); // Mon 2023-11-20 12:00 UTC
        // The offset is in seconds. 19800 s is 5 h 30 min, so noon becomes 17:30; +14 h crosses
        // into Tuesday, and -10 h stays on Monday at 02:00.
        assertEquals("Mon 17:30", utc.format(FormatUtils.applyTimezoneOffset(19800, noonMonday)));
        assertEquals("Tue 02:00", utc.format(FormatUtils.applyTimezoneOffset(14 * 3600, noonMonday)));
        assertEquals("Mon 02:00", utc.format(FormatUtils.applyTimezoneOffset(-10 * 3600, noonMonday)));
    }

    @Test
    public void iconCodesDrawablesAndNight() {
        assertEquals("03d", FormatUtils.getWeatherIconCode(7));
        assertEquals("10n", FormatUtils.getWeatherIconCode(40));
        assertEquals("01n", FormatUtils.getWeatherIconCode(33));
        assertEquals("13d", FormatUtils.getWeatherIconCode(22));
        assertEquals(R.drawable.weather_clear_night, FormatUtils.getWeatherIcon("01n"));
        assertEquals(R.drawable.weather_rain, FormatUtils.getWeatherIcon("09d"));
        // The 09 and 10 codes share the rain drawable whatever their d or n suffix, and an unknown
        // code falls back to clear day.
        assertEquals(FormatUtils.getWeatherIcon("10n"), FormatUtils.getWeatherIcon("09d"));
        assertEquals(R.drawable.weather_clear_day, FormatUtils.getWeatherIcon("xx"));

        int utcHour = (int) (System.currentTimeMillis() / 3600000L % 24);
        // 18:00 local already counts as night, while 06:00 does not.
        assertFalse(FormatUtils.isNight(zoneAtLocalHour(utcHour, 12)));
        assertTrue(FormatUtils.isNight(zoneAtLocalHour(utcHour, 0)));
        assertTrue(FormatUtils.isNight(zoneAtLocalHour(utcHour, 18)));
        assertFalse(FormatUtils.isNight(zoneAtLocalHour(utcHour, 6)));
    }

    @Test
    public void reportIsCachedWithStoredUnitsForTheSavedPlacesList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("Settings", 0).edit().putString("temp_unit", "f")
                .putString("perc_unit", "inch").putString("wind_unit", "mi").apply();
        CurrentWeather current = new CurrentWeather(0, 0, 0, 20, 10, 1012, 55, 4, 3, 0, 10, 36, 90,
                new WeatherDesc(0, "", "light rain", "10d"));
        ArrayList<DailyForecast> daily = new ArrayList<>();
        daily.add(new DailyForecast(0, 0, 0, new Temp(0, -5, 25, 0, 0, 0), new FeelsLike(0, 0, 0, 0), 0, 0, 0, 0, 0,
                current.weather, 0, 0, 25.4, 0));
        WeatherReport report = new WeatherReport("oslo", 0, 0, "", 3600, current, new ArrayList<HourlyForecast>(), daily);

        FormatUtils.applyReport(context, new Place("Oslo", 0, 0, "254946", false, "Europe/Oslo"), report);

        JSONObject saved = new JSONObject(context.getSharedPreferences("Settings", 0).getString("savedData", "{}"))
                .getJSONObject("254946");
        // 20 °C is 68°, feels-like 10 °C is 50°, and 36 km/h at 90° becomes "E Wind 22.4 mph". 25
        // and -5 °C give 77° and 23°, and 25.4 mm is 1.0 in.
        assertEquals("68\u00b0", saved.getString("temp"));
        assertEquals("Feels Like 50\u00b0", saved.getString("temp_like_desc"));
        assertEquals("Light Rain", saved.getString("desc"));
        assertEquals("E Wind 22.4 mph", saved.getString("wind_desc"));
        assertEquals(3600, saved.getInt("time_desc"));
        assertEquals("77\u00b0", saved.getString("temp_maximum"));
        assertEquals("1.0 in", saved.getString("temp_maximum_perc"));
        assertEquals("23\u00b0", saved.getString("temp_minimum"));
        assertEquals("55%", saved.getString("temp_minimum_perc"));
    }

    /** A fixed-offset zone whose clock now reads the given hour. */
    private static String zoneAtLocalHour(int utcHour, int localHour) {
        // Computes the offset with local = UTC + offset, first brought into 0–23 and then folded
        // into -11 to 12. For example, UTC hour 20 and local 6 give (-14 % 24 + 24) % 24 = 10,
        // which yields "GMT+10:00".
        int offset = ((localHour - utcHour) % 24 + 24) % 24;
        if (offset > 12) offset -= 24;
        return String.format("GMT%+03d:00", offset);
    }
}
