// Stand-in for the ad SDK (obfuscated name as the app uses it): loads no ad and calls no server.
package f.c.b.b.a;

/** Full-screen content callback: dismissed a(), failed to show a(error), showed b(). */
public abstract class m_2 {
    public void a() { }

    public void a(a adError) { }

    public void b() { }
}
