/*
 * Opens DaysActivity for the day at position in the adapter, passing the DailyForecast as the
 * "model" extra and the UTC offset seconds as the "offset" extra.
 */
package app.cityList;

import android.content.Intent;
import android.view.View;

import com.ixrefen.Weather.Forecast.weather_widget.views.activities.DaysActivity;

public class OpenDayClickListener implements View.OnClickListener {

    public final DayForecastAdapter adapter;
    public final int position;

    public OpenDayClickListener(DayForecastAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, DaysActivity.class);
        // putExtra accepts this only because DailyForecast is Serializable or Parcelable.
        intent.putExtra("model", adapter.days.get(position));
        intent.putExtra("offset", adapter.offsetSeconds);
        adapter.context.startActivity(intent);
    }
}
