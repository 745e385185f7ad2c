/*
 * Checks the splash screen's start-up paths. With location permission, it reads the device
 * position, looks it up on a local server, saves it to Settings and opens MainActivity. Without
 * permission, it asks once and opens MainActivity after any answer. When providers are off or
 * location settings need a fix, it opens MainActivity with no saved location. Every test starts
 * with a network fix near Paris. ShadowSettingsClient.failure sets the outcome of the settings
 * check and is reset in tearDown. opensMain() drains the queue of started activities looking for
 * MainActivity.
 */
package com.ixrefen.Weather.Forecast.weather_widget.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.ixrefen.Weather.Forecast.weather_widget.R;

import app.api.client.ApiFactory;
import app.host.ShadowRetrofitPlatform;
import app.host.ShadowSettingsClient;
import weather.server.WeatherServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowRetrofitPlatform.class, ShadowSettingsClient.class},
        instrumentedPackages = {"retrofit2", "com.google.android.gms.location"})
public class SplashActivityTest {

    private WeatherServer server;
    private Application app;
    private ShadowLocationManager device;

    @Before
    public void setUp() {
        server = WeatherServer.start(0);
        ApiFactory.baseUrl = server.url();
        app = RuntimeEnvironment.getApplication();
        device = shadowOf(app.getSystemService(LocationManager.class));
        // A last known network fix, so the screen can have a position without waiting for updates.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(48.86);
        here.setLongitude(2.35);
        device.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        device.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
    }

    @After
    public void tearDown() {
        // This is static, so a failure set by one test must be cleared before the next test runs.
        ShadowSettingsClient.failure = null;
        ApiFactory.baseUrl = "https://api.accuweather.com";
        server.stop();
    }

    private SharedPreferences settings() {
        return app.getSharedPreferences("Settings", 0);
    }

    // A field rather than a local because the await lambda assigns to it, and lambdas cannot
    // assign captured locals. It is reset on each opensMain call.
    private boolean main;

    /** Whether the activity has started MainActivity, waiting for the server's answer if asked. */
    private boolean opensMain(Activity splash, boolean wait) throws InterruptedException {
        main = false;
        // With wait false the condition holds at once, so the queue is drained a single time and
        // the result reflects only what has started so far.
        ShadowRetrofitPlatform.await(() -> {
            // Each started intent is taken off the queue, so a later call sees only activities
            // started after this one. main stays true once any of them is MainActivity.
            for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; )
                main |= next.getComponent() != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
            return main || !wait;
        });
        return main;
    }

    @Test
    public void withPermissionSavesTheDeviceLocationFromTheServerThenOpensMain() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertTrue(opensMain(splash, true));
        assertEquals("Paris, France", settings().getString("mylocation", null));
        assertEquals("510102", settings().getString("mylocation_key", null));
        assertEquals(48.86f, settings().getFloat("mylocation_lat", 0), 0.001f);
        // A temperature unit is stored alongside the location, and the assertion expects "c".
        assertEquals("c", settings().getString("temp_unit", null));

        // The location requests end with the next fix, so nothing is left listening.
        Location moved = new Location(LocationManager.NETWORK_PROVIDER);
        moved.setLatitude(48.87);
        moved.setLongitude(2.36);
        device.simulateLocation(moved);
        ShadowLooper.idleMainLooper();
        // Idling delivers the simulated fix, and afterwards no listener may remain registered.
        assertTrue(device.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void withoutPermissionAsksOnlyOnTheFirstStartAndOpensMainEitherWay() throws Exception {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(first).getLastRequestedPermission().requestedPermissions[0]);
        // Nothing opens while the permission request is still pending.
        assertFalse(opensMain(first, false));
        // The denial is passed straight into the callback, after which MainActivity must open.
        first.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(opensMain(first, false));

        // A second start asks for no permission and still opens MainActivity, and no location is
        // ever saved.
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shadowOf(second).getLastRequestedPermission());
        assertTrue(opensMain(second, false));
        assertNull(settings().getString("mylocation", null));
    }

    @Test
    public void locationOffOnTheDeviceShowsTheToastAndOpensMainWithoutALocation() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With both providers disabled, the screen takes location as switched off on the device.
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        device.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertTrue(opensMain(splash, true));
        assertEquals(app.getString(R.string.gps_off), ShadowToast.getTextOfLatestToast());
        assertNull(settings().getString("mylocation", null));
    }

    @Test
    public void settingsToResolveAreAskedForAsRequest1002AndRefusingOpensMain() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The PendingIntent only gives the exception a resolution to launch, and its intent is
        // empty.
        PendingIntent dialog = PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        ShadowSettingsClient.failure = new ResolvableApiException(
                new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null, dialog));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertFalse(opensMain(splash, false));
        // The resolution is launched as an intent-sender request, which the shadow records with
        // request code 1002.
        assertEquals(1002, shadowOf(splash).getLastIntentSenderRequest().requestCode);
        // Refusing the settings dialog is passed back by hand; MainActivity then opens with no
        // saved location.
        splash.onActivityResult(1002, Activity.RESULT_CANCELED, null);
        assertTrue(opensMain(splash, true));
        assertNull(settings().getString("mylocation", null));
    }
}
