/*
 * Calls the WeatherUtils network helpers for forecast, city search, location details and nearest
 * city against a local WeatherServer. Each test installs the server as ApiFactory.baseUrl and
 * removes it afterwards. Every callback stores its result in an AtomicReference and counts down a
 * latch that the test awaits before checking. The checks cover the mapped figures, the error path
 * for an unknown key and the preferences saved for the nearest city.
 */
package app.weather.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import app.api.client.ApiFactory;
import app.callback.ForecastListener;
import app.callback.StringCallback;
import app.model.Place;
import app.weather.model3.WeatherReport;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import weather.server.WeatherServer;

/**
 * Against the stand-in server. Retrofit calls back on OkHttp's thread here, so each test waits on
 * a latch.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherUtilsTest {

    private WeatherServer server;
    private final String defaultUrl = ApiFactory.baseUrl;
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh latch with one count,
     * released by whichever callback comes first.
     */
    private final CountDownLatch done = new CountDownLatch(1);

    @Before
    public void startServer() {
        server = WeatherServer.start(0);
        ApiFactory.baseUrl = server.url();
    }

    @After
    public void stopServer() {
        ApiFactory.baseUrl = defaultUrl;
        server.stop();
    }

    private void await() throws InterruptedException {
        // Fails with "no answer" if neither callback fires within 20 seconds.
        assertTrue("no answer", done.await(20, TimeUnit.SECONDS));
    }

    /**
     * Routes a success into report and a failure into error, then releases the latch; the
     * references carry the values from the callback thread to the test thread.
     */
    private ForecastListener forecastInto(AtomicReference<WeatherReport> report, AtomicReference<String> error) {
        return new ForecastListener() {
            @Override
            public void onResponse(WeatherReport result) {
                report.set(result);
                done.countDown();
            }

            @Override
            public void onError(String errorMessage) {
                error.set(errorMessage);
                done.countDown();
            }
        };
    }

    @Test
    public void fetchForecastDeliversTheCitysFigures() throws Exception {
        AtomicReference<WeatherReport> report = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        Place paris = new Place("Paris, France", 48.8566, 2.3522, "510102", false, "Europe/Paris");

        WeatherUtils.fetchForecast(forecastInto(report, error), RuntimeEnvironment.getApplication(), paris, 0);
        await();

        assertNull(error.get());
        WeatherReport r = report.get();
        // Place keeps its name in lower case.
        assertEquals("paris, france", r.name);
        assertEquals(18.5, r.current.temp, 1e-9);
        assertEquals(18.0, r.current.feelsLike, 1e-9);
        assertEquals(60, r.current.humidity);
        assertEquals(1016, r.current.pressure);
        assertEquals(11.0, r.current.windSpeed, 1e-9);
        assertEquals(200, r.current.windDegree);
        assertEquals("Partly cloudy", r.current.weather.description);
        // Icon 3 (or its night twin 35) maps to "02" with 'd' or 'n'.
        assertTrue(r.current.weather.icon, r.current.weather.icon.startsWith("02"));
        // The current block reuses today's sunrise.
        assertEquals(r.daily.get(0).sunrise, r.current.sunrise);

        assertEquals(5, r.daily.size());
        assertEquals(24, r.hourly.size());
        // Daily rows are 86400 s (one day) apart, and hourly rows below are 3600 s apart.
        for (int i = 1; i < 5; i++) {
            assertEquals(86400L, r.daily.get(i).time - r.daily.get(i - 1).time);
        }
        for (int i = 0; i < 24; i++) {
            // The server swings the temperature by 3 degrees around the row's figure, plus a day's trend.
            assertEquals(18.5, r.hourly.get(i).temp, 6.0);
            if (i > 0) {
                assertEquals(3600L, r.hourly.get(i).dt - r.hourly.get(i - 1).dt);
            }
        }
        assertTrue(r.daily.get(0).temp.max >= r.daily.get(0).temp.min);
    }

    @Test
    public void anUnknownKeyEndsInOnError() throws Exception {
        AtomicReference<WeatherReport> report = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        Place nowhere = new Place("Nowhere", 0, 0, "999999", false, "");

        WeatherUtils.fetchForecast(forecastInto(report, error), RuntimeEnvironment.getApplication(), nowhere, 0);
        await();

        assertNull(report.get());
        // The failure reaches onError with a fixed message and never reaches onResponse.
        assertEquals("Cannot get data", error.get());
    }

    @Test
    public void fetchCityKeysAndWeatherJsonReturnTheServersCities() throws Exception {
        AtomicReference<ArrayList<Place>> cities = new AtomicReference<>();
        // These callbacks are lambdas that return null, as their function type needs a return
        // value.
        WeatherUtils.fetchCityKeys("New", list -> {
            cities.set(list);
            done.countDown();
            return null;
        }, 0);
        await();
        // The query "New" matches two cities, New York first, returned with lower-case names and
        // with the key in region.
        assertEquals(2, cities.get().size());
        assertEquals("new york, united states", cities.get().get(0).name);
        assertEquals("510103", cities.get().get(0).region);
        assertEquals("newcastle, united kingdom", cities.get().get(1).name);

        // A second latch is needed because done was already released by the city search.
        CountDownLatch details = new CountDownLatch(1);
        AtomicReference<JSONObject> json = new AtomicReference<>();
        WeatherUtils.fetchWeatherJson("510105", object -> {
            json.set(object);
            details.countDown();
            return null;
        }, 0);
        assertTrue(details.await(20, TimeUnit.SECONDS));
        assertEquals("Tokyo", json.get().getString("LocalizedName"));
        assertEquals("Asia/Tokyo", json.get().getJSONObject("TimeZone").getString("Name"));
        assertEquals(35.6762, json.get().getJSONObject("GeoPosition").getDouble("Latitude"), 1e-9);
    }

    @Test
    public void loadWeatherForLocationSavesTheNearestCity() throws Exception {
        AtomicReference<String> name = new AtomicReference<>();
        Context context = RuntimeEnvironment.getApplication();
        WeatherUtils.loadWeatherForLocation(new StringCallback() {
            @Override
            public void onSuccess(String response) {
                name.set(response);
                done.countDown();
            }

            @Override
            public void onError(String errorMessage) {
                done.countDown();
            }
        }, context, 54.9, -1.5, 0);
        await();

        assertEquals("Newcastle, United Kingdom", name.get());
        // Besides the callback, the nearest city's name, its key, the given coordinates and its
        // zone are saved in the "Settings" preferences.
        SharedPreferences prefs = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        assertEquals("Newcastle, United Kingdom", prefs.getString("mylocation", null));
        assertEquals("510104", prefs.getString("mylocation_key", null));
        // Coordinates are stored as floats, so they are compared with a small tolerance.
        assertEquals(54.9f, prefs.getFloat("mylocation_lat", 0), 1e-6);
        assertEquals(-1.5f, prefs.getFloat("mylocation_lon", 0), 1e-6);
        assertEquals("Europe/London", prefs.getString("mylocation_timezone", null));
    }
}
