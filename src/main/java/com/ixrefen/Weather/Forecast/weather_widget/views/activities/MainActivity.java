package com.ixrefen.Weather.Forecast.weather_widget.views.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ixrefen.Weather.Forecast.weather_widget.R;

import app.location.FormatUtils;
import app.model.Place;
import app.ui.forecast.AddLocationFragment;
import app.ui.forecast.ForecastFragment;
import app.ui.forecast.MenuFragment;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Main screen: one forecast page per place (the saved current location first, then every Place in
 * "locations"), the add-location page last, and the side menu shown above them. ForecastLoadCallback
 * colours swipeContainer and sets mainImage from each loaded report.
 */
public class MainActivity extends AppCompatActivity {

    public RelativeLayout swipeContainer;
    public ImageView mainImage;
    public ImageView menuButton;
    public ViewPager viewPager;
    public ProgressDialog progressDialog;
    public ArrayList<Place> places;

    /**
     * Rereads the places from the "Settings" preferences and puts a new set of pages in the pager.
     */
    public void loadPages() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("Settings", MODE_PRIVATE);
        places = new ArrayList<>();

        // The current location counts as saved on the same terms as in the widgets: a name, a key
        // and non-zero coordinates. Its key goes in region and its time zone in description.
        String location = prefs.getString("mylocation", null);
        float lat = prefs.getFloat("mylocation_lat", 0f);
        float lon = prefs.getFloat("mylocation_lon", 0f);
        String key = prefs.getString("mylocation_key", null);
        if (location != null && lat != 0f && lon != 0f && key != null)
            places.add(new Place(location, lat, lon, key, true, prefs.getString("mylocation_timezone", null)));

        // Same order as the list in LocationManagerActivity: the set's iteration order.
        Gson gson = new Gson();
        for (String json : prefs.getStringSet("locations", new HashSet<String>()))
            places.add(gson.fromJson(json, Place.class));

        // Every page is kept, so that a page is still there when its forecast arrives.
        viewPager.setOffscreenPageLimit(places.size());
        viewPager.setAdapter(new PlacesPagerAdapter(getSupportFragmentManager(), places));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The pages are not restored but made again by loadPages: a ForecastFragment that the
        // framework recreates has no place.
        super.onCreate(null);
        setContentView(R.layout.activity_main);

        swipeContainer = findViewById(R.id.swipe_container);
        mainImage = findViewById(R.id.main_image);
        menuButton = findViewById(R.id.menu_btn);
        viewPager = findViewById(R.id.view_pager);
        progressDialog = new ProgressDialog(this);

        // FormatUtils.closeMenu removes the menu again.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.menu_container, new MenuFragment())
                        .commit();
            }
        });

        loadPages();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1000 and 1001 come back from LocationManagerActivity and UnitsActivity, RESULT_OK when
        // something changed. 1002 is the location-settings dialog: once location is on, the
        // current location is fetched again before the pages are rebuilt.
        if ((requestCode == 1000 || requestCode == 1001) && resultCode == RESULT_OK) {
            loadPages();
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            FormatUtils.fetchLocation(MainActivity.this, progressDialog, unused -> {
                loadPages();
                return null;
            });
        }
    }

    /**
     * One ForecastFragment per place, then AddLocationFragment.
     */
    public static class PlacesPagerAdapter extends FragmentStatePagerAdapter {
        public final ArrayList<Place> places;

        public PlacesPagerAdapter(FragmentManager fragmentManager, ArrayList<Place> places) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.places = places;
        }

        @Override
        public int getCount() {
            return places.size() + 1;
        }

        @Override
        public Fragment getItem(int position) {
            if (position < places.size())
                return new ForecastFragment(places.get(position), position);
            return new AddLocationFragment();
        }

        // Nothing for the pager to restore: MainActivity makes its pages again.
        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
