/*
 * Checks the rows and switches of MainActivity's side menu, with the activity built fresh for each
 * test and no place saved. click opens the menu with the main screen's button, idles the main
 * looper, clicks a row chosen by a function and returns the last activity started for a result.
 * check then confirms the target screen, the request code and that the menu fragment is gone. The
 * store rows are tested with the package manager resolving either the market link or only the web
 * links. The switch tests check the "Settings" flag saved, the service started or stopped, and the
 * dialog shown when a switch is refused.
 */
package app.ui.forecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixrefen.Weather.Forecast.weather_widget.services.HourlyNotificationService;
import com.ixrefen.Weather.Forecast.weather_widget.services.NotificationService;
import com.ixrefen.Weather.Forecast.weather_widget.services.ScreenLockService;
import com.ixrefen.Weather.Forecast.weather_widget.views.activities.LocationManagerActivity;
import com.ixrefen.Weather.Forecast.weather_widget.views.activities.MainActivity;
import com.ixrefen.Weather.Forecast.weather_widget.views.activities.PrivacyPolicyActivity;
import com.ixrefen.Weather.Forecast.weather_widget.views.activities.RadarActivity;
import com.ixrefen.Weather.Forecast.weather_widget.views.activities.UnitsActivity;
import com.ixrefen.Weather.Forecast.weather_widget.views.activities.WidgetsViewer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.function.Function;

