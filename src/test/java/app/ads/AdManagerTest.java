/*
 * Runs under Robolectric with the app's own MyApplication, which the first assertion checks. With
 * the default settings, loadInterstitial must call its callback before returning, and loadBanner
 * must add no view.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.LinearLayout;

import com.ixrefen.Weather.Forecast.weather_widget.core.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void withAdsOffTheAppStartsAndEveryAdStepGoesStraightOn() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);

        AdManager manager = new AdManager(app);
        // A one-element array lets the lambda set a flag that the check right after the call can
        // read.
        boolean[] done = {false};
        manager.loadInterstitial(app, () -> done[0] = true);
        assertTrue(done[0]);

        LinearLayout container = new LinearLayout(app);
        manager.loadBanner(app, container);
        assertEquals(0, container.getChildCount());
    }
}
