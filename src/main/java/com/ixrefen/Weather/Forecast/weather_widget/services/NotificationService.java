/*
 * Shows a weather notification for the saved location and keeps the service in the foreground with
 * it. onStartCommand reads the place from the "Settings" prefs and passes it to
 * WeatherUtils.fetchForecast. On a non-null report it hands buildNotification's result to
 * startForeground under id 1. Unlike HourlyNotificationService there is no timer, so the content
 * changes only when the service gets another start command.
 */
package com.ixrefen.Weather.Forecast.weather_widget.services;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.ixrefen.Weather.Forecast.weather_widget.R;
import com.ixrefen.Weather.Forecast.weather_widget.views.activities.MainActivity;
import com.ixrefen.Weather.Forecast.weather_widget.views.activities.SplashActivity;

import androidx.core.app.NotificationCompat;

import app.weather.model3.WeatherReport;
import app.callback.ForecastListener;
import app.location.FormatUtils;
import app.model.Place;
import app.weather.api.WeatherUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class NotificationService extends Service {
    /**
     * Shared by all instances because it is static, and reassigned by each buildNotification call
     * before use.
     */
    public static NotificationManager notificationManager = null;
    /**
     * Records the id of the latest post in buildNotification; the foreground notification itself
     * always uses id 1.
     */
    public int notificationId = 0;
    public KeyguardManager.KeyguardLock keyguardLock;

    /**
     * Builds a collapsed and an expanded view from one report and returns the Notification for
     * startForeground. Daily entries 0 through 4 are read without a size check, so the report must
     * hold at least five of them and a non-null current entry. The service supplies the system
     * services, the click target and the id field, and context supplies the prefs and the package.
     */
    public static Notification buildNotification(NotificationService service, WeatherReport data, Context context) {
        //get settings
        SharedPreferences sharedPreferences = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);


        // Of these settings only the temperature unit is used below; it is "c" when nothing was
        // saved.
        String tUnit = sharedPreferences.getString("temp_unit", "c");
        int tmUnit = sharedPreferences.getInt("time_unit", 24);
        String rUnit = sharedPreferences.getString("perc_unit", "mm");
        String wUnit = sharedPreferences.getString("wind_unit", "km");
        boolean pUnit = sharedPreferences.getBoolean("pressure_unit", true);

        // Both layouts come from this app's package; the builder shows the first when collapsed
        // and the second when expanded.
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notif_small);
        RemoteViews contentViewBig = new RemoteViews(context.getPackageName(), R.layout.notif_big);

        //icon
        contentView.setImageViewResource(R.id.icon, FormatUtils.getWeatherIcon(data.current.weather.icon));
        contentViewBig.setImageViewResource(R.id.icon, FormatUtils.getWeatherIcon(data.current.weather.icon));
        //location name
        contentView.setTextViewText(R.id.name, data.name);
        contentViewBig.setTextViewText(R.id.name, data.name);
        //current temperature
        contentView.setTextViewText(R.id.temp, FormatUtils.formatTemperature(tUnit, data.current.temp) + "°");
        contentViewBig.setTextViewText(R.id.temp, FormatUtils.formatTemperature(tUnit, data.current.temp) + "°");
        //current condition
        contentView.setTextViewText(R.id.desc, FormatUtils.formatText(data.current.weather.description));
        contentViewBig.setTextViewText(R.id.desc, FormatUtils.formatText(data.current.weather.description));
        //min and max temperature
        contentView.setTextViewText(R.id.minmax, "H: " + FormatUtils.formatTemperature(tUnit, data.daily.get(0).temp.max) + "° L: " + FormatUtils.formatTemperature(tUnit, data.daily.get(0).temp.min) + "°");
        // The same high/low text goes into both layouts so the collapsed and expanded states
        // match.
        contentViewBig.setTextViewText(R.id.minmax, "H: " + FormatUtils.formatTemperature(tUnit, data.daily.get(0).temp.max) + "° L: " + FormatUtils.formatTemperature(tUnit, data.daily.get(0).temp.min) + "°");

        //icons
        contentViewBig.setImageViewResource(R.id.hour_0_icon, FormatUtils.getWeatherIcon(data.daily.get(0).weather.icon));
        contentViewBig.setImageViewResource(R.id.hour_1_icon, FormatUtils.getWeatherIcon(data.daily.get(1).weather.icon));
        contentViewBig.setImageViewResource(R.id.hour_2_icon, FormatUtils.getWeatherIcon(data.daily.get(2).weather.icon));
        contentViewBig.setImageViewResource(R.id.hour_3_icon, FormatUtils.getWeatherIcon(data.daily.get(3).weather.icon));
        contentViewBig.setImageViewResource(R.id.hour_4_icon, FormatUtils.getWeatherIcon(data.daily.get(4).weather.icon));


        // The weekday abbreviation follows the device's default locale.
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEE");
        // The days are already shifted by the report's offset, so they are printed as UTC.
        dayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Multiplying by 1000L turns the seconds in time into milliseconds as a long; for example
        // 172800 s becomes 172,800,000 ms, two days after the epoch.
        contentViewBig.setTextViewText(R.id.hour_0_time, dayFormat.format(FormatUtils.applyTimezoneOffset(data.timezoneOffset, new Date(data.daily.get(0).time * 1000L))));
        contentViewBig.setTextViewText(R.id.hour_1_time, dayFormat.format(FormatUtils.applyTimezoneOffset(data.timezoneOffset, new Date(data.daily.get(1).time * 1000L))));
        contentViewBig.setTextViewText(R.id.hour_2_time, dayFormat.format(FormatUtils.applyTimezoneOffset(data.timezoneOffset, new Date(data.daily.get(2).time * 1000L))));
        contentViewBig.setTextViewText(R.id.hour_3_time, dayFormat.format(FormatUtils.applyTimezoneOffset(data.timezoneOffset, new Date(data.daily.get(3).time * 1000L))));
        contentViewBig.setTextViewText(R.id.hour_4_time, dayFormat.format(FormatUtils.applyTimezoneOffset(data.timezoneOffset, new Date(data.daily.get(4).time * 1000L))));


        //temperatures
        contentViewBig.setTextViewText(R.id.hour_0_temp, FormatUtils.formatTemperature(tUnit, data.daily.get(0).temp.min) + "°/" + FormatUtils.formatTemperature(tUnit, data.daily.get(0).temp.max) + "°");

        contentViewBig.setTextViewText(R.id.hour_1_temp, FormatUtils.formatTemperature(tUnit, data.daily.get(1).temp.min) + "°/" + FormatUtils.formatTemperature(tUnit, data.daily.get(1).temp.max) + "°");

        contentViewBig.setTextViewText(R.id.hour_2_temp, FormatUtils.formatTemperature(tUnit, data.daily.get(2).temp.min) + "°/" + FormatUtils.formatTemperature(tUnit, data.daily.get(2).temp.max) + "°");

        contentViewBig.setTextViewText(R.id.hour_3_temp, FormatUtils.formatTemperature(tUnit, data.daily.get(3).temp.min) + "°/" + FormatUtils.formatTemperature(tUnit, data.daily.get(3).temp.max) + "°");

        contentViewBig.setTextViewText(R.id.hour_4_temp, FormatUtils.formatTemperature(tUnit, data.daily.get(4).temp.min) + "°/" + FormatUtils.formatTemperature(tUnit, data.daily.get(4).temp.max) + "°");


        // Open SplashActivity on notification click
        Intent intent = new Intent(service, SplashActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(service);
        stackBuilder.addNextIntentWithParentStack(intent);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call share and update one
        // PendingIntent.
        PendingIntent pIntent = stackBuilder.getPendingIntent(0,
                PendingIntent.FLAG_UPDATE_CURRENT);

        notificationManager = (NotificationManager) service.getSystemService(NOTIFICATION_SERVICE);

        Intent stopAction = new Intent(context, MainActivity.class);
        stopAction.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        // Build the notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default");
        builder.setContentIntent(pIntent);
        builder.setSmallIcon(FormatUtils.getWeatherIcon(data.current.weather.icon));
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        int color = Color.parseColor("#FF000000");
        builder.setColor(color);
        // Ongoing blocks swipe-dismissal, and onlyAlertOnce keeps an update under the same id from
        // making sound or vibration again.
        builder.setOngoing(true);
        builder.setOnlyAlertOnce(true);

        builder.setCustomContentView(contentView);
        builder.setCustomBigContentView(contentViewBig);

        // Re-creating channel "10001" on every call is allowed and does not duplicate it;
        // IMPORTANCE_LOW shows it without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel("10001", "NOTIFICATION_CHANNEL_NAME", importance);
            builder.setChannelId("10001");
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The int cast keeps the low 32 bits of the current milliseconds, giving an id that
        // changes per post and may be negative.
        service.notificationId = (int) System.currentTimeMillis();
        notificationManager.notify(service.notificationId, builder.build());
        Notification notification = builder.build();


        // The temporary post under that time-based id is withdrawn right away; the visible one
        // comes from startForeground with id 1 and the returned object.
        notificationManager.cancel(service.notificationId);
        // keep the notification from being cleared
        notification.flags |= Notification.FLAG_NO_CLEAR;

        // Return the Notification
        return notification;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        if (keyguardLock != null)
            keyguardLock.disableKeyguard();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // initialize keyguard
        keyguardLock = ((KeyguardManager) getSystemService(KEYGUARD_SERVICE)).newKeyguardLock("");

        // Every start reads the place again, so a location saved since the last start is picked
        // up.
        SharedPreferences prefs = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        // initialize location
        String location = prefs.getString("mylocation", null);
        // Latitude and longitude fall back to 0 when they were never saved.
        Float lat = prefs.getFloat("mylocation_lat", 0);
        Float lon = prefs.getFloat("mylocation_lon", 0);
        // Missing key and timezone become empty strings before the Place is built.
        String key = prefs.getString("mylocation_key", "");
        String timezone = prefs.getString("mylocation_timezone", "");
        Place loc = new Place(location, lat, lon, key, true, timezone);

        // The fetch result arrives through the listener, so this method returns before the
        // notification is built.
        WeatherUtils.fetchForecast(new ForecastListener() {
            @Override
            public void onResponse(WeatherReport report) {
                if (report != null) {
                    // Reusing id 1 makes each new report replace the current foreground
                    // notification instead of adding one.
                    startForeground(1, buildNotification(NotificationService.this, report, getApplicationContext()));

                }

            }

            @Override
            public void onError(String error) {
                // A failed fetch is only logged, and nothing retries until the next start command.
                Log.e("ERR", String.valueOf(error));
            }
        }, getApplicationContext(), loc, 0);

        // The base implementation returns START_STICKY for current target SDKs, so the system may
        // recreate the service after killing it.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null means the service cannot be bound and is used only through start commands.
        return null;
    }
}
