/*
 * Handles taps by opening RadarActivity for the report captured when this listener was created,
 * sending its latitude, longitude and name, plus a sent flag set to true.
 */
package app.ui.forecast;

import android.content.Intent;
import android.view.View;

import com.ixrefen.Weather.Forecast.weather_widget.views.activities.RadarActivity;

import app.weather.model3.WeatherReport;

class RadarClickListener implements View.OnClickListener {

    private final ForecastLoadCallback callback;
    private final WeatherReport weather;

    RadarClickListener(
        ForecastLoadCallback callback,
        WeatherReport weather
    ) {
        this.callback = callback;
        this.weather = weather;
    }

    @Override
    public void onClick(View view) {
        Intent radarIntent = new Intent(
            callback.fragment.getContext(),
            RadarActivity.class
        );
        radarIntent.putExtra("lat", weather.lat);
        // The longitude goes under the key "lng", not "lon", so the receiving activity has to read
        // that key.
        radarIntent.putExtra("lng", weather.lon);
        radarIntent.putExtra("name", weather.name);
        radarIntent.putExtra("sent", true);
        callback.fragment.startActivity(radarIntent);
    }
}
