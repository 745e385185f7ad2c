/*
 * Every wait goes through ShadowRetrofitPlatform.await, which idles the main looper so that
 * Retrofit callbacks posted there actually run. The launcher class is read from the manifest's
 * launch intent rather than named, and MainActivity is built from the very intent the launcher
 * started. Results go to standard output, and the method asserts nothing.
 */
package app.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixrefen.Weather.Forecast.weather_widget.R;
import com.ixrefen.Weather.Forecast.weather_widget.views.activities.MainActivity;

import app.api.client.ApiFactory;
import weather.server.WeatherServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * The README's start command (not part of the test run: its name matches none of surefire's
 * default includes): starts the stand-in weather server, plays the user (grants the location
 * permission) and the device (a network location in London, Play services through
 * ShadowSettingsClient), starts the app's launcher activity, follows it into MainActivity and
 * prints the texts the first page shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowRetrofitPlatform.class, ShadowSettingsClient.class},
        instrumentedPackages = {"retrofit2", "com.google.android.gms.location"})
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server pick a free port. Its URL goes into ApiFactory.baseUrl before any
        // activity starts.
        WeatherServer server = WeatherServer.start(0);
        ApiFactory.baseUrl = server.url();
        System.out.println("Weather server: " + server.url());

        Application app = RuntimeEnvironment.getApplication();
        // Granted up front, so the app's permission checks for either location permission pass.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager device = shadowOf(app.getSystemService(LocationManager.class));
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(51.5074);
        here.setLongitude(-0.1278);
        // The provider must be enabled as well as hold the fix for LocationManager to report the
        // London coordinates.
        device.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        device.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Intent[] next = new Intent[1];
        // Polls until the launcher has started MainActivity. peekNextStartedActivity leaves the
        // intent queued, so each poll sees it again, and next[0] keeps it for the build below.
        ShadowRetrofitPlatform.await(() -> (next[0] = shadowOf(launcher).peekNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(MainActivity.class.getName()));
        System.out.println(launcher.getClass().getSimpleName() + " saved the location: "
                + app.getSharedPreferences("Settings", 0).getString("mylocation", null));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        // Ready means the first page has a view and its temp text is no longer empty, that is, a
        // forecast has been bound to it.
        ShadowRetrofitPlatform.await(() -> page(main) != null
                && ((TextView) page(main).findViewById(R.id.temp)).getText().length() > 0);
        System.out.println("MainActivity, first page:");
        print(page(main));
        server.stop();
    }

    private static View page(MainActivity main) {
        // Index 0 of the fragment manager's list is taken as the first page. An empty list or a
        // fragment without a view gives null, so the wait keeps polling.
        Fragment page = main.getSupportFragmentManager().getFragments().isEmpty() ? null
                : main.getSupportFragmentManager().getFragments().get(0);
        return page == null ? null : page.getView();
    }

    private static void print(View view) {
        // A hidden view is skipped with its whole subtree. A visible text view prints its text,
        // prefixed with its resource entry name when it has an id.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
            System.out.println("  " + id + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
