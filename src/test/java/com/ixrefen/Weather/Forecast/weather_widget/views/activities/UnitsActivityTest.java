/*
 * Robolectric tests of UnitsActivity's two exits, checked through the Settings preferences.
 * Pressing done after picking one button in each unit group must write every choice and finish
 * with RESULT_OK. Pressing back after changing seeded choices must leave the stored values as they
 * were and finish with RESULT_CANCELED.
 */
package com.ixrefen.Weather.Forecast.weather_widget.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;

import com.ixrefen.Weather.Forecast.weather_widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnitsActivityTest {

    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Settings", 0);

    @Test
    public void doneSavesEveryChoice() {
        UnitsActivity units = Robolectric.buildActivity(UnitsActivity.class).setup().get();
        units.fahrenheitButton.performClick();
        units.hour12Button.performClick();
        units.inchButton.performClick();
        units.miButton.performClick();
        // Meter is clicked after mi in the same group, so the last click wins: meter takes the
        // filled right-end drawable, mi drops back to its stroked middle one, and wind_unit is
        // saved as m.
        units.meterButton.performClick();
        units.offButton.performClick();
        assertEquals(R.drawable.rounded_filled_right, shadowOf(units.meterButton.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.rounded_stroke_middle, shadowOf(units.miButton.getBackground()).getCreatedFromResId());

        units.doneButton.performClick();
        assertEquals("f", prefs.getString("temp_unit", null));
        // The defaults passed to each getter differ from the expected values, so a missing key
        // fails the assertion instead of passing by default.
        assertEquals(12, prefs.getInt("time_unit", 0));
        assertEquals("inch", prefs.getString("perc_unit", null));
        assertEquals("m", prefs.getString("wind_unit", null));
        assertFalse(prefs.getBoolean("pressure_unit", true));
        assertEquals(Activity.RESULT_OK, shadowOf(units).getResultCode());
        assertTrue(units.isFinishing());
    }

    @Test
    public void backDiscardsTheChoices() {
        // commit writes synchronously, so the seeded values are stored before setup, and the
        // activity starts with fahrenheit already selected.
        prefs.edit().putString("temp_unit", "f").putBoolean("pressure_unit", false).commit();
        UnitsActivity units = Robolectric.buildActivity(UnitsActivity.class).setup().get();
        assertEquals(R.drawable.rounded_filled_right, shadowOf(units.fahrenheitButton.getBackground()).getCreatedFromResId());
        units.celsiusButton.performClick();
        units.onButton.performClick();

        units.backButton.performClick();
        assertEquals("f", prefs.getString("temp_unit", null));
        assertFalse(prefs.getBoolean("pressure_unit", true));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(units).getResultCode());
        assertTrue(units.isFinishing());
    }
}
