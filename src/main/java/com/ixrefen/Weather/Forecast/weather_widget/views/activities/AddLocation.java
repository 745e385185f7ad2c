/*
 * A place-search screen with a search box above a vertical list of results. A single result list
 * is created here, and the same instance is handed both to the CityListAdapter that draws the rows
 * and to the QueryListener that reacts to typing. Whatever the listener puts into that list is
 * what the recycler view shows.
 */
package com.ixrefen.Weather.Forecast.weather_widget.views.activities;

import android.os.Bundle;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrefen.Weather.Forecast.weather_widget.R;

import app.cityList.CityListAdapter;
import app.model.Place;

import java.util.ArrayList;

public class AddLocation extends AppCompatActivity {
    public SearchView searchView;
    public RecyclerView recyclerView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and listener hold this same list object. Results must be changed in place,
        // not by swapping in a new list, or the adapter would keep showing the old one.
        ArrayList<Place> result = new ArrayList<>();
        CityListAdapter cityListAdapter=new CityListAdapter(result,AddLocation.this,0);
        setContentView(R.layout.activity_addlocation);
        searchView = findViewById(R.id.searchView);
        recyclerView = findViewById(R.id.addlocatonrec);
        // Keeping the field expanded from the start lets requestFocus put the cursor straight into
        // the text box.
        searchView.setIconifiedByDefault(false);
        searchView.requestFocus();
        searchView.setOnQueryTextListener(new QueryListener(AddLocation.this, result, cityListAdapter));
        recyclerView.setAdapter(cityListAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);


    }


}
