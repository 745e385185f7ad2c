package app.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

import f.c.b.b.i.e_2;
import f.c.b.b.i.f_2;
import f.c.b.b.i.j_2;

public class LocationHelper {

    // callback Interface
    public interface RequestCallback {
        void onResult();
    }

    public final Context context;
    public final LocationManager locationManager;
    public final j_2 fusedClient;
    public final LocationRequest locationRequest;
    public final f_2 settingsClient;

    public LocationHelper(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.fusedClient = e_2.b(context);

        // Sets the desired interval for active location updates. This interval is inexact.
        long BACKGROUND_INTERVAL = 10000;
        // Sets the fastest rate for active location updates. This interval is exact.
        long FASTEST_BACKGROUND_INTERVAL = 2000;

        // Generate a LocationRequest object to store the parameters of what kind of location accuracy and
        // in what time frame the Provider will collect location.

        this.locationRequest = LocationRequest.c();
        this.locationRequest.e(LocationRequest.PRIORITY_HIGH_ACCURACY);
        this.locationRequest.b(BACKGROUND_INTERVAL);
        this.locationRequest.a(FASTEST_BACKGROUND_INTERVAL);

        // After creating the initial request object, add it to the location settings request.
        ArrayList<LocationRequest> requestList = new ArrayList<>();
        if (this.locationRequest != null) {
            requestList.add(this.locationRequest);
        }

        this.settingsClient = new f_2(
                requestList,
                false,
                false,
                null);
    }
}
