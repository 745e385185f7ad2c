/*
 * Checks the saved-locations screen. It lists each Place from the Settings preferences with any
 * cached figures from savedData, deletes a place after a confirmation dialog, opens AddLocation
 * from its add button, and finishes with RESULT_OK on back. The test sets the device's default
 * time zone, checks the screen leaves it unchanged, and an @After restores it. A view holder is
 * bound to two rows in turn to check that stale figures are cleared.
 */
package com.ixrefen.Weather.Forecast.weather_widget.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixrefen.Weather.Forecast.weather_widget.R;

import app.cityList.CityAdapter;
import app.model.Place;

import java.util.Arrays;
import java.util.HashSet;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LocationManagerActivityTest {

    /**
     * Captured at construction so restoreTheDeviceZone can undo the change the test makes.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();

    @After
    public void restoreTheDeviceZone() {
        TimeZone.setDefault(deviceZone);
    }

    @Test
    public void listsThePlacesWithTheirCachedFiguresAndDeletesOneAfterConfirmation() throws Exception {
        // A zone unlike either city's, so code that switched the default to a city's zone would
        // fail the zone check below.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        Gson gson = new Gson();
        String paris = gson.toJson(new Place("Paris, France", 48.86, 2.35, "510102", false, "Europe/Paris"));
        String tokyo = gson.toJson(new Place("Tokyo, Japan", 35.68, 139.65, "510105", false, "Asia/Tokyo"));
        SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("Settings", 0);
        // Only Tokyo's key 510105 has cached figures and Paris has none; the reused-holder check
        // relies on this.
        settings.edit().putStringSet("locations", new HashSet<>(Arrays.asList(paris, tokyo)))
                .putString("savedData", "{\"510105\":{\"temp\":\"26°\",\"temp_like_desc\":\"Feels Like 28°\",\"desc\":\"Cloudy\"}}").commit();

        ActivityController<LocationManagerActivity> controller = Robolectric.buildActivity(LocationManagerActivity.class).setup();
        LocationManagerActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.cities_recyclerview);
        // Runs posted layout work so the RecyclerView has its children.
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getChildCount());
        // The set keeps no order, so the Tokyo row is found by its lowercased name and Paris is
        // the other row. For example, a tokyoRow of 1 puts Paris at 1 - 1 = 0.
        int tokyoRow = text(list, 0, R.id.txtlocation).equals("tokyo, japan") ? 0 : 1;
        assertEquals("26°", text(list, tokyoRow, R.id.temp));
        assertEquals("Cloudy", text(list, tokyoRow, R.id.desc));
        // The device's own zone is left as it was.
        assertEquals("America/New_York", TimeZone.getDefault().getID());

        // A row reused for a city with nothing cached shows none of the last city's figures.
        CityAdapter adapter = (CityAdapter) list.getAdapter();
        // A fresh holder of view type 0 is bound to Tokyo and then to Paris. If binding did not
        // clear empty fields, Tokyo's figures would remain.
        CityAdapter.CityViewHolder reused = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(reused, tokyoRow);
        adapter.bindViewHolder(reused, 1 - tokyoRow);
        assertEquals("paris, france", reused.location.getText().toString());
        assertEquals("", reused.temp.getText().toString());
        assertEquals("", reused.desc.getText().toString());

        // Clicking imageView3 and confirming with the dialog's positive button removes Tokyo from
        // both the preferences and the list.
        list.getChildAt(tokyoRow).findViewById(R.id.imageView3).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(new HashSet<>(Arrays.asList(paris)), settings.getStringSet("locations", null));
        assertEquals(1, list.getChildCount());
        assertEquals("paris, france", text(list, 0, R.id.txtlocation));
        activity.findViewById(R.id.add_city_btn).performClick();
        assertEquals(AddLocation.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Back finishes with RESULT_OK, which MainActivity answers by reloading its pages, as
        // MainActivityTest checks.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
