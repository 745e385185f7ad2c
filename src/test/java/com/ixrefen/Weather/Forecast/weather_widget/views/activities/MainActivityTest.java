package com.ixrefen.Weather.Forecast.weather_widget.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import app.api.client.ApiFactory;
import app.host.ShadowRetrofitPlatform;
import app.model.Place;
import app.ui.forecast.ForecastFragment;
import weather.server.WeatherServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2")
public class MainActivityTest {

    private final Gson gson = new Gson();
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Settings", 0);

    private void saveParisAndLondon() {
        prefs.edit().putString("mylocation", "Paris, France").putFloat("mylocation_lat", 48.8566f)
                .putFloat("mylocation_lon", 2.3522f).putString("mylocation_key", "510102")
                .putString("mylocation_timezone", "Europe/Paris")
                .putStringSet("locations", Collections.singleton(
                        gson.toJson(new Place("London", 51.5074, -0.1278, "510101", false, "Europe/London"))))
                .commit();
    }

    @Test
    public void pagesAreTheCurrentLocationThenTheSavedPlacesAndReloadOnOk() {
        saveParisAndLondon();
        // Created only: the pager makes no page, so nothing is fetched.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        Place current = activity.places.get(0);
        assertTrue(current.favorite);
        assertEquals("510102", current.region);
        assertEquals("Europe/Paris", current.description);
        assertEquals("london", activity.places.get(1).name);

        prefs.edit().putStringSet("locations", new HashSet<>(Arrays.asList(prefs.getStringSet("locations", null).iterator().next(),
                gson.toJson(new Place("Berlin", 52.52, 13.405, "510103", false, "Europe/Berlin"))))).commit();
        activity.onActivityResult(1001, Activity.RESULT_CANCELED, null);
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        activity.onActivityResult(1000, Activity.RESULT_OK, null);
        assertEquals(4, activity.viewPager.getAdapter().getCount());
    }

    @Test
    public void eachPageIsFilledWithItsOwnPlace() throws InterruptedException {
        WeatherServer server = WeatherServer.start(0);
        String defaultUrl = ApiFactory.baseUrl;
        ApiFactory.baseUrl = server.url();
        try {
            saveParisAndLondon();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            java.util.List<ForecastFragment> pages = new java.util.ArrayList<>();
            for (Fragment f : activity.getSupportFragmentManager().getFragments())
                if (f instanceof ForecastFragment) pages.add((ForecastFragment) f);
            assertEquals(2, pages.size());
            assertTrue(ShadowRetrofitPlatform.await(() -> pages.get(0).swipeRefresher.getVisibility() == View.VISIBLE
                    && pages.get(1).swipeRefresher.getVisibility() == View.VISIBLE));
            assertEquals("Paris, France", pages.get(0).cityNameText.getText().toString());
            assertEquals("London", pages.get(1).cityNameText.getText().toString());
        } finally {
            ApiFactory.baseUrl = defaultUrl;
            server.stop();
        }
    }
}
