// Stand-in for the ad SDK (obfuscated name as the app uses it): loads no ad and calls no server.
package f.c.b.b.a.x;

/**
 * Unified native ad: a() destroys it; b() advertiser, c() body, d() call to action, e() price,
 * f() star rating, g() store. Never loaded by the stand-in.
 */
public abstract class k_2 {
    public abstract void a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract Double f();

    public abstract String g();

    /** Listener for a loaded native ad. */
    public interface a {
        void a(k_2 ad);
    }
}
