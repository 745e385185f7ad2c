// Stand-in for the ad SDK (obfuscated name as the app uses it): loads no ad and calls no server.
package f.c.b.b.a;

/** Ad request, built from its builder a. */
public class f_2 {
    public f_2(a builder) { }

    public static class a { }
}
