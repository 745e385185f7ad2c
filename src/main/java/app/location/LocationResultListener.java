package app.location;

public class LocationResultListener implements f.c.b.b.n.h_2<f.c.b.b.i.g_2> {

    public final LocationHelper.RequestCallback callback;

    public LocationResultListener(LocationHelper asyncManager, LocationHelper.RequestCallback responseListener) {
        callback = responseListener;
    }
    /**
     * Passes the successful settings check on to the callback.
     *
     * @param response the location settings response
     */
    @Override
    public void a(f.c.b.b.i.g_2 response) {
        if (callback != null) {
            callback.onResult();
        }

    }

}
