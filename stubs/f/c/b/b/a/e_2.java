// Stand-in for the ad SDK (obfuscated name as the app uses it): loads no ad and calls no server.
package f.c.b.b.a;

import android.content.Context;

import f.c.b.b.h.a.nm2;

/** Native ad loader. */
public class e_2 {
    public e_2(Context context, nm2 loader) { }

    /** Loads no ad. */
    public void a(f.c.b.b.a.w.c_2 request) { }
}
