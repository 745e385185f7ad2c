/*
 * Drives the add-location screen against a local weather server. A query lists its matches, and
 * clicking a row's add button saves that place and finishes with RESULT_OK. Adding the same name
 * again shows a toast and saves nothing new. addMatch() types the query, waits for two rows,
 * clicks the named row, then waits for either finishing or a toast. The saved place is read back
 * from the Settings preferences as Gson JSON.
 */
package com.ixrefen.Weather.Forecast.weather_widget.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixrefen.Weather.Forecast.weather_widget.R;

import app.api.client.ApiFactory;
import app.host.ShadowRetrofitPlatform;
import app.model.Place;
import weather.server.WeatherServer;

import java.util.Set;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2")
public class AddLocationTest {

    private WeatherServer server;

    @Before
    public void setUp() {
        server = WeatherServer.start(0);
        ApiFactory.baseUrl = server.url();
    }

    @After
    public void tearDown() {
        // Puts the static base URL back to its fixed default, because every test shares
        // ApiFactory.baseUrl.
        ApiFactory.baseUrl = "https://api.accuweather.com";
        server.stop();
    }

    /** Types the query and, once the list shows its two matches, adds the one of that name. */
    private AddLocation addMatch(String query, String name) throws Exception {
        AddLocation activity = Robolectric.buildActivity(AddLocation.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.addlocatonrec);
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery(query, false);
        // Fails the test if the list never reaches two rows; the query "New" is expected to give
        // exactly two matches.
        assertTrue(ShadowRetrofitPlatform.await(() -> list.getChildCount() == 2));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.txtlocation)).getText().toString().equals(name))
                list.getChildAt(i).findViewById(R.id.btnconsadd).performClick();
        }
        // This wait's result is not asserted, because callers check finishing or the toast
        // themselves.
        ShadowRetrofitPlatform.await(() -> activity.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    @Test
    public void searchListsTheMatchesAndAddingSavesThePlaceOnceByName() throws Exception {
        AddLocation first = addMatch("New", "new york, united states");

        assertTrue(first.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
        SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("Settings", 0);
        Set<String> locations = settings.getStringSet("locations", null);
        assertEquals(1, locations.size());
        // Each set entry is a Place serialized by Gson. As the assertions show, region holds the
        // location key and description holds the time zone.
        Place saved = new Gson().fromJson(locations.iterator().next(), Place.class);
        assertEquals("new york, united states", saved.name);
        assertEquals("510103", saved.region);
        assertEquals(40.7128, saved.latitude, 1e-4);
        assertEquals("America/New_York", saved.description);
        // savedData maps location keys to cached figures, and the new key must appear in it after
        // adding.
        assertTrue(new JSONObject(settings.getString("savedData", "{}")).has("510103"));

        // Cleared so that the toast read below can only come from the second attempt.
        ShadowToast.reset();
        AddLocation second = addMatch("New", "new york, united states");
        assertFalse(second.isFinishing());
        assertEquals(first.getString(R.string.exist), ShadowToast.getTextOfLatestToast());
        // Still one entry: the duplicate name is turned away and nothing is saved.
        assertEquals(1, settings.getStringSet("locations", null).size());
    }
}
