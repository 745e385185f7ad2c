/*
 * Fills one home-screen widget from a weather report. When a report arrives, it reads the user's
 * unit settings and builds a time format. It then writes the place name, the current temperature
 * and description, today's high and low, and six hourly slots into the stored RemoteViews. Finally
 * it pushes those views to the widget. A null report changes nothing, and errors are only logged.
 */
package app.widget.update;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.RemoteViews;

import com.ixrefen.Weather.Forecast.weather_widget.R;

import app.callback.ForecastListener;
import app.location.FormatUtils;
import app.model.Place;
import app.weather.model3.WeatherReport;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class ForecastWidgetRenderer implements ForecastListener {
  public final int widgetId;
  public final Context context;
  public final Place location;
  /**
   * Filled in place on every response; the same instance is passed to the manager, so values from
   * an earlier report stay until they are overwritten.
   */
  public final RemoteViews views;
  public final AppWidgetManager manager;

  /**
   * Only stores its arguments; no work happens until a report arrives.
   */
  public ForecastWidgetRenderer(Context context, RemoteViews views, Place location, AppWidgetManager manager, int widgetId) {
    this.context = context;
    this.views = views;
    this.location = location;
    this.manager = manager;
    this.widgetId = widgetId;
  }

  @Override public void onResponse(WeatherReport report) {
    // A null report leaves the widget as it was and logs nothing.
    if (report == null) return;
    // Defaults are "c" for temperature and 24 for the time unit.
    SharedPreferences sharedPref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
    final String defaultTempUnit = sharedPref.getString("temp_unit", "c");
    final int defaultTimeUnit = sharedPref.getInt("time_unit", 24);
    String defaultPercUnit = sharedPref.getString("perc_unit", "mm");
    String defaultWindUnit = sharedPref.getString("wind_unit", "km");
    Boolean defaultPressureUnit = sharedPref.getBoolean("pressure_unit", true);

    // A stored time_unit of 24 gives 24-hour labels; any other value gives 12-hour labels with a
    // marker, so 13:05 shows as 13:05 or as 01:05 PM in an English locale.
    final SimpleDateFormat forecastTimeLabel = new SimpleDateFormat(defaultTimeUnit == 24 ? "HH:mm" : "hh:mm aa");
    final SimpleDateFormat forecastDayLabel = new SimpleDateFormat("EEE");
    // The times are already shifted by the report's offset, so they are printed as UTC.
    forecastTimeLabel.setTimeZone(TimeZone.getTimeZone("UTC"));

    views.setTextViewText(R.id.name, FormatUtils.formatText(location.name));
    views.setTextViewText(R.id.temp,
        new StringBuilder().append(FormatUtils.formatTemperature(defaultTempUnit, report.current.temp)).append("°"));
    // High and low come from daily entry 0, so the daily list must have at least one entry, or
    // get(0) throws before the widget is updated.
    views.setTextViewText(R.id.temp_desc,
        new StringBuilder().append("H: ").append(FormatUtils.formatTemperature(defaultTempUnit, report.daily.get(0).temp.max))
            .append("° L: ").append(FormatUtils.formatTemperature(defaultTempUnit, report.daily.get(0).temp.min)).append("°"));
    views.setTextViewText(R.id.desc, FormatUtils.formatText(report.current.weather.description));
    views.setImageViewResource(R.id.icon, FormatUtils.getWeatherIcon(report.current.weather.icon));


    // Slots 0 to 5 take hourly entries 1 to 6 and skip entry 0, so the hourly list needs at least
    // seven entries. dt is in seconds, and multiplying by 1000L gives the long milliseconds that
    // Date expects without int overflow.
    views.setTextViewText(R.id.hour_0_time,
        forecastTimeLabel.format(FormatUtils.applyTimezoneOffset(report.timezoneOffset, new Date(report.hourly.get(1).dt * 1000L))));
    views.setTextViewText(R.id.hour_0_temp,
        new StringBuilder().append(FormatUtils.formatTemperature(defaultTempUnit, report.hourly.get(1).temp)).append("°"));
    views.setImageViewResource(R.id.hour_0_icon, FormatUtils.getWeatherIcon(report.hourly.get(1).weather.icon));

    // Slot 1 repeats the time, temperature and icon pattern with hourly entry 2; each later slot
    // takes the next entry up to 6.
    views.setTextViewText(R.id.hour_1_time,
        forecastTimeLabel.format(FormatUtils.applyTimezoneOffset(report.timezoneOffset, new Date(report.hourly.get(2).dt * 1000L))));
    views.setTextViewText(R.id.hour_1_temp,
        new StringBuilder().append(FormatUtils.formatTemperature(defaultTempUnit, report.hourly.get(2).temp)).append("°"));
    views.setImageViewResource(R.id.hour_1_icon, FormatUtils.getWeatherIcon(report.hourly.get(2).weather.icon));
    views.setTextViewText(R.id.hour_2_time,
        forecastTimeLabel.format(FormatUtils.applyTimezoneOffset(report.timezoneOffset, new Date(report.hourly.get(3).dt * 1000L))));
    views.setTextViewText(R.id.hour_2_temp,
        new StringBuilder().append(FormatUtils.formatTemperature(defaultTempUnit, report.hourly.get(3).temp)).append("°"));
    views.setImageViewResource(R.id.hour_2_icon, FormatUtils.getWeatherIcon(report.hourly.get(3).weather.icon));
    views.setTextViewText(R.id.hour_3_time,
        forecastTimeLabel.format(FormatUtils.applyTimezoneOffset(report.timezoneOffset, new Date(report.hourly.get(4).dt * 1000L))));
    views.setTextViewText(R.id.hour_3_temp,
        new StringBuilder().append(FormatUtils.formatTemperature(defaultTempUnit, report.hourly.get(4).temp)).append("°"));
    views.setImageViewResource(R.id.hour_3_icon, FormatUtils.getWeatherIcon(report.hourly.get(4).weather.icon));
    views.setTextViewText(R.id.hour_4_time,
        forecastTimeLabel.format(FormatUtils.applyTimezoneOffset(report.timezoneOffset, new Date(report.hourly.get(5).dt * 1000L))));
    views.setTextViewText(R.id.hour_4_temp,
        new StringBuilder().append(FormatUtils.formatTemperature(defaultTempUnit, report.hourly.get(5).temp)).append("°"));
    views.setImageViewResource(R.id.hour_4_icon, FormatUtils.getWeatherIcon(report.hourly.get(5).weather.icon));
    views.setTextViewText(R.id.hour_5_time,
        forecastTimeLabel.format(FormatUtils.applyTimezoneOffset(report.timezoneOffset, new Date(report.hourly.get(6).dt * 1000L))));
    views.setTextViewText(R.id.hour_5_temp,
        new StringBuilder().append(FormatUtils.formatTemperature(defaultTempUnit, report.hourly.get(6).temp)).append("°"));
    views.setImageViewResource(R.id.hour_5_icon, FormatUtils.getWeatherIcon(report.hourly.get(6).weather.icon));

    // Only this call shows the new values; the calls above only record changes in the RemoteViews.
    manager.updateAppWidget(widgetId, views);
  }

  @Override public void onError(String message) {
    // String.valueOf turns a null message into the text "null", so the log call still gets a
    // string.
    Log.e("ERR", String.valueOf(message));
  }
}
