/*
 * Runs both notification services against a local weather server, with London saved as the device
 * location, and checks what they post as foreground notifications. saveLondon starts the server
 * and points the static ApiFactory URL at it; stopServer restores the earlier URL. foreground()
 * polls until a new notification appears, and assertLondon() inflates its small and big
 * RemoteViews to check the rendered text, channel and flags. The hourly test also advances the
 * main looper's clock to check the one-hour refresh and that destroying the service stops it.
 */
package com.ixrefen.Weather.Forecast.weather_widget.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixrefen.Weather.Forecast.weather_widget.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import app.api.client.ApiFactory;
import app.host.ShadowRetrofitPlatform;
import weather.server.WeatherServer;

/** London (key 510101 of the stand-in server: 14.0 °C, "Showers") is the saved location. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2")
public class NotificationServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read when the instance is built, before saveLondon replaces it, so stopServer can put the
     * shared static back.
     */
    private final String defaultUrl = ApiFactory.baseUrl;
    private WeatherServer server;

    @Before
    public void saveLondon() {
        // Port 0 lets the server pick a free port; url() then gives the address the app should
        // call.
        server = WeatherServer.start(0);
        ApiFactory.baseUrl = server.url();
        // commit() writes synchronously, so the services see these keys as soon as they start.
        app.getSharedPreferences("Settings", Context.MODE_PRIVATE).edit()
                .putString("mylocation", "London").putFloat("mylocation_lat", 51.5074f)
                .putFloat("mylocation_lon", -0.1278f).putString("mylocation_key", "510101")
                .putString("mylocation_timezone", "Europe/London").commit();
    }

    @After
    public void stopServer() {
        server.stop();
        ApiFactory.baseUrl = defaultUrl;
    }

    /**
     * Waits until the last foreground notification is non-null and differs by identity from
     * previous. Passing null waits for the first one. The test fails if the wait gives up.
     */
    private Notification foreground(Service service, Notification previous) throws InterruptedException {
        assertTrue(ShadowRetrofitPlatform.await(() -> {
            Notification n = shadowOf(service).getLastForegroundNotification();
            return n != null && n != previous;
        }));
        return shadowOf(service).getLastForegroundNotification();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void assertLondon(Notification notification) {
        // contentView is the collapsed layout. Applying it into a throwaway parent gives real
        // views whose text can be read.
        View small = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("london", text(small, R.id.name));
        assertEquals("14°", text(small, R.id.temp));
        assertEquals("Showers", text(small, R.id.desc));
        // High and low are matched by pattern rather than exact numbers, and a minus sign is
        // allowed.
        assertTrue(text(small, R.id.minmax).matches("H: -?\\d+° L: -?\\d+°"));
        View big = notification.bigContentView.apply(app, new FrameLayout(app));
        assertTrue(text(big, R.id.hour_4_temp).matches("-?\\d+°/-?\\d+°"));
        assertEquals(3, text(big, R.id.hour_4_time).length());
        assertEquals("10001", notification.getChannelId());
        // FLAG_NO_CLEAR stops a clear-all action from removing the notification.
        assertTrue((notification.flags & Notification.FLAG_NO_CLEAR) != 0);
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("10001"));
    }

    @Test
    public void statusServicePostsTheSavedLocationsForecast() throws Exception {
        NotificationService service = Robolectric.buildService(NotificationService.class).create().startCommand(0, 1).get();
        assertLondon(foreground(service, null));
    }

    @Test
    public void anUnknownKeyPostsNothingAndLogsTheError() throws Exception {
        // Replaces the saved key with one the server does not know, so the request fails.
        app.getSharedPreferences("Settings", Context.MODE_PRIVATE).edit().putString("mylocation_key", "999").commit();
        NotificationService service = Robolectric.buildService(NotificationService.class).create().startCommand(0, 1).get();
        // Waits for the error log first, so the null check below runs after the failure has been
        // handled, not before any answer has arrived.
        assertTrue(ShadowRetrofitPlatform.await(() -> !ShadowLog.getLogsForTag("ERR").isEmpty()));
        assertNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void hourlyServicePostsAtOnceRefreshesEveryHourAndStopsWhenDestroyed() throws Exception {
        ServiceController<HourlyNotificationService> controller =
                Robolectric.buildService(HourlyNotificationService.class).create().startCommand(0, 1);
        HourlyNotificationService service = controller.get();
        Notification first = foreground(service, null);
        assertLondon(first);

        // Fifty-nine minutes of idle time must not bring a new notification; assertSame checks
        // identity with the first one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(59));
        assertSame(first, shadowOf(service).getLastForegroundNotification());
        // The sixtieth minute triggers the hourly refresh, which posts a new Notification object.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        Notification refreshed = foreground(service, first);
        assertLondon(refreshed);

        // The test takes an unchanged notificationId as proof that nothing was built after
        // destroy.
        int lastBuild = service.notificationId;
        controller.destroy();
        // Two hours of idle time cover two refresh periods. The sleep and the idle after it let
        // any background answer still in flight reach the main thread before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(lastBuild, service.notificationId);
    }
}
