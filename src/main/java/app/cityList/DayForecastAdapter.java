/*
 * Shows one row per DailyForecast, with the weekday name, a weather icon, and the minimum and
 * maximum temperatures in settings.tempUnit. Each time is converted from seconds to milliseconds,
 * shifted by offsetSeconds through FormatUtils and printed as UTC, so the weekday is the one at
 * the report's location rather than on the device. Tapping a row opens DaysActivity through
 * OpenDayClickListener, which reads days, offsetSeconds and context from this adapter.
 */
package app.cityList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrefen.Weather.Forecast.weather_widget.R;

import app.location.FormatUtils;
import app.model.UnitSettings;
import app.weather.model3.DailyForecast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class DayForecastAdapter extends RecyclerView.Adapter {

    /**
     * OpenDayClickListener reads this list to pass the tapped day on, using the bind position as
     * the index.
     */
    public final ArrayList<DailyForecast> days;
    public final UnitSettings settings;
    /**
     * UTC offset in seconds passed to FormatUtils.applyTimezoneOffset for every displayed time.
     */
    public final int offsetSeconds;
    /**
     * This is kept for OpenDayClickListener, which starts DaysActivity from it.
     */
    public final Context context;

    public DayForecastAdapter(ArrayList<DailyForecast> days, UnitSettings settings,
                              int offsetSeconds, Context context) {
        this.days = days;
        this.settings = settings;
        this.offsetSeconds = offsetSeconds;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_days, parent, false);
        return new DayViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DayViewHolder dayHolder = (DayViewHolder) holder;
        DailyForecast day = days.get(position);
        // EEEE prints the full weekday name in the default locale, for example Friday for a
        // shifted time on 1970-01-02 UTC.
        SimpleDateFormat format = new SimpleDateFormat("EEEE");
        // The time is already shifted by the report's offset, so it is printed as UTC.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // 1000L keeps the multiplication in long; a day.time of 86400 gives 86,400,000 ms before
        // the shift.
        Date target = FormatUtils.applyTimezoneOffset(offsetSeconds, new Date(day.time * 1000L));
        dayHolder.dayName.setText(format.format(target));

        dayHolder.icon.setImageResource(FormatUtils.getWeatherIcon(day.weather.icon));
        dayHolder.minTemp.setText(FormatUtils.formatTemperature(settings.tempUnit, day.temp.min, false));
        dayHolder.maxTemp.setText(FormatUtils.formatTemperature(settings.tempUnit, day.temp.max, false));

        // The click listener goes on the inner row layout, not on the item view, and a fresh
        // listener on each bind keeps the position current after recycling.
        dayHolder.layout.setOnClickListener(new OpenDayClickListener(this, position));
    }

    public class DayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView dayName, minTemp, maxTemp;
        public ImageView icon;
        public RelativeLayout layout;

        public DayViewHolder(View itemView, int viewType) {
            super(itemView);
            dayName = itemView.findViewById(R.id.day_name_placeholder);
            icon = itemView.findViewById(R.id.icon);
            minTemp = itemView.findViewById(R.id.temp_min_placeholder);
            maxTemp = itemView.findViewById(R.id.temp_max_placeholder);
            layout = itemView.findViewById(R.id.main_layout);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
