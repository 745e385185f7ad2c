// Stand-in for the ad SDK (obfuscated name as the app uses it): loads no ad and calls no server.
package f.c.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import f.c.b.b.h.a.qo2;

/** Interstitial ad: a load ends, on the main looper, in the listener's load error (no ad). */
public class n_2 {
    public final qo2 a = new qo2();
    public c_2 listener;

    public n_2(Context context) { }

    public void a(String adUnitId) { }

    public void a(c_2 adListener) {
        listener = adListener;
    }

    public void a(f_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.a(new o("No ad: the ad SDK is a stand-in."));
            }
        });
    }

    /** Shows nothing: no ad is ever loaded. */
    public void a() { }
}
