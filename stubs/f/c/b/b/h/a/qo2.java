// Stand-in for the ad SDK (obfuscated name as the app uses it): loads no ad and calls no server.
package f.c.b.b.h.a;

import android.os.RemoteException;

/** Interstitial internals: e is the loaded ad, null while none is loaded (always, here). */
public class qo2 {
    public Remote e;

    public interface Remote {
        /** Whether a load is running. */
        boolean t() throws RemoteException;

        /** Whether an ad is loaded. */
        boolean S() throws RemoteException;
    }
}
