package app.location;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public class LocationResultListener implements OnSuccessListener<LocationSettingsResponse> {

    public final LocationHelper.RequestCallback callback;

    public LocationResultListener(LocationHelper helper, LocationHelper.RequestCallback responseListener) {
        callback = responseListener;
    }
    /**
     * Passes the successful settings check on to the callback.
     *
     * @param response the location settings response
     */
    @Override
    public void onSuccess(LocationSettingsResponse response) {
        if (callback != null) {
            callback.onResult();
        }

    }

}
