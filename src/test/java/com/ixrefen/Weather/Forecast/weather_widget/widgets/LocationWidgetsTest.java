/*
 * Robolectric tests of the four location widget providers against a local WeatherServer. Before
 * each test the server starts and ApiFactory.baseUrl is pointed at it; after each test the server
 * stops and the previous URL is put back. With a London location saved in Settings, each
 * provider's widget is created through ShadowAppWidgetManager and checked once its name fills:
 * hourly cells for the first three, daily columns for the fourth. With no location saved, each
 * widget must show its message, an empty name and a tap listener.
 */
package com.ixrefen.Weather.Forecast.weather_widget.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.view.View;
import android.widget.TextView;

import com.ixrefen.Weather.Forecast.weather_widget.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import app.api.client.ApiFactory;
import app.host.ShadowRetrofitPlatform;
import weather.server.WeatherServer;

/** London (key 510101 of the stand-in server: 14.0 °C, "Showers") as the saved location. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2")
public class LocationWidgetsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    /**
     * Captured when the test object is built, before startServer changes the static field, so
     * stopServer can put it back for later tests.
     */
    private final String defaultUrl = ApiFactory.baseUrl;
    private WeatherServer server;

    @Before
    public void startServer() {
        // Port 0 lets the server take any free port; url() then gives the address the widgets'
        // requests must use.
        server = WeatherServer.start(0);
        ApiFactory.baseUrl = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
        ApiFactory.baseUrl = defaultUrl;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Adds one widget of the provider and waits until its name is filled. */
    private View filled(Class<? extends AppWidgetProvider> provider, int layout) throws InterruptedException {
        int id = widgets.createWidget(provider, layout);
        // The report arrives asynchronously, so the name is polled until it reads London; if await
        // gives up and returns false, the test fails here.
        assertTrue(ShadowRetrofitPlatform.await(() -> text(widgets.getViewFor(id), R.id.name).equals("London")));
        View view = widgets.getViewFor(id);
        // Shown as whole degrees with a degree sign and no decimal part.
        assertEquals("14°", text(view, R.id.temp));
        assertEquals("Showers", text(view, R.id.desc));
        // Highs and lows may be negative and of any length, e.g. H: 16° L: -2°.
        assertTrue(text(view, R.id.temp_desc).matches("H: -?\\d+° L: -?\\d+°"));
        assertEquals(View.GONE, view.findViewById(R.id.message).getVisibility());
        return view;
    }

    @Test
    public void eachWidgetFillsItsViewsFromTheSavedLocationsReport() throws Exception {
        // commit stores the location synchronously, so it is present before createWidget makes
        // each provider update.
        app.getSharedPreferences("Settings", 0).edit()
                .putString("mylocation", "London").putFloat("mylocation_lat", 51.5074f)
                .putFloat("mylocation_lon", -0.1278f).putString("mylocation_key", "510101")
                .putString("mylocation_timezone", "Europe/London").commit();

        Class<?>[] hourly = {LocationWidget.class, LocationWidget2.class, LocationWidget3.class};
        int[] layouts = {R.layout.widget, R.layout.widget2, R.layout.widget3};
        // hourly and layouts are parallel arrays: provider i is created with layout i.
        for (int i = 0; i < hourly.length; i++) {
            @SuppressWarnings("unchecked")
            View view = filled((Class<? extends AppWidgetProvider>) hourly[i], layouts[i]);
            assertTrue(text(view, R.id.hour_5_time).matches("\\d\\d:\\d\\d"));
            assertTrue(text(view, R.id.hour_5_temp).matches("-?\\d+°"));
        }

        View daily = filled(LocationWidget4.class, R.layout.widget4);
        assertEquals(View.VISIBLE, daily.findViewById(R.id.maxContainer).getVisibility());
        assertEquals(View.VISIBLE, daily.findViewById(R.id.minContainer).getVisibility());
        assertEquals(View.VISIBLE, daily.findViewById(R.id.timeContainer).getVisibility());
        assertEquals(3, text(daily, R.id.hour_4_time).length());
        assertTrue(text(daily, R.id.hour_4_max).matches("-?\\d+°"));
        assertTrue(text(daily, R.id.hour_4_min).matches("-?\\d+°"));
    }

    @Test
    public void withoutASavedLocationEachWidgetShowsTheMessage() {
        // Nothing is saved to Settings here, and the views are checked right after createWidget
        // without any wait.
        Class<?>[] providers = {LocationWidget.class, LocationWidget2.class, LocationWidget3.class, LocationWidget4.class};
        int[] layouts = {R.layout.widget, R.layout.widget2, R.layout.widget3, R.layout.widget4};
        for (int i = 0; i < providers.length; i++) {
            @SuppressWarnings("unchecked")
            View view = widgets.getViewFor(widgets.createWidget((Class<? extends AppWidgetProvider>) providers[i], layouts[i]));
            assertEquals(View.VISIBLE, view.findViewById(R.id.message).getVisibility());
            assertEquals("", text(view, R.id.name));
            // The views are handed to the widget, so a tap opens the app.
            assertTrue(view.findViewById(R.id.widget).hasOnClickListeners());
        }
    }
}
