// Stand-in for the ad SDK (obfuscated name as the app uses it): loads no ad and calls no server.
package f.c.b.b.h.a;

/** Media content of a native ad. */
public class xo2 {
    public xo2(Object content) { }
}
