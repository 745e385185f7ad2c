// Stand-in for the ad SDK's app-open ad (the app names no class for it, so a plain name):
// loads no ad and calls no server.
package f.c.b.b.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** App-open ad; a load ends, on the main looper, in the callback's load error (no ad). */
public abstract class AppOpenAd {
    public abstract void setFullScreenContentCallback(m_2 callback);

    public abstract void show(Activity activity);

    public static void load(Context context, String adUnitId, f_2 request, final LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new o("No ad: the ad SDK is a stand-in."));
            }
        });
    }

    public abstract static class LoadCallback {
        public abstract void onAdLoaded(AppOpenAd ad);

        public abstract void onAdFailedToLoad(o error);
    }
}
