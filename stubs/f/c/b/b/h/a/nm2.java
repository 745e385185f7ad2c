// Stand-in for the ad SDK (obfuscated name as the app uses it): loads no ad and calls no server.
package f.c.b.b.h.a;

import android.os.RemoteException;

/** Native ad loader builder: takes the ad listener, options and listener; l1() builds the loader. */
public class nm2 {
    public void a(r5 nativeAdListener) throws RemoteException { }

    public void a(x2 options) throws RemoteException { }

    public void a(vk2 adListener) throws RemoteException { }

    public nm2 l1() throws RemoteException {
        return this;
    }
}
