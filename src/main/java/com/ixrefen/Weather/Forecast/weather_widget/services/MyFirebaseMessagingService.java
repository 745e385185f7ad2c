package com.ixrefen.Weather.Forecast.weather_widget.services;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Only onNewToken is overridden, so every other messaging callback keeps
 * FirebaseMessagingService's behavior.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String newToken) {
        Log.e("FCM", "The new token is " + newToken);
    }
}
