package com.ixrefen.Weather.Forecast.weather_widget.services;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Only a is overridden, so every other messaging callback keeps FirebaseMessagingService's
 * behavior.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void a(String newToken) {
        Log.e("FCM", "The new token is " + newToken);
    }
}
