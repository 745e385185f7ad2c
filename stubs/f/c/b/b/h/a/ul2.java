// Stand-in for the ad SDK (obfuscated name as the app uses it): loads no ad and calls no server.
package f.c.b.b.h.a;

import android.content.Context;

/** Creates a native ad loader builder through a(context, false). */
public class ul2 {
    public ul2(ol2 factory, Context context, String adUnitId, eb adapterCreator) { }

    public nm2 a(Context context, boolean unused) {
        return new nm2();
    }
}
