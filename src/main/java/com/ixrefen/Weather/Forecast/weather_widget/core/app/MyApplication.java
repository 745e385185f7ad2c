/*
 * Sets up app-wide ad support when the process starts: onCreate initializes the shared AdsClient
 * with a listener that ignores the result, then creates an AppOpenManager for this Application.
 */
package com.ixrefen.Weather.Forecast.weather_widget.core.app;

import android.app.Application;
import android.content.res.Configuration;

import com.ixrefen.Weather.Forecast.weather_widget.core.ads.AppOpenManager;

import app.ads.sdk.core.api.init.InitListener;
import app.ads.sdk.core.api.init.InitStatus;
import app.ads.sdk.core.impl.client.AdsClient;

public class MyApplication extends Application {

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        InitListener listener = new InitListener() {

            @Override
            public void onInitialized(InitStatus initializationStatus) {

            }
        };

        AdsClient.getInstance().initialize(this, null, listener);

        // The manager is not kept in a field, so only what its constructor does with this
        // Application has any effect.
        AppOpenManager appOpenManager = new AppOpenManager(this);

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

}
