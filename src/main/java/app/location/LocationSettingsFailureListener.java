package app.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Handles location settings that prevent a location request.
 */


public class LocationSettingsFailureListener implements OnFailureListener {

    public final LocationHelper owner;

    /**
     * @param helper the helper whose context is used
     */
    public LocationSettingsFailureListener(LocationHelper helper) {
        owner = helper;
    }


    /**
     * Alerts the user that their device settings are preventing us from submitting a request for location.
     *
     * @param e
     */
    @Override
    public void onFailure(Exception e) {
        int statusCode = ((ApiException) e).getStatusCode();

        switch (statusCode) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                try {
                    // Show the resolution dialog; its result comes back with request code 1002.
                    ResolvableApiException rae =
                            (ResolvableApiException) e;
                    Activity activity = (Activity) owner.context;
                    Status status = new Status(rae.getStatusCode(), rae.getStatusMessage(), rae.getResolution());
                    if (status.hasResolution()) {
                        PendingIntent pendingIntent = status.getResolution();
                        Preconditions.checkNotNull(pendingIntent);
                        activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1002, null, 0, 0, 0);
                    }
                } catch (IntentSender.SendIntentException sendEx) {
                    // Ignore the error.
                    Log.i("ContentValues", "PendingIntent unable to execute request.");
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                String errorMessage = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                Log.e("ContentValues", errorMessage);
                Toast.makeText(owner.context, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

}
