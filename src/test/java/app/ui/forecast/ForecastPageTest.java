/*
 * Drives MainActivity with one saved place against a local WeatherServer and checks the forecast
 * page it builds. Each test points ApiFactory.baseUrl at the server, saves the place and imperial
 * units into the "Settings" preferences, builds the activity and picks its ForecastFragment. It
 * then waits with ShadowRetrofitPlatform.await until the page's refresher turns visible (data
 * arrived) or its progress dialog hides (the request failed). The checks cover converted figures,
 * list rows, the chart, the screens opened from the page and clock times shown at the report's own
 * offset. The static base URL is put back after each test.
 */
package app.ui.forecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixrefen.Weather.Forecast.weather_widget.R;
import com.ixrefen.Weather.Forecast.weather_widget.views.activities.DaysActivity;
import com.ixrefen.Weather.Forecast.weather_widget.views.activities.HoursActivity;
import com.ixrefen.Weather.Forecast.weather_widget.views.activities.MainActivity;
import com.ixrefen.Weather.Forecast.weather_widget.views.activities.RadarActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

import app.api.client.ApiFactory;
import app.cityList.DayForecastAdapter;
import app.host.ShadowRetrofitPlatform;
import app.model.Place;
import app.model.UnitSettings;
import app.weather.model3.DailyForecast;
import app.weather.model3.WeatherReport;
import weather.server.WeatherServer;

