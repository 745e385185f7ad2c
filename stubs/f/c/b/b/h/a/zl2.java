// Stand-in for the ad SDK (obfuscated name as the app uses it): loads no ad and calls no server.
package f.c.b.b.h.a;

/** Holds the client factory: zl2.j.b. */
public class zl2 {
    public static final zl2 j = new zl2();
    public final ol2 b = new ol2();
}
