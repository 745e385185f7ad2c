/*
 * Shows one row per HourlyForecast, with its time, weather icon and temperature in
 * settings.tempUnit. On each bind it builds a formatter from settings.timeUnit and converts
 * hour.dt from seconds to milliseconds. The time is then shifted by offsetSeconds through
 * FormatUtils and printed as UTC, so it reads as local time at the report's location.
 */
package app.cityList;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrefen.Weather.Forecast.weather_widget.R;

import app.location.FormatUtils;
import app.model.UnitSettings;
import app.weather.model3.HourlyForecast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class HourForecastAdapter extends RecyclerView.Adapter {

    /**
     * UTC offset in seconds passed to FormatUtils.applyTimezoneOffset for each time.
     */
    public final int offsetSeconds;
    /**
     * Bind positions index this list directly, so it must not change without notifying the
     * adapter.
     */
    public final ArrayList<HourlyForecast> hours;
    public final UnitSettings settings;

    public HourForecastAdapter(ArrayList<HourlyForecast> hours, UnitSettings settings,
                               int offsetSeconds) {
        this.hours = hours;
        this.settings = settings;
        this.offsetSeconds = offsetSeconds;
    }

    @Override
    public int getItemCount() {
        return hours.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hours, parent, false);
        return new HourViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HourViewHolder hourHolder = (HourViewHolder) holder;
        HourlyForecast hour = hours.get(position);
        // Only the exact value 24 selects 24-hour format; any other value gives 12-hour. For
        // example, a shifted 15:05 prints as 15:05 with 24 and as 03:05 PM otherwise, where the
        // marker text follows the default locale.
        SimpleDateFormat format = new SimpleDateFormat(settings.timeUnit == 24 ? "HH:mm" :
                "hh:mm aa");
        // The time is already shifted by the report's offset, so it is printed as UTC.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // 1000L keeps the math in long; a dt of 3600 gives 3,600,000 ms, which is 01:00 UTC before
        // the shift.
        Date target = FormatUtils.applyTimezoneOffset(offsetSeconds, new Date(hour.dt * 1000L));


        hourHolder.hourTime.setText(format.format(target));
        hourHolder.icon.setImageResource(FormatUtils.getWeatherIcon(hour.weather.icon));
        hourHolder.temp.setText(FormatUtils.formatTemperature(settings.tempUnit, hour.temp, false));
    }

    /**
     * These rows only display data, because no click listener is attached to the item view here.
     */
    public class HourViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView hourTime, temp;
        public ImageView icon;

        public HourViewHolder(View itemView) {
            super(itemView);
            hourTime = itemView.findViewById(R.id.hour_time);
            temp = itemView.findViewById(R.id.hour_temp);
            icon = itemView.findViewById(R.id.hour_icon);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
