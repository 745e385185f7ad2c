/*
 * Keeps AppOpenManager's shared state in step with the ad: b() sets isShowingAd, and a() clears
 * the current ad, resets the flag and asks the manager to load another.
 */
package app.ads;

import com.ixrefen.Weather.Forecast.weather_widget.core.ads.AppOpenManager;

import f.c.b.b.a.m_2;

public class AppOpenAdListener extends m_2 {
    public final AppOpenManager manager;

    public AppOpenAdListener(AppOpenManager appOpenManager)
    {
        manager = appOpenManager;
    }

    @Override
    public void a() {
        manager.currentAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void a(f.c.b.b.a.a adError) {}

    @Override
    public void b() {
        AppOpenManager.isShowingAd = true;
    }
}
