/*
 * Ends an interstitial attempt started by AdManager.loadInterstitial. Both k() and the error
 * handler stamp "inter_time" in the Settings preferences and then run the stored callback. t()
 * calls a() on the manager's current interstitial once its remote check reports true. Every check
 * reads manager.interstitial at call time rather than an object held here.
 */
package app.ads;

import android.content.SharedPreferences;
import android.os.RemoteException;
import android.util.Log;

import app.callback.SimpleCallback;

import f.c.b.b.a.c_2;
import f.c.b.b.a.o;
import f.c.b.b.h.a.j0;
import f.c.b.b.h.a.qo2;

public class InterstitialAdListener extends c_2 {
    public final SharedPreferences.Editor prefsEditor;
    public final AdManager manager;
    /**
     * May be null; every use checks it first.
     */
    public final SimpleCallback listener;

    public InterstitialAdListener(AdManager adManager, SharedPreferences.Editor editor, SimpleCallback callback) {
        manager = adManager;
        prefsEditor = editor;
        listener = callback;
    }

    @Override
    public void s() { }

    @Override
    public void a(o error) {
        qo2 ad = manager.interstitial.a;
        // If e is null or the remote call throws, loading stays false, so the attempt is still
        // finished.
        boolean loading = false;
        try {
            if (ad.e != null) {
                loading = ad.e.t();
            }
        } catch (RemoteException e) {
            j0.d("#007 Could not call remote method.", e);
        }
        // only finish when no load is still running
        if (!loading) {
            prefsEditor.putLong("inter_time", System.currentTimeMillis()).apply();
            if (listener != null) listener.onComplete();
        }
        Log.d("Ads", "error: " + error.b);
    }

    @Override
    public void t() {
        qo2 ad = manager.interstitial.a;
        // Stays false if e is null or the call throws, and then a() is not called.
        boolean loaded = false;
        try {
            if (ad.e != null) {
                loaded = ad.e.S();
            }
        } catch (RemoteException e) {
            j0.d("#007 Could not call remote method.", e);
        }
        if (loaded)
            manager.interstitial.a();
    }

    @Override
    public void l() { }

    @Override
    public void u() { }

    @Override
    public void k() {
        // Same stamp and callback as the error path, so the time read by loadInterstitial marks
        // when this attempt ended.
        prefsEditor.putLong("inter_time", System.currentTimeMillis()).apply();
        if (listener != null) listener.onComplete();
    }
}
