/*
 * Finds the device location when constructed and hands the coordinates to the WeatherCallback,
 * which the code casts to WeatherFetcher. If neither the GPS nor the network provider is enabled,
 * it shows a toast and reports an error. Otherwise it first tries the network provider's last
 * known location and fetches weather for it. Only when that gives nothing and GPS is on does it
 * register a LocationUpdateListener on every enabled provider, which fetches weather on the first
 * fix. The callback sits in a static field so that listener can reach it.
 */
package app.location;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.ixrefen.Weather.Forecast.weather_widget.R;

import app.callback.WeatherCallback;

public class LocationService extends Service implements LocationListener {

    /**
     * Static so LocationUpdateListener can read it; each new LocationService replaces it, and any
     * non-null value must be a WeatherFetcher or the casts throw ClassCastException.
     */
    public static WeatherCallback callback;
    public final Context context;
    public LocationManager locationManager;
    // flag for GPS status
    public boolean gpsEnabled = false;
    // flag for network status
    public boolean networkEnabled = false;
    public Location lastLocation; // location
    public double latitude; // latitude
    public double longitude; // longitude
    public LocationListener listener;

    /**
     * Fetches the device location and passes it to the callback.
     */
    public LocationService(Context context, Activity activity, WeatherCallback weatherCallback) {
        this.context = context;
        callback = weatherCallback;

        // Request code passed to requestPermissions; the user's answer reaches the activity's
        // permission result with this value, not before the next call.
        int PERMISSION_LOCATION = 0;

        try {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            // Get GPS and Network Status
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // With both providers off no location can arrive, so the fetcher gets an error with a
            // null message.
            if (!gpsEnabled && !networkEnabled) {
                Toast.makeText(activity, activity.getString(R.string.gps_off), Toast.LENGTH_LONG).show();
                if (callback != null) {
                    WeatherFetcher fetcher = (WeatherFetcher) callback;
                    fetcher.reportError(null);
                }
            } else {
                // First get location from Network Provider
                if (networkEnabled) {
                    // Reset so the GPS branch below runs when the network provider has no cached
                    // fix.
                    this.lastLocation = null;

                    // Android 6 permission check
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                                PERMISSION_LOCATION);
                    }

                    // Request updates from the network provider.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            1000 * 60,
                            10,
                            this);
                    Log.d("Network", "Network");

                    // Use the last known network location if there is one.
                    if (locationManager != null) {
                        // Returns the cached fix, possibly old, or null when the provider has
                        // none; only a non-null fix starts an immediate fetch.
                        lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        // If Found lastLocation then start the data request.
                        if (lastLocation != null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();

                            if (callback != null) {
                                WeatherFetcher fetcher = (WeatherFetcher) callback;
                                fetcher.fetchWeather(latitude, longitude);
                            }
                        }
                    }
                }

                // If GPS enabled, get lastLocation using GPS Services
                if (gpsEnabled && lastLocation == null) {
                    // Reached when the network branch was skipped or found no cached fix; 1000 *
                    // 60 = 60000 ms, so updates come at most once a minute and only after 10
                    // metres of movement.
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            1000 * 60,
                            10,
                            this);
                    Log.d("GPS Enabled", "GPS Enabled");
                    if (locationManager != null) {
                        // One listener for every provider, so the first fix ends them all.
                        listener = new LocationUpdateListener(this);
                        // getProviders(true) lists only enabled providers; each one sends updates
                        // every 1000 ms or 15 metres to the one shared listener, which removes
                        // itself on its first non-null fix.
                        for (String providerName : locationManager.getProviders(true)) {
                            locationManager.requestLocationUpdates(providerName, 1000, 15, listener);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception above, such as a SecurityException when no location permission is
            // held, is shown as a toast and forwarded to the fetcher with its message.
            e.printStackTrace();
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            if (callback != null) {
                WeatherFetcher fetcher = (WeatherFetcher) callback;
                fetcher.reportError(e.getMessage());
            }
        }

    }

    /**
     * The fix itself is not used here; this only removes the service's own registrations, while
     * LocationUpdateListener delivers the coordinates.
     */
    @Override
    public void onLocationChanged(Location location) {
        // The service's own requests end with their first fix.
        locationManager.removeUpdates(this);
    }

    /**
     * Returning null means no client can bind to this service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

}
