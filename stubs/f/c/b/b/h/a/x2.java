// Stand-in for the ad SDK (obfuscated name as the app uses it): loads no ad and calls no server.
package f.c.b.b.h.a;

import f.c.b.b.a.x.d_2;

/** Wraps native ad options. */
public class x2 {
    public final d_2 options;

    public x2(d_2 options) {
        this.options = options;
    }
}
