/*
 * Checks the screen-lock overlay. A screen-off broadcast adds one lock view to the window manager,
 * sliding its button to the end removes it, and destroying the service removes it and stops any
 * further reaction. overlays() reads the views added through the shadow window manager,
 * screenOff() sends the broadcast and drains the main looper, and touch() dispatches synthetic
 * motion events. A last test checks that the boot receiver starts the service.
 */
package com.ixrefen.Weather.Forecast.weather_widget.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.ixrefen.Weather.Forecast.weather_widget.R;
import com.ixrefen.Weather.Forecast.weather_widget.receivers.SystemBootReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenLockServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private List<View> overlays() {
        // The shadow window manager records the views added to it, so its list stands for the
        // overlays on screen.
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews();
    }

    private void screenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Broadcasts are delivered on the main looper, so idling it makes the receiver run before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are the same instant, and the meta state is 0.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void screenOffShowsTheLockViewAndSlidingToTheEndRemovesIt() {
        Robolectric.buildService(ScreenLockService.class).create().startCommand(0, 1);
        screenOff();
        // A second screen-off must not stack another lock view, so the count stays at 1.
        screenOff();
        assertEquals(1, overlays().size());

        View lock = overlays().get(0);
        // Nothing lays the overlay out in this test, so it is measured and laid out at 600 by 1000
        // by hand. This gives the button real bounds to aim the touches at.
        lock.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        lock.layout(0, 0, 600, 1000);
        View slide = lock.findViewById(R.id.slide_lock);
        View button = slide.findViewById(R.id.lock_btn);
        // Every touch uses the button's vertical centre, so it lands on the button.
        float y = button.getTop() + button.getHeight() / 2f;

        // Halfway back is not the end: the slider snaps back and the lock stays.
        touch(slide, MotionEvent.ACTION_DOWN, button.getLeft() + 5, y);
        touch(slide, MotionEvent.ACTION_MOVE, button.getLeft() + 60, y);
        touch(slide, MotionEvent.ACTION_UP, button.getLeft() + 60, y);
        assertEquals(1, overlays().size());

        touch(slide, MotionEvent.ACTION_DOWN, button.getLeft() + 5, y);
        // Moving to twice the slider's width goes past its end, which the service takes as an
        // unlock.
        touch(slide, MotionEvent.ACTION_MOVE, slide.getWidth() * 2, y);
        touch(slide, MotionEvent.ACTION_UP, slide.getWidth() * 2, y);
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void stoppingTheServiceRemovesTheLockViewAndStopsListening() {
        ServiceController<ScreenLockService> controller = Robolectric.buildService(ScreenLockService.class).create();
        screenOff();
        assertEquals(1, overlays().size());
        // Destroying removes the view. The screen-off that follows checks the receiver is gone,
        // since a live receiver would add a new view.
        controller.destroy();
        assertTrue(overlays().isEmpty());
        screenOff();
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void bootReceiverStartsTheService() {
        // The receiver is called directly with the boot action, and the shadow application records
        // the service it starts.
        new SystemBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(ScreenLockService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
