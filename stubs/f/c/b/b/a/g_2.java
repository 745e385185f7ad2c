// Stand-in for the ad SDK (obfuscated name as the app uses it): loads no ad and calls no server.
package f.c.b.b.a;

/** Banner ad size. */
public class g_2 {
    public static final g_2 f_3 = new g_2();
}
