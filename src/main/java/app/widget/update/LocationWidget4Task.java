/*
 * Implements ForecastListener for one widget instance. The constructor captures everything the
 * callbacks need, and onResponse later fills those same views from the report and pushes them
 * under widgetId. The temperature unit is read again from the "Settings" preferences on every
 * response, so a changed unit shows with the next report. onError only logs, and the widget keeps
 * what it last showed.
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

/**
 * Fills the daily widget's RemoteViews (today's figures, then the day name, icon, high and low of
 * daily entries 0 to 4) from a forecast response and pushes it to the widget manager.
 */
public final class LocationWidget4Task implements ForecastListener {
    public final int widgetId;
    public final Context context;
    public final Place location;
    public final RemoteViews views;
    public final AppWidgetManager manager;

    public LocationWidget4Task(Context context, RemoteViews views, Place location, AppWidgetManager manager, int widgetId) {
        this.context = context;
        this.views = views;
        this.location = location;
        this.manager = manager;
        this.widgetId = widgetId;
    }

    @Override public void onResponse(WeatherReport report) {
        // A null report leaves the views untouched and pushes nothing.
        if (report == null) return;
        SharedPreferences sharedPref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        // Falls back to "c" when no unit has been stored, and every formatTemperature call below
        // gets this same string.
        final String defaultTempUnit = sharedPref.getString("temp_unit", "c");
        final SimpleDateFormat forecastDayLabel = new SimpleDateFormat("EEE");
        // The days are already shifted by the report's offset, so they are printed as UTC.
        forecastDayLabel.setTimeZone(TimeZone.getTimeZone("UTC"));

        views.setTextViewText(R.id.name, FormatUtils.formatText(location.name));
        views.setTextViewText(R.id.temp, FormatUtils.formatTemperature(defaultTempUnit, report.current.temp) + "°");
        views.setTextViewText(R.id.temp_desc, "H: " + FormatUtils.formatTemperature(defaultTempUnit, report.daily.get(0).temp.max)
                + "° L: " + FormatUtils.formatTemperature(defaultTempUnit, report.daily.get(0).temp.min) + "°");
        views.setTextViewText(R.id.desc, FormatUtils.formatText(report.current.weather.description));
        views.setImageViewResource(R.id.icon, FormatUtils.getWeatherIcon(report.current.weather.icon));

        // The four arrays are indexed together: position i of each names the views of daily entry
        // i. They must keep the same length and order, and the report must carry at least five
        // daily entries.
        int[] times = {R.id.hour_0_time, R.id.hour_1_time, R.id.hour_2_time, R.id.hour_3_time, R.id.hour_4_time};
        int[] icons = {R.id.hour_0_icon, R.id.hour_1_icon, R.id.hour_2_icon, R.id.hour_3_icon, R.id.hour_4_icon};
        int[] maxima = {R.id.hour_0_max, R.id.hour_1_max, R.id.hour_2_max, R.id.hour_3_max, R.id.hour_4_max};
        int[] minima = {R.id.hour_0_min, R.id.hour_1_min, R.id.hour_2_min, R.id.hour_3_min, R.id.hour_4_min};
        for (int i = 0; i < times.length; i++) {
            views.setTextViewText(times[i], forecastDayLabel.format(
                    FormatUtils.applyTimezoneOffset(report.timezoneOffset, new Date(report.daily.get(i).time * 1000L))));
            views.setImageViewResource(icons[i], FormatUtils.getWeatherIcon(report.daily.get(i).weather.icon));
            views.setTextViewText(maxima[i], FormatUtils.formatTemperature(defaultTempUnit, report.daily.get(i).temp.max) + "°");
            views.setTextViewText(minima[i], FormatUtils.formatTemperature(defaultTempUnit, report.daily.get(i).temp.min) + "°");
        }

        // The set calls above only record actions in views; this call is what makes them visible
        // on the widget.
        manager.updateAppWidget(widgetId, views);
    }

    @Override public void onError(String message) {
        Log.e("ERR", String.valueOf(message));
    }
}
