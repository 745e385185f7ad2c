// Stand-in for the ad SDK (obfuscated name as the app uses it): loads no ad and calls no server.
package f.c.b.b.h.a;

import f.c.b.b.a.x.k_2;

/** Wraps the listener for a loaded native ad. */
public class r5 {
    public final k_2.a listener;

    public r5(k_2.a listener) {
        this.listener = listener;
    }
}
