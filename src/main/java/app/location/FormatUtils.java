package app.location;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import androidx.arch.core.util.Function;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.location.LocationServices;
import com.ixrefen.Weather.Forecast.weather_widget.R;
import com.ixrefen.Weather.Forecast.weather_widget.widgets.LocationWidget;
import com.ixrefen.Weather.Forecast.weather_widget.widgets.LocationWidget2;
import com.ixrefen.Weather.Forecast.weather_widget.widgets.LocationWidget3;
import com.ixrefen.Weather.Forecast.weather_widget.widgets.LocationWidget4;

import app.ads.AdManager;
import app.callback.StringCallback;
import app.model.Place;
import app.model.UnitSettings;
import app.ui.forecast.MenuFragment;
import app.weather.model3.WeatherReport;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Display rules shared by every screen, notification and widget. Temperatures come in Celsius,
 * wind speeds in km/h, visibility in km and precipitation in mm; the units they are shown in are
 * the values UnitsActivity stores in "Settings": temp_unit "c"/"f", perc_unit "mm"/"inch",
 * wind_unit "km"/"mi"/"m" (also used for visibility). Any other value shows the metric unit.
 */
public class FormatUtils {

    /**
     * Receives the location result of the start flow (see WeatherFetcher).
     */
    public static StringCallback stringCallback;

    /**
     * Celsius to the stored unit, rounded to a whole degree.
     */
    public static int convertTemperature(String tempUnit, double celsius) {
        return (int) Math.round("f".equals(tempUnit) ? celsius * 9 / 5 + 32 : celsius);
    }

    /**
     * The converted temperature as a bare number, e.g. "21".
     */
    public static String formatTemperature(String tempUnit, double celsius) {
        return String.valueOf(convertTemperature(tempUnit, celsius));
    }

    /**
     * The converted temperature with a degree sign, and the unit letter when withUnit: "21°",
     * "70°F".
     */
    public static String formatTemperature(String tempUnit, double celsius, boolean withUnit) {
        return convertTemperature(tempUnit, celsius) + "\u00b0"
                + (withUnit ? ("f".equals(tempUnit) ? "F" : "C") : "");
    }

    /**
     * One decimal place: 12.34 gives "12.3", 13 gives "13.0".
     */
    public static String formatDecimal(double value) {
        return String.valueOf(Math.round(value * 10) / 10.0);
    }

    /**
     * Millimetres in the stored unit, with " mm" or " in" when withUnit.
     */
    public static String formatPrecipitation(String percUnit, double mm, boolean withUnit) {
        boolean inch = "inch".equals(percUnit);
        return formatDecimal(inch ? mm / 25.4 : mm) + (withUnit ? (inch ? " in" : " mm") : "");
    }

    /**
     * km/h in the stored wind unit: "km" km/h, "mi" mph, "m" m/s.
     */
    public static String formatWindSpeed(double kmh, String windUnit) {
        if ("mi".equals(windUnit)) return formatDecimal(kmh / 1.609344) + " mph";
        if ("m".equals(windUnit)) return formatDecimal(kmh / 3.6) + " m/s";
        return formatDecimal(kmh) + " km/h";
    }

    /**
     * Kilometres in the stored wind unit: "km" km, "mi" miles, "m" metres.
     */
    public static String formatVisibility(double km, String windUnit) {
        if ("mi".equals(windUnit)) return formatDecimal(km / 1.609344) + " mi";
        if ("m".equals(windUnit)) return Math.round(km * 1000) + " m";
        return formatDecimal(km) + " km";
    }

    /**
     * The UV index with one decimal; a negative index means no data.
     */
    public static String formatUvi(double uvi) {
        return uvi >= 0 ? formatDecimal(uvi) : "No Data";
    }

