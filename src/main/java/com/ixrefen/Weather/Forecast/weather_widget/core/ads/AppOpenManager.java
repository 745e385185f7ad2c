/*
 * Registers itself for the application's activity callbacks and starts the first load at once. A
 * loaded ad stays in currentAd until it is used. Each activity start shows it when ads are
 * enabled, no ad is showing and one is held; otherwise that start asks for a new load. The show
 * gets an AppOpenAdListener built around this manager as its full-screen callback.
 */
package com.ixrefen.Weather.Forecast.weather_widget.core.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import app.ads.AppOpenAdListener;
import app.location.DefaultValues;

import f.c.b.b.a.AppOpenAd;
import f.c.b.b.a.f_2;
import f.c.b.b.a.o;

/**
 * App-open ad: loads one when created and shows it when an activity of the app starts. Nothing
 * loads or shows while DefaultValues.enabledFlag is false.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public static boolean isShowingAd = false;
    public final Application application;
    public AppOpenAd currentAd;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    public void loadAd() {
        // Holding an ad already makes this return early, so repeated activity starts don't request
        // another while one waits to be shown.
        if (!DefaultValues.enabledFlag || currentAd != null) return;
        AppOpenAd.load(application, DefaultValues.blankText, new f_2(new f_2.a()), new AppOpenAd.LoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                currentAd = ad;
            }

            @Override
            public void onAdFailedToLoad(o error) {
                // A failed load leaves currentAd null, so the next activity start tries again
                // through loadAd.
                Log.d("Ads", "error: " + error.b);
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (DefaultValues.enabledFlag && !isShowingAd && currentAd != null) {
            currentAd.setFullScreenContentCallback(new AppOpenAdListener(this));
            currentAd.show(activity);
        } else {
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

    @Override
    public void onActivityResumed(Activity activity) { }

    @Override
    public void onActivityPaused(Activity activity) { }

    @Override
    public void onActivityStopped(Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityDestroyed(Activity activity) { }
}
