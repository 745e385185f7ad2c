// Stand-in for the ad SDK (obfuscated name as the app uses it): loads no ad and calls no server.
package f.c.b.b.a;

/** Ad error: its message. */
public class a {
    public final String b;

    public a(String message) {
        b = message;
    }
}