/**
 * MainActivity with one place saved, in imperial units: London (key 510101 of the stand-in
 * server), or a key the server does not know.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2")
public class ForecastPageTest {

    /**
     * Read when the test instance is built, before startServer overwrites the static field, so
     * stopServer can restore it and later tests do not keep calling a stopped server.
     */
    private final String defaultUrl = ApiFactory.baseUrl;
    private WeatherServer server;
    private MainActivity activity;
    private ForecastFragment page;

    @Before
    public void startServer() {
        server = WeatherServer.start(0);
        // Requests built through ApiFactory now go to the local server instead of the default
        // address.
        ApiFactory.baseUrl = server.url();
    }

    /** Opens MainActivity with the one place saved and returns its forecast page. */
    private ForecastFragment open(String name, String key) {
        Place place = new Place(name, 51.5074, -0.1278, key, false, "Europe/London");
        // The place goes in as Gson JSON inside the "locations" set, and commit writes
        // synchronously so MainActivity sees it when built below. The units f, mi, inch and 12 are
        // why later checks expect °F, mph, in and an AM/PM clock.
        RuntimeEnvironment.getApplication().getSharedPreferences("Settings", 0).edit()
                .putStringSet("locations", Collections.singleton(new Gson().toJson(place)))
                .putString("temp_unit", "f").putString("wind_unit", "mi").putString("perc_unit", "inch").putInt("time_unit", 12)
                .commit();
        // setup runs the activity through create, start and resume, so its pager and page
        // fragments exist; if no ForecastFragment is found, page stays null.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof ForecastFragment) page = (ForecastFragment) f;
        return page;
    }

    private void openLondon() throws InterruptedException {
        open("London", "510101");
        // A visible swipe refresher is the page's sign that the forecast arrived; await returns
        // false if that never happens, which fails the test.
        assertTrue(ShadowRetrofitPlatform.await(() -> page.swipeRefresher.getVisibility() == View.VISIBLE));
    }

    @After
    public void stopServer() {
        server.stop();
        ApiFactory.baseUrl = defaultUrl;
    }

    @Test
    public void onePlaceShowsItsPageFilledFromTheServer() throws Exception {
        openLondon();
        // Two pages: the saved place's forecast and, at index 1, the page for adding a location.
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        assertTrue(((MainActivity.PlacesPagerAdapter) activity.viewPager.getAdapter()).getItem(1) instanceof AddLocationFragment);
        assertFalse(page.progressDialog.isShowing());

        // London's row: 14.0 C, feels 12.5 C, 72 %, 15 km/h from 230 degrees, 1012 mb, showers (icon 12).
        assertEquals("London", page.cityNameText.getText().toString());
        // Conversions traced: 14.0 C is 57.2 F, shown as 57°; 12.5 C is 54.5 F, which rounds up to
        // 55; 15 km/h is about 9.32 mph, shown as 9.3; 230 degrees falls in the SW sector.
        assertEquals("57°", page.tempText.getText().toString());
        assertEquals("Feels Like 55°", page.feelsLikeText.getText().toString());
        assertEquals("Showers", page.descText.getText().toString());
        assertEquals("SW Wind 9.3 mph", page.windDescText.getText().toString());
        assertEquals("72%", page.humidityText.getText().toString());
        assertEquals("1012 mBar", page.pressureText.getText().toString());
        assertEquals("6.2 mi", page.visibilityText.getText().toString());
        // The maximum label is checked against the separate value view rather than a fixed number.
        assertEquals("Max " + page.tempMaxValueText.getText(), page.maxTempText.getText().toString());
        assertEquals(activity.getString(R.string.rain_text), page.suggestionText.getText().toString());

        assertEquals(24, page.hoursList.getAdapter().getItemCount());
        assertEquals(24, page.listView.getAdapter().getItemCount());
        assertEquals(5, page.daysList.getAdapter().getItemCount());
        // Creating and binding row 0 directly tests each hourly adapter's formatting without
        // relying on layout; the 12-hour setting gives times such as 03:00 PM.
        for (RecyclerView list : new RecyclerView[]{page.hoursList, page.listView}) {
            RecyclerView.ViewHolder hour = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(hour, 0);
            assertTrue(((TextView) hour.itemView.findViewById(R.id.hour_time)).getText().toString().matches("\\d\\d:00 [AP]M"));
        }
        // The chart starts on wind, and its data set holds the page's own windValues list rather
        // than a copy.
        assertSame(page.windValues, page.chart.getLineData().getDataSets().get(0).getValues());
        // The radar web view is loaded with the saved place's coordinates.
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().contains("lat=51.5074&lon=-0.1278"));
        // Showers select the rain drawable for the activity's main image.
        assertEquals(R.drawable.weather_rain, shadowOf(activity.mainImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void chartSelectorsSwitchTheMetric() throws Exception {
        openLondon();
        page.rainSelector.performClick();
        assertEquals(activity.getString(R.string.chance_of_rain), page.selectorText.getText().toString());
        assertSame(page.rainValues, page.chart.getLineData().getDataSets().get(0).getValues());
        assertEquals("0.1 in", page.chart.getLineData().getValueFormatter().getFormattedValue(3.4f));
        // The chosen selector gets the white rounded background and the others keep the small one.
        assertEquals(R.drawable.background_rounded_white, shadowOf(page.rainSelector.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.background_rounded_small, shadowOf(page.windSelector.getBackground()).getCreatedFromResId());

        page.tempSelector.performClick();
        assertEquals(activity.getString(R.string.temperature), page.selectorText.getText().toString());
        assertSame(page.tempValues, page.chart.getLineData().getDataSets().get(0).getValues());
        // 14 C is 57.2 F, shown as 57°F; likewise 15 km/h below formats as 9.3 mph.
        assertEquals("57°F", page.chart.getLineData().getValueFormatter().getFormattedValue(14f));

        page.windSelector.performClick();
        assertEquals(activity.getString(R.string.wind), page.selectorText.getText().toString());
        assertSame(page.windValues, page.chart.getLineData().getDataSets().get(0).getValues());
        assertEquals("9.3 mph", page.chart.getLineData().getValueFormatter().getFormattedValue(15f));
    }

    @Test
    public void hoursDayAndRadarOpenWithTheReportsData() throws Exception {
        openLondon();
        // Kept so the intents below can be shown to carry this same report object and its parts.
        WeatherReport report = page.weatherData;

        page.moreDetailsButton.performClick();
        Intent hours = shadowOf(activity).getNextStartedActivity();
        assertEquals(HoursActivity.class.getName(), hours.getComponent().getClassName());
        // assertSame shows the extra holds the page's report instance itself, not a rebuilt one.
        assertSame(report, hours.getSerializableExtra("model"));
        HoursActivity hoursActivity = Robolectric.buildActivity(HoursActivity.class, hours).setup().get();
        assertEquals(24, hoursActivity.recyclerView.getAdapter().getItemCount());
        TextView firstHumidity = hoursActivity.recyclerView.getChildAt(0).findViewById(R.id.det_humidity);
        assertEquals(activity.getString(R.string.Humidity) + ": " + report.hourly.get(0).humidity + "%", firstHumidity.getText().toString());
        TextView firstFeelsLike = hoursActivity.recyclerView.getChildAt(0).findViewById(R.id.det_feelslike);
        // The detail screen converts the hour's Celsius feels-like with C * 9 / 5 + 32 and rounds
        // it, following the imperial setting.
        assertEquals(activity.getString(R.string.Feels_Like) + ": " + Math.round(report.hourly.get(0).feelsLike * 9 / 5 + 32) + "°",
                firstFeelsLike.getText().toString());

        RecyclerView.Adapter days = page.daysList.getAdapter();
        RecyclerView.ViewHolder row = days.createViewHolder(page.daysList, 0);
        // Binding position 2 and clicking that row must open DaysActivity for the third day of the
        // report.
        days.bindViewHolder(row, 2);
        row.itemView.performClick();
        Intent day = shadowOf(activity).getNextStartedActivity();
        assertEquals(DaysActivity.class.getName(), day.getComponent().getClassName());
        DailyForecast third = report.daily.get(2);
        assertSame(third, day.getSerializableExtra("model"));
        DaysActivity dayActivity = Robolectric.buildActivity(DaysActivity.class, day).setup().get();
        assertEquals(activity.getString(R.string.Temp_Max) + ": " + Math.round(third.temp.max * 9 / 5 + 32) + "°",
                dayActivity.tempMaxText.getText().toString());

        // The mask over the radar web view takes the click and opens RadarActivity with the
        // place's latitude and longitude as double extras.
        page.webViewMask.performClick();
        Intent radar = shadowOf(activity).getNextStartedActivity();
        assertEquals(RadarActivity.class.getName(), radar.getComponent().getClassName());
        assertEquals(51.5074, radar.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(-0.1278, radar.getDoubleExtra("lng", 0), 1e-9);
        RadarActivity radarActivity = Robolectric.buildActivity(RadarActivity.class, radar).setup().get();
        // The radar title shows the place name in lower case.
        assertEquals("london", ((TextView) radarActivity.findViewById(R.id.radar_title)).getText().toString());
        assertTrue(shadowOf(radarActivity.webView).getLastLoadedUrl().contains("lat=51.5074&lon=-0.1278"));
    }

    /** The clock time at the epoch second shifted by the offset, in the pattern. */
    private static String shifted(String pattern, long seconds, int offset) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Adding the offset and formatting in UTC gives the wall clock at that offset whatever the
        // default zone is: 0 seconds with offset 32400 gives 09:00 AM for hh:mm aa.
        return format.format(new Date((seconds + offset) * 1000L));
    }

    private static View firstRow(RecyclerView list) {
        // Builds and binds row 0 by hand, giving its view without any layout pass.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        return row.itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void timesFollowTheReportsOffsetWhateverTheDevicesZone() throws Exception {
        // The default zone is moved to New York so any code reading it would produce times that
        // differ from those shifted by Tokyo's offset.
        TimeZone deviceZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            open("Tokyo", "510105");
            assertTrue(ShadowRetrofitPlatform.await(() -> page.swipeRefresher.getVisibility() == View.VISIBLE));
            WeatherReport report = page.weatherData;
            // The offset is taken from the report itself, so the expected strings follow whatever
            // the server sent for Tokyo.
            int offset = report.timezoneOffset;
            long hour = report.hourly.get(0).dt;
            DailyForecast today = report.daily.get(0);

            assertEquals(shifted("hh:mm aa", report.current.sunrise, offset), page.sunriseText.getText().toString());
            // The day label is today's weekday at the report's offset, taken from the current
            // clock.
            assertEquals(shifted("EEE", System.currentTimeMillis() / 1000, offset), page.timeDescText.getText().toString());
            assertEquals(shifted("hh:mm aa", hour, offset), text(firstRow(page.hoursList), R.id.hour_time));
            assertEquals(shifted("hh:mm aa", hour, offset), text(firstRow(page.listView), R.id.hour_time));
            assertEquals(shifted("EEEE", today.time, offset), text(firstRow(page.daysList), R.id.day_name_placeholder));

            page.moreDetailsButton.performClick();
            HoursActivity hours = Robolectric.buildActivity(HoursActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            assertEquals(shifted("EEEE", hour, offset), text(hours.recyclerView.getChildAt(0), R.id.det_day));
            assertEquals(shifted("hh:mm aa", hour, offset), text(hours.recyclerView.getChildAt(0), R.id.det_date));

            // The day screen shifts by the offset of the list it was opened from (here Tokyo's).
            page.daysList.setAdapter(new DayForecastAdapter(report.daily, new UnitSettings(activity), 9 * 3600, activity));
            firstRow(page.daysList).performClick();
            DaysActivity day = Robolectric.buildActivity(DaysActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            assertEquals(shifted("EEEE", today.time, 9 * 3600), day.dayText.getText().toString());
            assertEquals(activity.getString(R.string.Sunrise) + ": " + shifted("hh:mm aa", today.sunrise, 9 * 3600), day.sunriseText.getText().toString());
            assertEquals(activity.getString(R.string.Sunset) + ": " + shifted("hh:mm aa", today.sunset, 9 * 3600), day.sunsetText.getText().toString());

            // The device's own zone is left as it was.
            assertEquals("America/New_York", TimeZone.getDefault().getID());
        } finally {
            // Restored in finally so a failed assertion does not leave other tests running in the
            // New York zone.
            TimeZone.setDefault(deviceZone);
        }
    }

    @Test
    public void aPlaceTheServerDoesNotKnowEndsInOnErrorWithThePageHidden() throws Exception {
        open("Nowhere", "999999");
        // Right after setup the request is still in flight, so the progress dialog is up.
        assertTrue(page.progressDialog.isShowing());
        assertTrue(ShadowRetrofitPlatform.await(() -> !page.progressDialog.isShowing()));
        // After the failure the page content stays hidden and no report is stored.
        assertEquals(View.GONE, page.swipeRefresher.getVisibility());
        assertNull(page.weatherData);
        // The last entry logged under the LOAD tag carries the same message that onError receives
        // in WeatherUtilsTest.
        assertEquals("Cannot get data", ShadowLog.getLogsForTag("LOAD").get(ShadowLog.getLogsForTag("LOAD").size() - 1).msg);
    }
}
