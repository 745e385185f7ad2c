/*
 * Receives the result of a forecast fetch and pushes it into a ForecastFragment's public views.
 * onResponse dismisses the progress dialog, stores the report on the fragment, then fills the
 * header, the hourly and daily lists, the detail panel, the hourly chart series and the suggestion
 * text and icons, and finally shows the refresh layout that onCreateView hid. The series and
 * dataSet it builds are what the fragment's showMetric later switches between. onError only logs
 * and dismisses the dialog. The layout managers and click listeners it creates receive this
 * callback, and the click listeners use it to reach the fragment.
 */
package app.ui.forecast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.ixrefen.Weather.Forecast.weather_widget.R;
import com.ixrefen.Weather.Forecast.weather_widget.views.activities.MainActivity;

import app.callback.ForecastListener;
import app.cityList.DayForecastAdapter;
import app.cityList.HourForecastAdapter;
import app.cityList.HourOnlyAdapter;
import app.location.FormatUtils;
import app.model.Place;
import app.model.UnitSettings;
import app.weather.api.WeatherUtils;
import app.weather.model3.WeatherReport;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

class ForecastLoadCallback implements ForecastListener {

    /**
     * The place the fetch was started for; used for the widget update, the clock's time zone and
     * the favourite check, while the day/night checks use fragment.place.
     */
    public final Place place;
    public final UnitSettings units;
    public final ForecastFragment fragment;

    ForecastLoadCallback(
            ForecastFragment fragment,
            Place place,
            UnitSettings units
    ) {
        this.fragment = fragment;
        this.place = place;
        this.units = units;

    }

