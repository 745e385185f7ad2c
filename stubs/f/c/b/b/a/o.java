// Stand-in for the ad SDK (obfuscated name as the app uses it): loads no ad and calls no server.
package f.c.b.b.a;

/** Load error handed to an ad listener. */
public class o extends a {
    public o(String message) {
        super(message);
    }
}
