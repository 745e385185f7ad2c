// Stand-in for the ad SDK (obfuscated name as the app uses it): loads no ad and calls no server.
package f.c.b.b.a;

import android.content.Context;
import android.widget.FrameLayout;

/** Banner ad view: a plain FrameLayout that stays empty. */
public class i_2 extends FrameLayout {
    public i_2(Context context) {
        super(context);
    }

    public void setAdSize(g_2 size) { }

    public void setAdUnitId(String adUnitId) { }

    /** Loads no ad. */
    public void a(f_2 request) { }
}
