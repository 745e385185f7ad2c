package com.ixrefen.Weather.Forecast.weather_widget.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import app.model.Place;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void pagesAreTheCurrentLocationThenTheSavedPlacesAndReloadOnOk() {
        Gson gson = new Gson();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Settings", 0);
        prefs.edit().putString("mylocation", "Paris, France").putFloat("mylocation_lat", 48.8566f)
                .putFloat("mylocation_lon", 2.3522f).putString("mylocation_key", "510102")
                .putString("mylocation_timezone", "Europe/Paris")
                .putStringSet("locations", Collections.singleton(
                        gson.toJson(new Place("London", 51.5074, -0.1278, "510101", false, "Europe/London"))))
                .commit();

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
}
