/*
 * Lists the hourly forecasts of a WeatherReport passed as the serialized "model" extra. onCreate
 * hands the report's hourly list, its timezoneOffset and a UnitSettings read once to HoursAdapter.
 * The adapter inflates one layout_det_hour row per item into an HourHolder and fills it in
 * onBindViewHolder. HoursAdapter is an inner class so that it can read localized labels through
 * HoursActivity.this.getString.
 */
package com.ixrefen.Weather.Forecast.weather_widget.views.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrefen.Weather.Forecast.weather_widget.R;

import androidx.appcompat.app.AppCompatActivity;

import app.weather.model3.HourlyForecast;
import app.weather.model3.WeatherReport;
import app.model.UnitSettings;
import app.location.FormatUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class HoursActivity extends AppCompatActivity
{
    public RecyclerView recyclerView;
    public WeatherReport report;
    public UnitSettings settings;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hours);
        recyclerView=findViewById(R.id.list_view);
        settings=new UnitSettings(getApplicationContext());
        // Any other type fails the cast. A missing extra leaves report null, and building the
        // adapter below throws.
        report=(WeatherReport)getIntent().getSerializableExtra("model");
        final LinearLayoutManager layoutManager=new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter keeps a reference to report.hourly rather than a copy, and a null hourly
        // list makes getItemCount throw.
        recyclerView.setAdapter(new HoursAdapter(report.hourly,settings,report.timezoneOffset));
    }

    /**
     * A raw adapter type is used, so the binding step has to cast the holder itself.
     */
    public class HoursAdapter extends RecyclerView.Adapter
    {
        public final ArrayList<HourlyForecast> items;
        public final UnitSettings settings;
        /**
         * Stored once and applied to every row's timestamp before formatting.
         */
        public final int timezoneOffset;
        public HoursAdapter(final ArrayList<HourlyForecast> items,final UnitSettings settings,final int timezoneOffset)
        {
            this.items=items;
            this.settings=settings;
            this.timezoneOffset=timezoneOffset;
        }
        @Override
        public int getItemCount()
        {
            // Row count is the size of the hourly list, so an empty list gives an empty screen.
            return this.items.size();
        }
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder,final int position)
        {
            // The cast always succeeds because onCreateViewHolder returns nothing but HourHolder,
            // whatever the view type is.
            final HourHolder hourHolder=(HourHolder)viewHolder;
            final HourlyForecast weatherHour=this.items.get(position);
            // New formatters are built on every bind, with the clock pattern taken from timeUnit
            // just as on the daily screen.
            final SimpleDateFormat dayFormat=new SimpleDateFormat("EEEE");
            final String timePattern=(this.settings.timeUnit==24) ? "HH:mm" : "hh:mm aa";
            final SimpleDateFormat timeFormat=new SimpleDateFormat(timePattern);
            // The times are already shifted by the report's offset, so they are printed as UTC.
            dayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Nothing here sets the view back to VISIBLE, so a recycled holder whose pressure was
            // hidden stays hidden.
            if (!this.settings.pressureUnit) {
                hourHolder.pressureText.setVisibility(View.GONE);
            }
            hourHolder.iconView.setImageResource(FormatUtils.getWeatherIcon(weatherHour.weather.icon));
            // dayText gets the weekday name and dateText gets the clock time, both from the same
            // dt in seconds.
            hourHolder.dayText.setText(dayFormat.format(FormatUtils.applyTimezoneOffset(this.timezoneOffset,new Date(weatherHour.dt*1000L))));
            hourHolder.dateText.setText(timeFormat.format(FormatUtils.applyTimezoneOffset(this.timezoneOffset,new Date(weatherHour.dt*1000L))));
            hourHolder.tempText.setText(FormatUtils.convertTemperature(this.settings.tempUnit, weatherHour.temp) + "\u00b0");
            hourHolder.humidityText.setText(HoursActivity.this.getString(R.string.Humidity) + ": " + weatherHour.humidity + "%");
            // Hours with no rain object count as 0.0 instead of dereferencing null.
            hourHolder.precipText.setText(HoursActivity.this.getString(R.string.Perciption) + ": " + FormatUtils.formatPrecipitation(this.settings.precipitationUnit, (weatherHour.rain != null) ? weatherHour.rain.amount : 0.0, true));
            hourHolder.feelsLikeText.setText(HoursActivity.this.getString(R.string.Feels_Like) + ": " + FormatUtils.convertTemperature(this.settings.tempUnit, weatherHour.feelsLike) + "\u00b0");
            hourHolder.dewPointText.setText(HoursActivity.this.getString(R.string.Dew_Point) + ": " + weatherHour.dewPoint);
            hourHolder.windSpeedText.setText(HoursActivity.this.getString(R.string.Wind_Speed) + ": " + FormatUtils.formatWindSpeed(weatherHour.windSpeed, this.settings.windUnit));
            // Visibility is formatted with the wind unit setting; there is no separate visibility
            // unit.
            hourHolder.visibilityText.setText(HoursActivity.this.getString(R.string.Visibility) + ": " + FormatUtils.formatVisibility(weatherHour.visibility, this.settings.windUnit));
            hourHolder.pressureText.setText(HoursActivity.this.getString(R.string.Pressure) + ": " + weatherHour.pressure + " mBar");
            hourHolder.windDirText.setText(HoursActivity.this.getString(R.string.Wind_Direction) + ": " + FormatUtils.formatWindDirection(weatherHour.windDeg));
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup,final int n) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_det_hour, viewGroup, false);
            return new HourHolder(inflate);
        }
        public class HourHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {
            public TextView dayText;
            public TextView dateText;
            public TextView tempText;
            public TextView humidityText;
            public TextView windSpeedText;
            public TextView windDirText;
            public TextView dewPointText;
            public TextView feelsLikeText;
            public TextView precipText;
            public TextView pressureText;
            public TextView visibilityText;
            public ImageView iconView;

            /**
             * Views are looked up once per holder, so rebinding a recycled row needs no further
             * findViewById calls.
             */
            public HourHolder(View itemView) {
                super(itemView);
                this.dayText = itemView.findViewById(R.id.det_day);
                this.dateText = itemView.findViewById(R.id.det_date);
                this.tempText = itemView.findViewById(R.id.det_temp);
                this.humidityText = itemView.findViewById(R.id.det_humidity);
                this.precipText = itemView.findViewById(R.id.det_perc);
                this.feelsLikeText = itemView.findViewById(R.id.det_feelslike);
                this.windSpeedText = itemView.findViewById(R.id.det_windspeed);
                this.dewPointText = itemView.findViewById(R.id.det_dewpoint);
                this.visibilityText = itemView.findViewById(R.id.det_visibility);
                this.pressureText = itemView.findViewById(R.id.det_pressure);
                this.windDirText = itemView.findViewById(R.id.det_winddeg);
                this.iconView = itemView.findViewById(R.id.det_icon);
            }

            @Override
            public void onClick(View v) {
            }
        }
    }


}
