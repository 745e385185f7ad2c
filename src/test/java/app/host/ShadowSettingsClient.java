package app.host;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Google Play services on the device, which answers the location-settings check of
 * the real client library (under Robolectric there is no Play services app, so the library fails
 * the check with "API not available"). It answers that the settings are met, or fails with
 * {@link #failure} when a test sets one. Use {@code @Config(shadows = ShadowSettingsClient.class,
 * instrumentedPackages = "com.google.android.gms.location")}.
 */
@Implements(value = SettingsClient.class, isInAndroidSdk = false)
public class ShadowSettingsClient {

    public static Exception failure;

    @Implementation
    protected Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        if (failure != null) return Tasks.forException(failure);
        LocationSettingsResponse response = new LocationSettingsResponse();
        response.setResult(new LocationSettingsResult(Status.RESULT_SUCCESS));
        return Tasks.forResult(response);
    }
}
