/*
 * Starts ScreenLockService with a plain startService call whenever this receiver gets a broadcast;
 * the intent's action is never checked.
 */
package com.ixrefen.Weather.Forecast.weather_widget.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixrefen.Weather.Forecast.weather_widget.services.ScreenLockService;

public class SystemBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, ScreenLockService.class);
        context.startService(serviceIntent);
    }
}
