/*
 * Receives location fixes for a LocationService, copies the coordinates into that service's
 * fields, stops its own updates and asks the static callback, cast to WeatherFetcher, to load
 * weather for them. Failures in those steps are reported to the same fetcher and logged.
 */
package app.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

/**
 * translate this geographical point into a forecast object
 */
public class LocationUpdateListener implements LocationListener {

    public final LocationService locationService;

    public LocationUpdateListener(LocationService lService) {
        locationService = lService;
    }

    @Override
    public void onLocationChanged(Location location) {

        // Null fixes are skipped without any error report.
        if (location != null) {
            try {
                locationService.latitude = location.getLatitude();
                locationService.longitude = location.getLongitude();

                // Removing this listener cancels its registrations on all providers at once, so
                // later fixes from slower providers do not fetch again.
                locationService.locationManager.removeUpdates(this);

                if (LocationService.callback != null) {
                    WeatherFetcher fetcher = (WeatherFetcher) LocationService.callback;
                    fetcher.fetchWeather(locationService.latitude, locationService.longitude);
                }

            } catch (Exception ex) {
                // Any exception in the steps above, such as one from the cast, is passed on with
                // its message.
                if (LocationService.callback != null) {
                    WeatherFetcher fetcher = (WeatherFetcher) LocationService.callback;
                    fetcher.reportError(ex.getMessage());
                }

                Log.e("onLocationChanged", "FAILED: " + ex.getMessage());
            }


        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.i("LocationListener", "onStatusChanged");
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.i("LocationListener", "onProviderEnabled");
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.i("LocationListener", "onProviderDisabled");
    }


}
