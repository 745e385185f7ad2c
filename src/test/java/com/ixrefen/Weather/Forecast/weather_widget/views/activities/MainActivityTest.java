/*
 * Checks the main screen's pager. The saved device location is the first page, followed by each
 * saved Place, and the pages reload when request 1000 returns OK. Every page is filled with its
 * own place's forecast from a local server, even after recreation or a fast swipe. The @Before and
 * @After methods point the static ApiFactory URL at the server and back. allPagesFilled() polls
 * until the fragment manager holds one ForecastFragment per place and each shows its refresher,
 * which the tests take as the filled state.
 */
package com.ixrefen.Weather.Forecast.weather_widget.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
    /**
     * Read when the instance is built, before startServer overwrites it.
     */
    private final String defaultUrl = ApiFactory.baseUrl;
    private WeatherServer server;
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Settings", 0);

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

    /**
     * Saves Paris as the device location and London as the single saved Place.
     */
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
        // The count is 3 with one device location and one saved place; after Berlin is added
        // below, the count is expected to be 4.
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        Place current = activity.places.get(0);
        // The device location becomes a favorite Place whose region is its key and whose
        // description is its time zone.
        assertTrue(current.favorite);
        assertEquals("510102", current.region);
        assertEquals("Europe/Paris", current.description);
        assertEquals("london", activity.places.get(1).name);

        // Keeps the existing London entry and adds Berlin. commit() writes the change before
        // either result is delivered.
        prefs.edit().putStringSet("locations", new HashSet<>(Arrays.asList(prefs.getStringSet("locations", null).iterator().next(),
                gson.toJson(new Place("Berlin", 52.52, 13.405, "510103", false, "Europe/Berlin"))))).commit();
        // A cancel under request 1001 leaves the count at 3, while 1000 with RESULT_OK rebuilds
        // the pages to 4.
        activity.onActivityResult(1001, Activity.RESULT_CANCELED, null);
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        activity.onActivityResult(1000, Activity.RESULT_OK, null);
        assertEquals(4, activity.viewPager.getAdapter().getCount());
    }

    /** Saves Newcastle as the current location and Cairo and Tokyo as places, and starts the main screen. */
    private ActivityController<MainActivity> startWithThreePlaces() {
        prefs.edit().putString("mylocation", "Newcastle").putFloat("mylocation_lat", 54.9783f)
                .putFloat("mylocation_lon", -1.6178f).putString("mylocation_key", "510104")
                .putString("mylocation_timezone", "Europe/London")
                .putStringSet("locations", new HashSet<>(Arrays.asList(
                        gson.toJson(new Place("Cairo", 30.0444, 31.2357, "510107", false, "Africa/Cairo")),
                        gson.toJson(new Place("Tokyo", 35.6762, 139.6503, "510105", false, "Asia/Tokyo")))))
                .commit();
        // setup() takes the activity through create, start and resume, so the pager builds its
        // pages and fetching begins.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Waits until the activity holds a page for each of its places, and every page is filled. */
    private boolean allPagesFilled(MainActivity activity) throws InterruptedException {
        return ShadowRetrofitPlatform.await(() -> {
            int pages = 0;
            // Fragments other than forecast pages are skipped. A forecast page whose refresher is
            // not yet visible counts as unfilled, so the poll keeps going.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (!(f instanceof ForecastFragment)) continue;
                if (((ForecastFragment) f).swipeRefresher.getVisibility() != View.VISIBLE) return false;
                pages++;
            }
            // The page count must equal places.size(), so a missing page also counts as not
            // filled.
            return pages == activity.places.size();
        });
    }

    @Test
    public void aRecreatedMainScreenFillsItsPagesAgain() throws InterruptedException {
        ActivityController<MainActivity> controller = startWithThreePlaces();
        assertTrue(allPagesFilled(controller.get()));
        // Recreation destroys and rebuilds the activity, and the new pages must be filled again.
        controller.recreate();
        assertTrue(allPagesFilled(controller.get()));
    }

    @Test
    public void aPageSwipedPastBeforeItsAnswerIsStillFilled() throws InterruptedException {
        MainActivity activity = startWithThreePlaces().get();
        // Two quick swipes: the first page leaves the pager's reach before its answer comes.
        activity.viewPager.setCurrentItem(3, false);
        assertTrue(allPagesFilled(activity));
    }

    @Test
    public void eachPageIsFilledWithItsOwnPlace() throws InterruptedException {
        saveParisAndLondon();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(allPagesFilled(activity));
        // Fragments are read in the order the manager holds them: the device location's page
        // first, then London's. These names are shown as saved, not lowercased.
        java.util.List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        assertEquals("Paris, France", ((ForecastFragment) pages.get(0)).cityNameText.getText().toString());
        assertEquals("London", ((ForecastFragment) pages.get(1)).cityNameText.getText().toString());
    }
}