    /**
     * Degrees to one of the eight compass points: 0 "N", 45 "NE", ... 315 "NW".
     */
    public static String formatWindDirection(int degrees) {
        String[] points = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};
        return points[(int) Math.round((((degrees % 360) + 360) % 360) / 45.0) % 8];
    }

    /**
     * Upper-cases the first letter of every word: "new york" gives "New York".
     */
    public static String formatText(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        boolean wordStart = true;
        for (char c : text.toCharArray()) {
            builder.append(wordStart ? Character.toUpperCase(c) : c);
            wordStart = Character.isWhitespace(c);
        }
        return builder.toString();
    }

    /**
     * AccuWeather icon number to the two-digit icon code with 'd' (1-32) or 'n' (33-44); numbers
     * with no match give "01". Example: 7 gives "03d", 40 gives "10n".
     */
    public static String getWeatherIconCode(int icon) {
        String code = "01";
        switch (icon) {
            case 2: case 3: case 4: case 34: case 35: case 36:
                code = "02";
                break;
            case 5: case 6: case 7: case 37: case 38:
                code = "03";
                break;
            case 8:
                code = "04";
                break;
            case 11:
                code = "50";
                break;
            case 12: case 39:
                code = "09";
                break;
            case 13: case 14: case 40:
                code = "10";
                break;
            case 15: case 16: case 17: case 18: case 41: case 42:
                code = "11";
                break;
            case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 26: case 27:
            case 28: case 29: case 43: case 44:
                code = "13";
                break;
        }
        return code + (icon >= 33 ? 'n' : 'd');
    }

    /**
     * Icon code ("01d" ... "50n") to its drawable; unknown codes give the clear-day icon.
     */
    public static int getWeatherIcon(String code) {
        switch (code) {
            case "01n":
                return R.drawable.weather_clear_night;
            case "02d":
                return R.drawable.weather_few_clouds_day;
            case "02n":
                return R.drawable.weather_few_clouds_night;
            case "03d": case "03n": case "04d": case "04n":
                return R.drawable.weather_clouds;
            case "09d": case "09n": case "10d": case "10n":
                return R.drawable.weather_rain;
            case "11d": case "11n":
                return R.drawable.weather_storm;
            case "13d": case "13n":
                return R.drawable.weather_snow;
            case "50d": case "50n":
                return R.drawable.weather_mist;
            default:
                return R.drawable.weather_clear_day;
        }
    }

    /**
     * Shows the icon of the code in the main screen's background image.
     */
    public static void loadBackgroundIcon(String code, ImageView image) {
        image.setImageResource(getWeatherIcon(code));
    }

    /**
     * True from 18:00 to 05:59 in the given time-zone ID (an unknown ID counts as GMT).
     */
    public static boolean isNight(String timeZoneId) {
        int hour = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId)).get(Calendar.HOUR_OF_DAY);
        return hour < 6 || hour >= 18;
    }

    /**
     * Shifts an instant by a UTC offset in seconds, so that formatting it in UTC shows the local
     * time: offset 3600 turns 12:00 UTC into a date that reads 13:00 in UTC.
     */
    public static Date applyTimezoneOffset(int offsetSeconds, Date date) {
        return new Date(date.getTime() + offsetSeconds * 1000L);
    }

    /**
     * Runs the callback after the interstitial step of the ad manager (at once while ads are off).
     */
    public static void runAfterAd(AdManager adManager, Activity activity, final Function<Void, Void> callback) {
        adManager.loadInterstitial(activity, () -> callback.apply(null));
    }

    /**
     * Removes the side menu from the activity's fragment manager.
     */
    public static void closeMenu(FragmentManager fragmentManager) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof MenuFragment) {
                fragmentManager.beginTransaction().remove(fragment).commit();
            }
        }
    }

    /**
     * After a report of the saved current location, asks every home-screen widget to refresh.
     */
    public static void updateWidget(Context context, Place place, WeatherReport report) {
        if (!place.favorite) return;
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (Class<?> provider : new Class<?>[]{LocationWidget.class, LocationWidget2.class,
                LocationWidget3.class, LocationWidget4.class}) {
            int[] ids = manager.getAppWidgetIds(new ComponentName(context, provider));
            if (ids.length > 0) {
                context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                        .setClass(context, provider)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
            }
        }
    }

    /**
     * Caches the figures of a place's report in "savedData" under the place's region, as the
     * texts the saved-places list shows.
     */
    public static void applyReport(Context context, Place place, WeatherReport report) {
        UnitSettings units = new UnitSettings(context);
        SharedPreferences prefs = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        try {
            JSONObject saved = new JSONObject(prefs.getString("savedData", "{}"));
            double chance = report.daily.get(0).rain;
            saved.put(place.region, new JSONObject()
                    .put("temp", formatTemperature(units.tempUnit, report.current.temp, false))
                    .put("temp_like_desc", "Feels Like "
                            + formatTemperature(units.tempUnit, report.current.feelsLike, false))
                    .put("desc", formatText(report.current.weather.description))
                    .put("wind_desc", formatWindDirection(report.current.windDegree) + " "
                            + context.getString(R.string.wind) + " "
                            + formatWindSpeed(report.current.windSpeed, units.windUnit))
                    .put("time_desc", report.timezoneOffset)
                    .put("temp_maximum", formatTemperature(units.tempUnit, report.daily.get(0).temp.max, false))
                    .put("temp_maximum_perc", formatPrecipitation(units.precipitationUnit, chance >= 0 ? chance : 0.0, true))
                    .put("temp_minimum", formatTemperature(units.tempUnit, report.daily.get(0).temp.min, false))
                    .put("temp_minimum_perc", report.current.humidity + "%"));
            prefs.edit().putString("savedData", saved.toString()).apply();
        } catch (JSONException e) {
            // A stored value that is no JSON object is left as it is.
        }
    }

    /**
     * True when the fine or the coarse location permission is granted.
     */
    public static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks the location settings through Play services: when they are met the location is
     * fetched; when not, LocationSettingsFailureListener asks for them (result as request 1002).
     */
    public static void requestLocation(Activity activity, ProgressDialog progressDialog, Function<Void, Void> callback) {
        LocationHelper helper = new LocationHelper(activity);
        LocationServices.getSettingsClient(activity).checkLocationSettings(helper.settingsRequest)
                .addOnSuccessListener(new LocationResultListener(helper,
                        () -> fetchLocation(activity, progressDialog, callback)))
                .addOnFailureListener(new LocationSettingsFailureListener(helper));
    }

    /**
     * Finds the device location and saves the place found for it (see WeatherFetcher); the
     * callback runs when that ends, whether it found one or not.
     */
    public static void fetchLocation(Activity activity, ProgressDialog progressDialog, Function<Void, Void> callback) {
        progressDialog.setMessage(activity.getString(R.string.loading_location));
        progressDialog.show();
        stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String response) {
                progressDialog.dismiss();
                callback.apply(null);
            }

            @Override
            public void onError(String errorMessage) {
                progressDialog.dismiss();
                callback.apply(null);
            }
        };
        new LocationService(activity, activity, new WeatherFetcher(activity));
    }
}
