/*
 * Sets up the launch screen. It writes default unit settings into the "Settings" preferences,
 * keeping any values already there, and then decides whether to ask for location access. A
 * permission request is made only when location permission is missing and no "start" key has been
 * stored yet. In that case onCreate returns early and onRequestPermissionsResult continues the
 * flow. Every other path reaches navigateToMain, either directly or from the callback given to a
 * FormatUtils location call. onActivityResult does the same for request code 1002.
 */
package com.ixrefen.Weather.Forecast.weather_widget.views.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.ixrefen.Weather.Forecast.weather_widget.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.ads.AdManager;
import app.location.FormatUtils;

import java.util.HashSet;

public class SplashActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Created in onCreate and passed to every FormatUtils location call, so the result callbacks
     * below rely on onCreate having already run.
     */
    public ProgressDialog progressDialog;
    /**
     * Built in onCreate; navigateToMain hands it to runAfterAd.
     */
    public AdManager adHelper;

    /**
     * MainActivity is started only from inside the callback handed to FormatUtils.runAfterAd. This
     * activity does not finish itself here.
     */
    public void navigateToMain() {
        FormatUtils.runAfterAd(adHelper, this, unused -> {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            return null;
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1002 is handled. A result code other than RESULT_OK or RESULT_CANCELED
        // starts nothing, and the splash screen stays up.
        if(requestCode == 1002) {
            if(resultCode == RESULT_OK) {
                FormatUtils.fetchLocation(SplashActivity.this, progressDialog, unused -> {
                    navigateToMain();
                    return null;
                });
            } else if(resultCode == RESULT_CANCELED) {
                navigateToMain();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        adHelper = new AdManager(SplashActivity.this);

        // Each default is written only when its key is absent, so choices saved in UnitsActivity
        // survive later launches. The defaults match the fallbacks UnitsActivity reads.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("Settings", MODE_PRIVATE);
        SharedPreferences.Editor ed = pref.edit();

        // check for temperature unit
        if (!pref.contains("temp_unit"))
            ed.putString("temp_unit", "c");

        // check for time unit
        if (!pref.contains("time_unit"))
            ed.putInt("time_unit", 24);

        // check for percipitation unit
        if (!pref.contains("perc_unit"))
            ed.putString("perc_unit", "mm");

        // check for wind speed unit
        if (!pref.contains("wind_unit"))
            ed.putString("wind_unit", "km");

        // check for pressure unit
        if (!pref.contains("pressure_unit"))
            ed.putBoolean("pressure_unit", true);

        // check for saved locations
        if (!pref.contains("locations"))
            ed.putStringSet("locations", new HashSet<String>());

        // All defaults go out in one asynchronous write; the in-memory preferences see them at
        // once.
        ed.apply();

        progressDialog = new ProgressDialog(this);

        if (!FormatUtils.hasLocationPermission(SplashActivity.this)) {
            // Check if it's first start, we should request access to location
            SharedPreferences startup = getSharedPreferences("Settings", MODE_PRIVATE);
            boolean firstStartup;
            // Only the presence of "start" matters; its stored value is never read. It lives in
            // the same "Settings" file as the units.
            if (!startup.contains("start")) {
                firstStartup = true;
                startup.edit().putBoolean("start", true).apply();
            } else {
                firstStartup = false;
            }

            // if it's first startup request permission to use current location
            if (firstStartup) {
                // The request code 0 is not checked by onRequestPermissionsResult, which re-reads
                // the permission state instead.
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                }, 0);

                // Returning here keeps the app on this screen until the user answers;
                // onRequestPermissionsResult picks up from there.
                return;
            }
        }

        // Reached when permission is already held, or when it is missing on a later launch. In the
        // second case the app moves on without asking again.
        if (FormatUtils.hasLocationPermission(SplashActivity.this)) {
            FormatUtils.requestLocation(SplashActivity.this, progressDialog, unused -> {
                navigateToMain();
                return null;
            });
        } else {
            navigateToMain();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // grantResults is ignored. Granting either the fine or the coarse permission counts only
        // insofar as hasLocationPermission reports it.
        if (FormatUtils.hasLocationPermission(SplashActivity.this)) {
            FormatUtils.requestLocation(SplashActivity.this, progressDialog, unused -> {
                navigateToMain();
                return null;
            });
        } else {
            navigateToMain();
        }
    }
}
