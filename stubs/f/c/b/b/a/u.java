// Stand-in for the ad SDK (obfuscated name as the app uses it): loads no ad and calls no server.
package f.c.b.b.a;

/** Video options, built from its builder a (a: start muted). */
public class u {
    public u(a builder, Object unused) { }

    public static class a {
        public boolean a = true;
    }
}
