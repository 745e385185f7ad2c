/*
 * Widget provider that, for each widget id it is asked to update, builds RemoteViews from the
 * widget layout, makes a tap open MainActivity and reads the saved location from the Settings
 * preferences. When a usable place is stored, it hides the message view and starts a forecast
 * fetch. That fetch gets a LocationWidgetUpdater holding this provider, the views, the place and
 * the id, and onUpdate itself does not push the views in that case. Otherwise it shows the message
 * and pushes the views at once.
 */
package com.ixrefen.Weather.Forecast.weather_widget.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RemoteViews;

import com.ixrefen.Weather.Forecast.weather_widget.R;
import com.ixrefen.Weather.Forecast.weather_widget.views.activities.MainActivity;

import app.weather.api.WeatherUtils;
import app.model.Place;
import app.widget.update.LocationWidgetUpdater;

public class LocationWidget extends AppWidgetProvider {

	public AppWidgetManager appWidgetManager;
	public int appWidgetId;
	public Context context;

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
		for (int id : appWidgetIds) {
			// These fields are overwritten on each pass, so after the loop they hold the last id's
			// values.
			this.context = context;
			this.appWidgetManager = appWidgetManager;
			this.appWidgetId = id;

			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);

			Intent intent = new Intent(context, MainActivity.class);

			PendingIntent p = PendingIntent.getActivity(context, 0, intent, 0);
			views.setOnClickPendingIntent(R.id.widget, p);

			SharedPreferences prefs = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);

			String location = prefs.getString("mylocation", null);
			Float lat = prefs.getFloat("mylocation_lat", 0f);
			Float lon = prefs.getFloat("mylocation_lon", 0f);
			String key = prefs.getString("mylocation_key", null);
			String tz = prefs.getString("mylocation_timezone", null);

			// Latitude and longitude default to 0 when absent, so an exact 0 counts as unset. A
			// missing timezone does not block the fetch and is passed on as null.
			if (location != null && lat != 0f && lon != 0f && key != null) {
				views.setViewVisibility(R.id.message, View.GONE);
				Place place = new Place(location, lat, lon, key, true, tz);

				WeatherUtils.fetchForecast(new LocationWidgetUpdater(this, context, views, place, appWidgetManager, id), context, place, 0);
			} else {
				views.setViewVisibility(R.id.message, View.VISIBLE);
				appWidgetManager.updateAppWidget(id, views);
			}
		}
	}

	@Override
	public void onEnabled(Context context) {

	}

	@Override
	public void onDisabled(Context context) {
	}
}
