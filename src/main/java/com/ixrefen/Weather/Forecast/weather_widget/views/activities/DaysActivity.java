/*
 * Shows the details of one day's forecast. The day arrives as a serialized DailyForecast under the
 * "model" extra, with an optional int "offset" extra. UnitSettings, read from the application
 * context, decides the clock pattern, temperature, rain and wind units, and whether pressure is
 * shown. Every view is looked up after setContentView and filled once in onCreate, so a change to
 * the settings or the model only shows up on the next launch.
 */
package com.ixrefen.Weather.Forecast.weather_widget.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrefen.Weather.Forecast.weather_widget.R;

import androidx.appcompat.app.AppCompatActivity;

import app.weather.model3.DailyForecast;
import app.model.UnitSettings;
import app.location.FormatUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DaysActivity extends AppCompatActivity
{

    public DailyForecast dayModel;
    public TextView descText;
    public TextView dayText;
    public TextView dateText;
    public TextView tempText;
    public TextView tempDayText;
    public TextView tempMinText;
    public TextView tempMaxText;
    public TextView tempNightText;
    public TextView tempEveningText;
    public TextView tempMorningText;
    public TextView sunriseText;
    public TextView sunsetText;
    public TextView humidityText;
    public TextView windSpeedText;
    public TextView windDirText;
    public TextView uvText;
    public TextView dewPointText;
    public TextView feelsLikeText;
    public TextView precipText;
    public TextView pressureText;
    public UnitSettings settings;
    public ImageView iconView;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_days);
        // Settings must exist before the formatters are built, because the time pattern below
        // depends on timeUnit.
        settings=new UnitSettings(getApplicationContext());

        // If the extra is missing, dayModel is null and the first dereference (the icon lookup)
        // throws.
        this.dayModel = (DailyForecast) getIntent().getSerializableExtra("model");
        dayText=findViewById(R.id.det_day);
        dateText=findViewById(R.id.det_date);
        descText=findViewById(R.id.det_desc);
        tempText=findViewById(R.id.det_temp);
        tempDayText=findViewById(R.id.det_temp_day);
        tempMinText=findViewById(R.id.det_temp_min);
        tempMaxText=findViewById(R.id.det_temp_max);
        tempNightText=findViewById(R.id.det_temp_night);
        tempEveningText=findViewById(R.id.det_temp_eve);
        tempMorningText=findViewById(R.id.det_temp_morning);
        sunriseText=findViewById(R.id.det_sunrise);
        sunsetText=findViewById(R.id.det_sunset);
        humidityText=findViewById(R.id.det_humidity);
        precipText=findViewById(R.id.det_perc);
        uvText=findViewById(R.id.det_uvi);
        windSpeedText=findViewById(R.id.det_windspeed);
        dewPointText=findViewById(R.id.det_dewpoint);
        feelsLikeText=findViewById(R.id.det_feelslike);
        pressureText=findViewById(R.id.det_pressure);
        windDirText=findViewById(R.id.det_winddeg);
        iconView=findViewById(R.id.det_icon);
        // No locale is given, so the day name comes out in the device's default language.
        SimpleDateFormat dayFormat=new SimpleDateFormat("EEEE");
        SimpleDateFormat dateFormat=new SimpleDateFormat("dd/MM");
        // A timeUnit of 24 gives "HH:mm", so 18:05 shows as 18:05. Any other value gives the
        // 12-hour form, and 18:05 shows as 06:05 PM.
        String formatTimeStr=settings.timeUnit==24 ? "HH:mm" : "hh:mm aa";
        SimpleDateFormat timeFormat=new SimpleDateFormat(formatTimeStr);
        // The times are shifted by the report's offset (the "offset" extra), so they are printed
        // as UTC.
        dayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The offset defaults to 0 when the caller leaves it out, and the times are then shown as
        // plain UTC.
        int offset=getIntent().getIntExtra("offset",0);
        // The view is only hidden. Its text is still set further down.
        if (!settings.pressureUnit) {
            pressureText.setVisibility(View.GONE);
        }
        iconView.setImageResource(FormatUtils.getWeatherIcon(dayModel.weather.icon));
        // Times are in seconds. The long literal makes the product long, so 1,700,000,000 s
        // becomes 1,700,000,000,000 ms without int overflow.
        dayText.setText(dayFormat.format(FormatUtils.applyTimezoneOffset(offset,new Date(dayModel.time*1000L))));
        dateText.setText(dateFormat.format(FormatUtils.applyTimezoneOffset(offset,new Date(dayModel.time*1000L))));
        // The headline temperature goes through formatTemperature, while the part-of-day lines
        // below call convertTemperature and append the degree sign themselves.
        tempText.setText(FormatUtils.formatTemperature(settings.tempUnit,dayModel.temp.day,true));
        tempDayText.setText(getString(R.string.Temp_Day)+": "+FormatUtils.convertTemperature(settings.tempUnit,dayModel.temp.day)+"\u00b0");
        tempMinText.setText(getString(R.string.Temp_Min)+": "+FormatUtils.convertTemperature(settings.tempUnit,dayModel.temp.min)+"\u00b0");
        tempMaxText.setText(getString(R.string.Temp_Max)+": "+FormatUtils.convertTemperature(settings.tempUnit,dayModel.temp.max)+"\u00b0");
        tempNightText.setText(getString(R.string.Temp_Night)+": "+FormatUtils.convertTemperature(settings.tempUnit,dayModel.temp.night)+"\u00b0");
        tempEveningText.setText(getString(R.string.Temp_Evening)+": "+FormatUtils.convertTemperature(settings.tempUnit,dayModel.temp.eve)+"\u00b0");
        tempMorningText.setText(getString(R.string.Temp_Morning)+": "+FormatUtils.convertTemperature(settings.tempUnit,dayModel.temp.morn)+"\u00b0");
        humidityText.setText(getString(R.string.Humidity)+": "+dayModel.humidity+"%");
        // Negative rain values are shown as 0.0. For example, -1 becomes 0.0 before formatting.
        precipText.setText(getString(R.string.Perciption)+": "+FormatUtils.formatPrecipitation(settings.precipitationUnit,dayModel.rain>=0 ? dayModel.rain : 0.0,true));
        // A negative uvi prints the fixed text "No Data" rather than a number.
        uvText.setText(getString(R.string.UV)+": "+(dayModel.uvi>=0 ? FormatUtils.formatDecimal(dayModel.uvi) : "No Data"));
        dewPointText.setText(getString(R.string.Dew_Point)+": "+dayModel.dewPoint);
        windSpeedText.setText(getString(R.string.Wind_Speed)+": "+FormatUtils.formatWindSpeed(dayModel.windSpeed,settings.windUnit));
        feelsLikeText.setText(getString(R.string.Feels_Like)+": "+FormatUtils.convertTemperature(settings.tempUnit,dayModel.feelsLike.day)+"\u00b0");
        // The " mBar" label is added to the stored value as is, whatever the other unit settings
        // are.
        pressureText.setText(getString(R.string.Pressure)+": "+dayModel.pressure+" mBar");
        windDirText.setText(getString(R.string.Wind_Direction)+": "+FormatUtils.formatWindDirection(dayModel.windDeg));
        // Sunrise and sunset are second counts too, and they get the same offset shift and the 12-
        // or 24-hour pattern chosen above.
        sunriseText.setText(getString(R.string.Sunrise)+": "+timeFormat.format(FormatUtils.applyTimezoneOffset(offset,new Date(dayModel.sunrise*1000L))));
        sunsetText.setText(getString(R.string.Sunset)+": "+timeFormat.format(FormatUtils.applyTimezoneOffset(offset,new Date(dayModel.sunset*1000L))));
    }


}
