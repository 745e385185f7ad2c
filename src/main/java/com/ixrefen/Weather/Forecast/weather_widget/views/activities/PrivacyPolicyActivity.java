/*
 * Sets no text in code: what is shown comes from the activity_privacy_policy layout, and the only
 * behaviour wired here is the one click listener.
 */
package com.ixrefen.Weather.Forecast.weather_widget.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixrefen.Weather.Forecast.weather_widget.R;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the privacy policy text; the back button closes it.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        backButton = findViewById(R.id.back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish removes this activity from the task, so the screen that started it shows
                // again.
                PrivacyPolicyActivity.this.finish();
            }
        });
    }
}
