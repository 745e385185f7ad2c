// Stand-in for the ad SDK (obfuscated name as the app uses it): loads no ad and calls no server.
package f.c.b.b.h.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import f.c.b.b.a.x.k_2;

/** Unified native ad implementation: a its remote side (d() headline, H() media), c its icon. */
public abstract class g5 extends k_2 {
    public Remote a;
    public Image c;

    public interface Remote {
        String d() throws RemoteException;

        Object H() throws RemoteException;
    }

    public static class Image {
        public Drawable b_3;
    }
}
