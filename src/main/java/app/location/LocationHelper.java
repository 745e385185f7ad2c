package app.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

import java.util.ArrayList;

public class LocationHelper {

    // callback Interface
    public interface RequestCallback {
        void onResult();
    }

    public final Context context;
    public final LocationManager locationManager;
    public final FusedLocationProviderClient fusedClient;
    public final LocationRequest locationRequest;
    public final LocationSettingsRequest settingsRequest;

    public LocationHelper(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.fusedClient = LocationServices.getFusedLocationProviderClient(context);

        // Sets the desired interval for active location updates. This interval is inexact.
        long BACKGROUND_INTERVAL = 10000;
        // Sets the fastest rate for active location updates. This interval is exact.
        long FASTEST_BACKGROUND_INTERVAL = 2000;

        // Generate a LocationRequest object to store the parameters of what kind of location accuracy and
        // in what time frame the Provider will collect location.

        this.locationRequest = LocationRequest.create();
        this.locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        this.locationRequest.setInterval(BACKGROUND_INTERVAL);
        this.locationRequest.setFastestInterval(FASTEST_BACKGROUND_INTERVAL);

        // After creating the initial request object, add it to the location settings request.
        ArrayList<LocationRequest> requestList = new ArrayList<>();
        if (this.locationRequest != null) {
            requestList.add(this.locationRequest);
        }

        this.settingsRequest = new LocationSettingsRequest.Builder()
                .addAllLocationRequests(requestList)
                .setAlwaysShow(false)
                .setNeedBle(false).build();
    }
}
