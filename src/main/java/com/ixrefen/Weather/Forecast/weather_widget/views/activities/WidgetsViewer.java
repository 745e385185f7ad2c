/*
 * Shows a single fixed layout, activity_widgets_viewer, with no logic, listeners or saved state of
 * its own.
 */
package com.ixrefen.Weather.Forecast.weather_widget.views.activities;

import android.os.Bundle;

import com.ixrefen.Weather.Forecast.weather_widget.R;

import androidx.appcompat.app.AppCompatActivity;

public class WidgetsViewer extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widgets_viewer);
    }
}
