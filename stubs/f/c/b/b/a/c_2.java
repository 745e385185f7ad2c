// Stand-in for the ad SDK (obfuscated name as the app uses it): loads no ad and calls no server.
package f.c.b.b.a;

/** Ad listener: every event is empty unless overridden. */
public abstract class c_2 {
    public void s() { }

    public void a(o error) { }

    public void b(int errorCode) { }

    public void t() { }

    public void l() { }

    public void u() { }

    public void k() { }
}
