/*
 * Asks for confirmation before deleting a saved city. On Yes, it parses the Place at position in
 * adapter.cities and looks in the "locations" set of the "Settings" preferences for the first
 * entry with the same name. A matching entry is removed, the set is written back,
 * adapter.selection is notified, and the string is removed from adapter.cities before the list
 * refreshes. On No, nothing changes.
 */
package app.cityList;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ixrefen.Weather.Forecast.weather_widget.R;

import app.model.Place;

import com.google.gson.Gson;

import java.util.HashSet;
import java.util.Set;

public class DeleteCityClickListener implements View.OnClickListener {

    public final CityAdapter adapter;
    public final int position;

    public DeleteCityClickListener(CityAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The dialog is built on adapter.activity, because an AlertDialog needs an Activity
        // context in order to show.
        AlertDialog.Builder alert = new AlertDialog.Builder(adapter.activity);
        alert.setMessage("Do you want really delete it ?");
        alert.setCancelable(true);
        alert.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        SharedPreferences userPreferences =
                                adapter.activity.getSharedPreferences("Settings",
                                        Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = userPreferences.edit();
                        Gson gson = new Gson();
                        // Elements of adapter.cities must print as Place JSON through toString.
                        // toArray takes a snapshot, so position indexes the collection's iteration
                        // order.
                        Place place =
                                gson.fromJson(adapter.cities.toArray()[position].toString(),
                                        Place.class);
                        String cName = place.name;
                        // This empty set only serves as the default when nothing is stored; with
                        // an empty set the loop does nothing and only the callback runs.
                        Set<String> loc = new HashSet<String>();
                        // Copy the stored set so the removal below is actually written back
                        loc = new HashSet<String>(userPreferences.getStringSet("locations", loc));
                        for (String l : loc) {
                            Place fav = gson.fromJson(l, Place.class);
                            if (fav.name.equals(cName)) {
                                // Removing inside the for-each works only because the loop breaks
                                // right after, since another iteration would throw
                                // ConcurrentModificationException.
                                loc.remove(l);
                                Log.e("DELETE", loc.toString());
                                editor.putStringSet("locations", loc);
                                editor.apply();
                                // Observers are notified after apply() has updated the in-memory
                                // preferences, so they read the reduced set.
                                adapter.selection.markChanged(true);
                                adapter.selection.notifyObservers();
                                Toast.makeText(adapter.activity, cName + " " +
                                        adapter.activity.getString(R.string.deleted),
                                        Toast.LENGTH_LONG).show();

                                // The removal goes by the stored string, so it succeeds only when
                                // adapter.cities holds an equal JSON string.
                                adapter.cities.remove(l);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        // This runs after the loop, so it fires even when no stored entry matched.
                        adapter.callback.apply(null);
                    }
                }
        );

        alert.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }
        );
        final AlertDialog alertDialog = alert.create();
        // The button colors are set in the show listener, because getButton returns the buttons
        // only once the dialog has been shown.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.RED);
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(
                        "#2196F3"));
            }
        });
        alertDialog.setCancelable(true);
        alertDialog.show();
    }
}
