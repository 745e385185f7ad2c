/*
 * Shows one row per HourlyForecast that holds only the time text, in the layout_only_hours layout.
 * On each bind it picks "HH:mm" when settings.timeUnit is 24 and "hh:mm aa" for any other value.
 * The time is shifted by offsetSeconds through FormatUtils and printed as UTC, as in
 * HourForecastAdapter, so it reads as local time at the report's location.
 */
package app.cityList;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class HourOnlyAdapter extends RecyclerView.Adapter {

    /**
     * This is the UTC offset in seconds that is passed to FormatUtils.applyTimezoneOffset for each
     * time.
     */
    public final int offsetSeconds;
    public final ArrayList<HourlyForecast> hours;
    public final UnitSettings settings;

    public HourOnlyAdapter(ArrayList<HourlyForecast> hours, UnitSettings settings, int offsetSeconds) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_only_hours, parent, false);
        return new HourOnlyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HourOnlyViewHolder hourHolder = (HourOnlyViewHolder) holder;
        HourlyForecast hour = hours.get(position);
        // For example, with timeUnit 12 a shifted 09:30 prints as 09:30 AM, and with 24 as 09:30.
        SimpleDateFormat format = new SimpleDateFormat(settings.timeUnit == 24 ? "HH:mm" :
                "hh:mm aa");
        // The time is already shifted by the report's offset, so it is printed as UTC.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // hour.dt is in seconds; multiplying by 1000L yields milliseconds as a long.
        Date target = FormatUtils.applyTimezoneOffset(offsetSeconds, new Date(hour.dt * 1000L));


        // Icon and temperature are not shown, so only hour.dt is read from each forecast.
        hourHolder.hourTime.setText(format.format(target));
    }

    public class HourOnlyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView hourTime;

        public HourOnlyViewHolder(View itemView) {
            super(itemView);
            hourTime = itemView.findViewById(R.id.hour_time);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