    /**
     * Fills the whole UI in one pass and assumes the fragment is attached, since it calls
     * getContext, getActivity and getString, and that its views are bound. daily must have at
     * least one entry, because daily.get(0) is read several times.
     */
    @Override
    public void onResponse(
            WeatherReport responseData
    ) {
        // Dismissed before the null check so that both outcomes close the dialog.
        if (fragment.progressDialog.isShowing())
            fragment.progressDialog.dismiss();

        if (responseData != null) {
            fragment.weatherData = responseData;
            FormatUtils.updateWidget(
                fragment.getContext(),
                place, fragment.weatherData
            );

            Log.d(
                "Debug",
                fragment.weatherData.name + " " +
                    fragment.weatherData.timezone
            );

            // The current instant, shifted below by the report's timezoneOffset to choose the
            // weekday shown in timeDescText.
            Date currentTime = new Date(System.currentTimeMillis());

            String format24Hour = "HH:mm";
            String format12Hour = "hh:mm aa";

            // Any timeUnit other than 24 selects the 12-hour pattern with an AM/PM marker.
            fragment.dayFormat = new SimpleDateFormat("EEE");
            // For example, at 14:05 a timeUnit of 24 gives "14:05", and any other value gives
            // "02:05 PM" in an English locale.
            fragment.hourFormat = new SimpleDateFormat(
                units.timeUnit == 24
                    ? format24Hour
                    : format12Hour

            );

            // apply time zone: the times are already shifted by the report's offset
            fragment.dayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            fragment.hourFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            // Set first because maxTempText below copies this text; the min value and minTempText
            // follow the same order.
            fragment.tempMaxValueText.setText(
                FormatUtils.formatTemperature(
                    units.tempUnit,
                    fragment.weatherData.daily.get(0).temp.max,
                    false
                )
            );
            fragment.tempMinValueText.setText(
                FormatUtils.formatTemperature(
                    units.tempUnit,
                    fragment.weatherData.daily.get(0).temp.min,
                    false
                )
            );

            fragment.tempText.setText(
                FormatUtils.formatTemperature(
                    units.tempUnit,
                    fragment.weatherData.current.temp,
                    false
                )
            );

            fragment.feelsLikeText.setText(
                new StringBuilder("Feels Like ").append(
                    FormatUtils.formatTemperature(
                        units.tempUnit,
                        fragment.weatherData.current.feelsLike,
                        false
                    )
                ).toString()
            );

            fragment.descText.setText(
                FormatUtils.formatText(
                    fragment.weatherData.current.weather.description
                )
            );
            // Direction, the localized wind label and the speed in the user's wind unit, joined by
            // spaces.
            fragment.windDescText.setText(
                FormatUtils.formatWindDirection(
                    responseData.current.windDegree
                ) + " "+fragment.getString(R.string.wind )+" "
                + FormatUtils.formatWindSpeed(
                    responseData.current.windSpeed,
                    units.windUnit
                )
            );

            // place.description is passed to the TextClock as a time zone ID, so it must hold a
            // zone identifier for the clock to show that zone's time.
            fragment.timeClock.setTimeZone(place.description);
            fragment.timeClock.setFormat12Hour(
                units.timeUnit == 24 ? null : format12Hour
            );
            fragment.timeClock.setFormat24Hour(
                units.timeUnit == 24 ? format24Hour : null
            );

            fragment.timeDescText.setText(
                fragment.dayFormat.format(
                    FormatUtils.applyTimezoneOffset(
                        fragment.weatherData.timezoneOffset,
                        currentTime
                    )
                )
            );

            fragment.maxTempText.setText(
                new StringBuilder("Max ")
                    .append(fragment.tempMaxValueText.getText())
                    .toString()
            );
            // Shows the day's rain, clamped at zero: -1.0 becomes 0.0 and 2.5 stays 2.5;
            // precipitationText below uses the same rule.
            fragment.maxTempPercText.setText(
                FormatUtils.formatPrecipitation(
                    units.precipitationUnit,
                    (responseData.daily.get(0).rain >= 0) ?
                            responseData.daily.get(0).rain
                            : 0.0,
                    true
                )
            );

            fragment.minTempText.setText(
                new StringBuilder("Min ").append(
                    fragment.tempMinValueText.getText()
                ).toString()
            );
            // The min row's second field shows the current humidity, for example 72 as "72%".
            fragment.minTempPercText.setText(
                responseData.current.humidity + "%"
            );

            // Day or night is decided from the fragment's place, not from this
            // callback's place.
            fragment.dayPeriodIcon.setImageResource(
                FormatUtils.isNight(
                    fragment.place.description
                ) ?
                R.drawable.moon
                :
                R.drawable.sun
            );

            fragment.backgroundCard.setBackgroundResource(
                FormatUtils.isNight(
                    fragment.place.description
                )
                    ? R.drawable.card
                    : R.drawable.card2
            );

            fragment.cityNameText.setText(
                FormatUtils.formatText(
                    fragment.weatherData.name
                )
            );
            fragment.cityNameText.setSelected(true);
            // Built VERTICAL, then switched to HORIZONTAL so the hours scroll sideways; this
            // manager also refuses vertical scrolling.
            LinearLayoutManager layoutManager =
                new HourlyLayoutManager(this, fragment.getContext());

            layoutManager.setOrientation(
                LinearLayoutManager.HORIZONTAL
            );
            fragment.hoursList.setLayoutManager(layoutManager);
            fragment.hoursList.setAdapter(
                new HourForecastAdapter(
                    responseData.hourly,
                    units,
                    responseData.timezoneOffset
                )
            );

            // A plain vertical manager for the days list, reusing the same variable.
            layoutManager =
                new LinearLayoutManager(fragment.getContext());
            fragment.daysList.setLayoutManager(layoutManager);
            fragment.daysList.setAdapter(
                new DayForecastAdapter(
                    responseData.daily,
                    units,
                    responseData.timezoneOffset,
                    fragment.getActivity()
                )
            );

            // Hides the pressure row when pressureUnit is false; its text is still filled further
            // down.
            if (!units.pressureUnit) {
                fragment.pressureText.setVisibility(View.GONE);
            }

            // Multiplying by 1000L turns seconds into milliseconds in long arithmetic, so
            // 3,000,000 s gives 3,000,000,000 ms without int overflow; hourFormat, set to UTC,
            // then prints the already shifted wall-clock time.
            fragment.sunriseText.setText(
                fragment.hourFormat.format(
                    FormatUtils.applyTimezoneOffset(
                        responseData.timezoneOffset,
                        new Date(
                            responseData.current.sunrise * 1000L
                        )
                    )
                )
            );
            fragment.sunsetText.setText(
                fragment.hourFormat.format(
                    FormatUtils.applyTimezoneOffset(
                        responseData.timezoneOffset,
                        new Date(
                            responseData.current.sunset * 1000L
                        )
                    )
                )
            );
            fragment.humidityText.setText(
                responseData.current.humidity + "%"
            );
            fragment.precipitationText.setText(
                FormatUtils.formatPrecipitation(
                    units.precipitationUnit,
                    (responseData.daily.get(0).rain >= 0) ?
                            responseData.daily.get(0).rain
                            : 0.0,
                    true
                )
            );
            fragment.uviText.setText(
                FormatUtils.formatUvi(
                    responseData.current.uvi
                )
            );
            // The raw dew point with no unit formatting applied.
            fragment.dewText.setText(
                responseData.current.dewPoint + ""
            );
            fragment.windDetailText.setText(
                    FormatUtils.formatWindDirection(responseData.current.windDegree) + " " +
                    FormatUtils.formatWindSpeed(
                        responseData.current.windSpeed,
                        units.windUnit
                    )
            );
            fragment.visibilityText.setText(
                FormatUtils.formatVisibility(
                    responseData.current.visibility,
                    units.windUnit
                )
            );
            // Always labelled mBar; no unit setting converts the pressure here.
            fragment.pressureText.setText(
                responseData.current.pressure + " mBar"
            );


            // The host activity must be a MainActivity, or the cast throws ClassCastException; the
            // icon and background are set only when its swipeContainer exists.
            if (fragment.weatherData != null &&
                    ((MainActivity) fragment.getActivity()).swipeContainer != null) {

                FormatUtils.loadBackgroundIcon(
                    fragment.weatherData.current.weather.icon,
                    ((MainActivity) fragment.getActivity()).mainImage
                );

                ((MainActivity) fragment.getActivity()).swipeContainer.setBackgroundResource(
                    FormatUtils.isNight(
                        fragment.place.description)?
                        R.color.night : R.color.morning
                );
            }

            // Notifications start only for a favourite place when "status"
            // was explicitly set to true.
            boolean isNotifyOn = fragment.getContext()
                .getSharedPreferences("Settings", Context.MODE_PRIVATE)
                .getBoolean("status", false);

            if (place.favorite && isNotifyOn)
                WeatherUtils.startNotificationService(fragment.getActivity());


            // Same pattern as the hours list: built VERTICAL, then made horizontal, with vertical
            // scrolling disabled.
            LinearLayoutManager listLayoutManager =
                    new DailyLayoutManager(this, fragment.getContext());

            listLayoutManager.setOrientation(
                LinearLayoutManager.HORIZONTAL
            );
            fragment.listView
                    .setLayoutManager(listLayoutManager);

            fragment.listView.setAdapter(
                    new HourOnlyAdapter(
                            responseData.hourly,
                            units,
                            responseData.timezoneOffset
                    )
            );



            // The chart is 60 dp wide per hourly entry and 180 dp high: 48 hours at density 2.0
            // gives 5760 by 360 pixels.
            float scale = fragment.getContext()
                    .getResources()
                    .getDisplayMetrics()
                    .density;
            fragment.chart.setLayoutParams(
                new LinearLayout.LayoutParams(
                    (int) (responseData.hourly.size() * 60 * scale),
                    (int) (180 * scale)
                )
            );

            // New lists on each response, so a reload replaces the series that showMetric reads
            // instead of adding to them.
            fragment.windValues = new ArrayList<>();
            fragment.rainValues = new ArrayList<>();
            fragment.tempValues = new ArrayList<>();




            // Entry x is the hour index, and a missing rain object counts as 0.0, so all three
            // series have exactly one point per hour.
            for (int i = 0; i < responseData.hourly.size(); i++) {
                fragment.windValues.add(new Entry((float)i, (float)responseData.hourly.get(i).windSpeed));
                fragment.rainValues.add(new Entry((float)i, (float)((responseData.hourly.get(i).rain != null)?responseData.hourly.get(i).rain.amount:0.0)));
                fragment.tempValues.add(new Entry((float)i, (float)responseData.hourly.get(i).temp));
            }


            // Starts on the wind values; showMetric(0) below sets the same series again and
            // installs the value formatter.
            fragment.dataSet = new LineDataSet(fragment.windValues, "Data");
            fragment.dataSet.setValueTextColor(0xFFFFFFFF);
            fragment.dataSet.setDrawCircles(true);
            fragment.dataSet.setDrawFilled(true);

            // set the filled area
            Drawable drawable = ContextCompat.getDrawable(
                fragment.getContext(),
                R.drawable.white_gradient_trens
            );
            fragment.dataSet.setFillDrawable(drawable);

            LineData lineData = new LineData(fragment.dataSet);

            // Together with the touch, pinch and double-tap settings below, this makes the chart
            // display-only.
            fragment.chart.setClickable(false);
            fragment.chart.setDoubleTapToZoomEnabled(false);
            fragment.chart.setDoubleTapToZoomEnabled(false);
            fragment.chart.setDrawBorders(false);
            fragment.chart.setDrawGridBackground(false);
            fragment.chart.getDescription().setEnabled(false);
            fragment.chart.getLegend().setEnabled(false);
            fragment.chart.getAxisLeft().setDrawGridLines(false);
            fragment.chart.getAxisLeft().setDrawLabels(false);
            fragment.chart.getAxisLeft().setDrawAxisLine(false);
            fragment.chart.getXAxis().setDrawGridLines(false);
            fragment.chart.getXAxis().setDrawLabels(false);
            fragment.chart.getXAxis().setDrawAxisLine(false);
            fragment.chart.getAxisRight().setDrawGridLines(false);
            fragment.chart.getAxisRight().setDrawLabels(false);
            fragment.chart.getAxisRight().setDrawAxisLine(false);
            fragment.chart.setTouchEnabled(false);
            fragment.chart.setPinchZoom(false);
            fragment.chart.setData(lineData);
            // The gradient runs from white to white, so the line is drawn solid white; MIRROR
            // tiling repeats it beyond 300 px.
            fragment.chart.getRenderer().getPaintRender()
                    .setShader(new LinearGradient(0, 0, 300, 0, Color.WHITE, Color.WHITE, Shader.TileMode.MIRROR));
            // LineData passes this size on to dataSet, so it still applies after showMetric wraps
            // dataSet in a new LineData.
            fragment.chart.getLineData().setValueTextSize(10);


            // Highlights the wind selector and applies the wind formatter; it must run after
            // dataSet is assigned, which showMetric requires.
            fragment.showMetric(0);

            fragment.windSpeedText.setText(
                    FormatUtils.formatWindSpeed(
                            responseData.current.windSpeed,
                            units.windUnit
                    )
            );
            fragment.windChillText.setText(
                    FormatUtils.formatTemperature(
                            units.tempUnit,
                            fragment.weatherData.current.feelsLike,
                            false
                    )
            );
            fragment.windDirText.setText(
                    FormatUtils.formatWindDirection(
                            responseData.current.windDegree
                    )
            );

            // Taps on webViewMask open RadarActivity for these same coordinates.
            fragment.mapLoader.load(
                    responseData.lat,
                    responseData.lon,
                    fragment.webView
            );
            // Both listeners hold this callback to reach the fragment; the radar listener also
            // keeps this response.
            fragment.moreDetailsButton.setOnClickListener(new HoursClickListener(this));
            fragment.webViewMask.setOnClickListener(new RadarClickListener(this, responseData));



            // get suggestion
            String icon = responseData.current.weather.icon;
            TextView textView = fragment.suggestionText;
            ImageView firstIcon = fragment.suggestionIcon1;
            ImageView secondIcon = fragment.suggestionIcon2;
            switch (icon) {
                case "01d":
                case "01n":
                    textView.setText(R.string.warm_text);
                    firstIcon.setImageResource(R.drawable.swimming_suit);
                    secondIcon.setImageResource(R.drawable.running);
                    break;
                case "02d":
                case "02n":
                case "03d":
                case "03n":
                    textView.setText(R.string.cloud_text);
                    firstIcon.setImageResource(R.drawable.shirt);
                    secondIcon.setImageResource(R.drawable.tshirt);
                    break;
                case "04d":
                case "04n":
                    textView.setText(R.string.more_cloud_text);
                    firstIcon.setImageResource(R.drawable.tshirt);
                    secondIcon.setImageResource(R.drawable.sweater);
                    break;
                case "09d":
                case "09n":
                case "10d":
                case "10n":
                case "11d":
                case "11n":
                case "13d":
                case "13n":
                    textView.setText(R.string.rain_text);
                    firstIcon.setImageResource(R.drawable.umbrella);
                    secondIcon.setImageResource(R.drawable.sweater);
                    break;
                case "50d":
                case "50n":
                    textView.setText(R.string.bit_cloud_text);
                    firstIcon.setImageResource(R.drawable.tshirt);
                    secondIcon.setImageResource(R.drawable.sweater);
                    break;
            }
            // Shown only here, after a non-null response, reversing the GONE set in onCreateView.
            fragment.swipeRefresher.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logs the message, with String.valueOf turning null into "null", and closes the dialog; views
     * and the hidden refresh layout stay as they were.
     */
    @Override
    public void onError(String message) {
        Log.e("LOAD", String.valueOf(message));
        if (fragment.progressDialog.isShowing())
            fragment.progressDialog.dismiss();
    }
}
