/*
 * Shows the user's saved locations, which are kept as a string set under "locations" in the
 * "Settings" preferences, and lets the user open AddLocation to add more. The locationsChanged
 * flag is raised by the adapter's callback or by any RESULT_OK from a child screen. On back, the
 * flag turns into RESULT_OK for the caller. onResume rebuilds the list from preferences, so a
 * location saved on another screen appears on return.
 */
package com.ixrefen.Weather.Forecast.weather_widget.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrefen.Weather.Forecast.weather_widget.R;

import app.cityList.CityAdapter;
import app.ads.AdManager;

import java.util.HashSet;
import java.util.Set;

public class LocationManagerActivity extends AppCompatActivity {

    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public CityAdapter locationAdapter;
    public ImageView addButton;
    public AdManager adHelper;
    /**
     * Written by the adapter callback and by onActivityResult, and read only in onBackPressed.
     */
    public boolean locationsChanged=false;

    public void loadLocations()
    {

        SharedPreferences prefs=getApplicationContext().getSharedPreferences("Settings", MODE_PRIVATE);

        Set<String> set =new HashSet<>();
        // When the key is absent, the empty set above is used, and the list shows no rows.
        if (prefs.contains("locations"))
            set = prefs.getStringSet("locations", set);
        // Any change reported by the adapter only raises the flag. The lambda's null return
        // carries nothing.
        locationAdapter = new CityAdapter(set, LocationManagerActivity.this,(data)->{
            locationsChanged=true;
            return  null;
        });
        // A fresh layout manager and adapter are built on each call, and onCreate followed by
        // onResume runs this twice on first start.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(locationAdapter);
        locationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        // The request code is not checked, so an OK result from any started activity marks the
        // list as changed.
        if (resultCode == Activity.RESULT_OK)
            locationsChanged=true;

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed()
    {
        // The result has to be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        if (this.locationsChanged)
            setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_manager);

        adHelper = new AdManager(LocationManagerActivity.this);
        recyclerView = findViewById(R.id.cities_recyclerview);
        addButton=findViewById(R.id.add_city_btn);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Log.d("APPLOAD", "Start add city");
                Intent addCityIntent = new Intent(LocationManagerActivity.this, AddLocation.class);
                // Request code 1002; the result is handled by onActivityResult above.
                startActivityForResult(addCityIntent, 1002);
            }
        });

        loadLocations();
        SharedPreferences prefs=getApplicationContext().getSharedPreferences("Settings", MODE_PRIVATE);
        // The banner is placed inside the adcont container of this layout.
        adHelper.loadBanner(LocationManagerActivity.this, (LinearLayout) findViewById(R.id.adcont));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadLocations();
    }
}
