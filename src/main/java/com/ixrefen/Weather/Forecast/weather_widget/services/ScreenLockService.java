/*
 * The receiver registered in onCreate calls showLockView on each ACTION_SCREEN_OFF broadcast.
 * showLockView inflates the lock layout, wires the slider's callback to removeLockView and adds
 * the view as a full-screen overlay window. lockView is the one view on screen, or null when there
 * is none. Both methods check it, so a second screen-off adds no second view and removing twice
 * does nothing.
 */
package com.ixrefen.Weather.Forecast.weather_widget.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.ixrefen.Weather.Forecast.weather_widget.R;
import com.ixrefen.Weather.Forecast.weather_widget.views.widgets.SlideLockView;

/**
 * Shows the lock view over every window each time the screen turns off, until its slider is
 * pulled to the end. Stopping the service removes it.
 */
public class ScreenLockService extends Service {

    public WindowManager windowManager;
    public View lockView;

    /**
     * Only ACTION_SCREEN_OFF is filtered, so the intent's content is not read.
     */
    public final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showLockView();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    public void showLockView() {
        if (lockView != null)
            return;
        // Inflated with no parent, because the window manager and not a view group becomes its
        // container.
        lockView = LayoutInflater.from(this).inflate(R.layout.lock_screen, null);
        SlideLockView slideLockView = lockView.findViewById(R.id.slide_lock);
        slideLockView.setCallback(this::removeLockView);

        // TYPE_APPLICATION_OVERLAY is the overlay type from Android O on; older releases use
        // TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, type,
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        windowManager.addView(lockView, params);
    }

    public void removeLockView() {
        if (lockView == null)
            return;
        windowManager.removeView(lockView);
        // Cleared so that the next screen-off inflates a fresh view.
        lockView = null;
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate; the view is then removed so no overlay outlives
        // the service.
        unregisterReceiver(screenOffReceiver);
        removeLockView();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