/**
 * The side menu over a MainActivity with no saved place (its one page is AddLocationFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {

    /**
     * The market URI for the app; a handler is registered for it so it resolves, then removed to
     * force the web links.
     */
    private static final String STORE = "market://details?id=com.ixrefen.Weather.Forecast.weather_widget";
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns null when the menu fragment is not attached, which the tests read as the menu being
     * closed.
     */
    private MenuFragment menu() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof MenuFragment) return (MenuFragment) f;
        return null;
    }

    /** Opens the menu with the main screen's button, clicks the row, and returns what it started. */
    private IntentForResult click(Function<MenuFragment, View> row) {
        activity.menuButton.performClick();
        // Fragment transactions commit on the main looper, so it is idled before the menu is
        // looked up and again after the click so closing the menu and starting a screen have run.
        shadowOf(Looper.getMainLooper()).idle();
        row.apply(menu()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the row started nothing.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private Intent check(IntentForResult started, Class<?> screen, int requestCode) {
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // Screens started with plain startActivity record request code -1, while 1000 and 1001
        // mark screens started for a result.
        assertEquals(requestCode, started.requestCode);
        assertNull(menu());
        return started.intent;
    }

    @Test
    public void screenRowsCloseTheMenuAndStartTheirScreen() {
        // Home and the area outside the menu only close it.
        assertNull(click(m -> m.homeButton));
        assertNull(menu());
        assertNull(click(m -> m.outsideMenu));
        assertNull(menu());
        check(click(m -> m.manageLocationButton), LocationManagerActivity.class, 1000);
        Intent radar = check(click(m -> m.radarButton), RadarActivity.class, -1);
        check(click(m -> m.unitsButton), UnitsActivity.class, 1001);
        Intent widgets = check(click(m -> m.widgetsButton), WidgetsViewer.class, -1);
        Intent privacy = check(click(m -> m.privacyButton), PrivacyPolicyActivity.class, -1);

        // From the menu the map shows the saved current location.
        activity.getSharedPreferences("Settings", 0).edit().putString("mylocation", "Paris, France")
                .putFloat("mylocation_lat", 48.8566f).putFloat("mylocation_lon", 2.3522f).commit();
        RadarActivity map = Robolectric.buildActivity(RadarActivity.class, radar).setup().get();
        assertEquals("Paris, France", map.titleText.getText().toString());
        assertTrue(shadowOf(map.webView).getLastLoadedUrl().contains("lat=48.8566"));
        // The widgets screen only has to set up without throwing.
        Robolectric.buildActivity(WidgetsViewer.class, widgets).setup();
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get();
        policy.backButton.performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void storeRowsOpenTheStoreOrElseTheWeb() {
        // With activity checking on, an intent that nothing resolves throws instead of being
        // recorded, which drives the store rows to their web links.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE));
        // A made-up app that claims the market intent so that it resolves.
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.packageName = "store.app";
        storeApp.activityInfo.name = "Store";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(store, storeApp);

        // Rate opens the market link and closes the menu.
        assertEquals(STORE, click(m -> m.rateButton).intent.getDataString());
        assertNull(menu());
        assertEquals(STORE, click(m -> m.proButton).intent.getDataString());
        // The pro row leaves the menu open.
        assertNotNull(menu());

        // Without the market handler, rate falls back to an http link and pro to an https one;
        // both are registered so their starts are recorded.
        shadowOf(activity.getPackageManager()).removeResolveInfosForIntent(store, "store.app");
        for (String web : new String[]{"http://play.google.com/store/apps/details?id=", "https://play.google.com/store/apps/details?id="})
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(web + activity.getPackageName())), storeApp);
        assertEquals("http://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                click(m -> m.rateButton).intent.getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=com.ixrefen.Weather.Forecast.weather_widget",
                click(m -> m.proButton).intent.getDataString());
    }

    @Test
    public void shareRowOffersTheStoreLinkInAChooser() {
        // Share goes through a chooser that wraps an ACTION_SEND carrying the https store link as
        // text.
        Intent chooser = click(m -> m.shareButton).intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(menu());
    }

    @Test
    public void statusSwitchSavesItsStateAndStartsOrStopsTheNotification() {
        activity.menuButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MenuFragment menu = menu();

        // setChecked fires the switch's listener at once, which saves "status" and starts
        // NotificationService; unchecking saves false and stops it.
        menu.statusSwitch.setChecked(true);
        assertTrue(activity.getSharedPreferences("Settings", 0).getBoolean("status", false));
        assertEquals(NotificationService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());

        menu.statusSwitch.setChecked(false);
        assertFalse(activity.getSharedPreferences("Settings", 0).getBoolean("status", true));
        assertEquals(NotificationService.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void hourlySwitchNeedsASavedLocation() {
        activity.menuButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MenuFragment menu = menu();

        // No current location is saved yet, so the switch shows a dialog, turns itself back off
        // and starts nothing.
        menu.notificationSwitch.setChecked(true);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(menu.notificationSwitch.isChecked());
        assertNull(shadowOf(activity).getNextStartedService());

        // With a saved location name, coordinates and key, the same switch is accepted.
        activity.getSharedPreferences("Settings", 0).edit().putString("mylocation", "Paris, France")
                .putFloat("mylocation_lat", 48.8566f).putFloat("mylocation_lon", 2.3522f)
                .putString("mylocation_key", "510102").commit();
        menu.notificationSwitch.setChecked(true);
        assertTrue(activity.getSharedPreferences("Settings", 0).getBoolean("notif", false));
        assertEquals(HourlyNotificationService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());

        menu.notificationSwitch.setChecked(false);
        assertFalse(activity.getSharedPreferences("Settings", 0).getBoolean("notif", true));
        assertEquals(HourlyNotificationService.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void lockScreenSwitchNeedsTheOverlayPermission() {
        activity.menuButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MenuFragment menu = menu();

        // With overlay drawing denied the switch is refused like the hourly one; once allowed it
        // saves "lockscreen" and starts ScreenLockService.
        ShadowSettings.setCanDrawOverlays(false);
        menu.lockScreenSwitch.setChecked(true);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(menu.lockScreenSwitch.isChecked());
        assertNull(shadowOf(activity).getNextStartedService());

        ShadowSettings.setCanDrawOverlays(true);
        menu.lockScreenSwitch.setChecked(true);
        assertTrue(menu.lockScreenSwitch.isChecked());
        assertTrue(activity.getSharedPreferences("Settings", 0).getBoolean("lockscreen", false));
        assertEquals(ScreenLockService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());

        menu.lockScreenSwitch.setChecked(false);
        assertFalse(activity.getSharedPreferences("Settings", 0).getBoolean("lockscreen", true));
        assertEquals(ScreenLockService.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());
    }
}
