/*
 * onCreate takes one point and a title either from the intent extras or from the "Settings"
 * preferences. It writes the title to radar_title and hands the point and the WebView to
 * WebMapLoader.load. Nothing reloads later, so showing another point needs a new activity.
 */
package com.ixrefen.Weather.Forecast.weather_widget.views.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrefen.Weather.Forecast.weather_widget.R;

import androidx.appcompat.app.AppCompatActivity;

import app.map.WebMapLoader;

/**
 * Weather map of one point, titled with its name. A forecast page sends its report's "lat", "lng"
 * and "name" with "sent" true; the side menu sends nothing, and the saved current location is
 * shown instead.
 */
public class RadarActivity extends AppCompatActivity {

    public WebView webView;
    public TextView titleText;
    public ImageView backButton;
    public WebMapLoader mapLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radar);

        webView = findViewById(R.id.webView);
        titleText = findViewById(R.id.radar_title);
        backButton = findViewById(R.id.back_btn);
        mapLoader = new WebMapLoader();

        Intent intent = getIntent();
        double lat, lng;
        String name;
        // Only a true "sent" flag selects the extras. A missing "lat" or "lng" then reads as 0,
        // and a missing "name" gives a null title.
        if (intent.getBooleanExtra("sent", false)) {
            lat = intent.getDoubleExtra("lat", 0);
            lng = intent.getDoubleExtra("lng", 0);
            name = intent.getStringExtra("name");
        } else {
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("Settings", MODE_PRIVATE);
            // The saved coordinates are floats widened to double. With none saved, both are 0 and
            // the map is centred at latitude 0, longitude 0.
            lat = prefs.getFloat("mylocation_lat", 0f);
            lng = prefs.getFloat("mylocation_lon", 0f);
            // The menu's radar label titles the screen when no place name has been saved.
            name = prefs.getString("mylocation", getString(R.string.menu_radar));
        }

        titleText.setText(name);
        mapLoader.load(lat, lng, webView);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadarActivity.this.finish();
            }
        });
    }
}
