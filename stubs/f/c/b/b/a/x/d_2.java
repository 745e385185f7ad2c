// Stand-in for the ad SDK (obfuscated name as the app uses it): loads no ad and calls no server.
package f.c.b.b.a.x;

import f.c.b.b.a.u;

/** Native ad options, built by a.a() (e: video options). */
public class d_2 {
    public d_2(a builder) { }

    public static class a {
        public u e;

        public d_2 a() {
            return new d_2(this);
        }
    }
}
