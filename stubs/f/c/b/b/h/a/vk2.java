// Stand-in for the ad SDK (obfuscated name as the app uses it): loads no ad and calls no server.
package f.c.b.b.h.a;

import f.c.b.b.a.c_2;

/** Wraps an ad listener. */
public class vk2 {
    public final c_2 listener;

    public vk2(c_2 listener) {
        this.listener = listener;
    }
}
