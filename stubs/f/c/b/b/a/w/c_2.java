// Stand-in for the ad SDK (obfuscated name as the app uses it): loads no ad and calls no server.
package f.c.b.b.a.w;

/** Ad request for the native loader, built from its builder a. */
public class c_2 {
    public c_2(a builder, Object unused) { }

    public static class a { }
}
