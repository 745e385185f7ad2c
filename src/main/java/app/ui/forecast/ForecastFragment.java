/*
 * Hosts one place's forecast page: onCreateView binds every view to a public field, wires the
 * three chart selectors, creates the progress dialog and then calls loadForecast, whose
 * ForecastLoadCallback later fills those views from the WeatherReport. The fields are public
 * because the callback and click listeners in this package read and write them directly, including
 * weatherData, dataSet and the three chart series. showMetric switches the single chart between
 * the wind, rain and temperature series the callback prepares. When DefaultValues.enabledFlag is
 * set, onCreateView also builds and requests a native ad into the ads_native frame.
 */
package app.ui.forecast;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.ixrefen.Weather.Forecast.weather_widget.R;
import com.ixrefen.Weather.Forecast.weather_widget.views.activities.HoursActivity;

import com.google.android.gms.common.internal.Preconditions;

import f.c.b.b.h.a.eb;
import f.c.b.b.h.a.j0;
import f.c.b.b.h.a.nm2;
import f.c.b.b.h.a.ol2;
import f.c.b.b.h.a.r5;
import f.c.b.b.h.a.ul2;
import f.c.b.b.h.a.vk2;
import f.c.b.b.h.a.x2;
import f.c.b.b.h.a.zl2;
import app.ads.AdManager;
import app.map.WebMapLoader;
import app.location.DefaultValues;
import app.location.FormatUtils;
import app.model.Place;
import app.model.UnitSettings;
import app.weather.model3.WeatherReport;
import app.weather.api.WeatherUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class  ForecastFragment extends Fragment {

    public RecyclerView listView;

    public TextView selectorText;
    public TextView windSpeedText;
    public TextView windChillText;
    public TextView windDirText;

    public WebView webView;

    public RelativeLayout tempSelector;
    public RelativeLayout windSelector;
    public RelativeLayout rainSelector;

    public TextView tempText;
    public TextView feelsLikeText;
    public TextView moreDetailsButton;
    public TextView descText;
    public TextView windDescText;
    public TextClock timeClock;
    public TextView timeDescText;
    public ImageView dayPeriodIcon;
    public LinearLayout backgroundCard;
    public TextView cityNameText;

    public TextView tempMaxValueText;
    public TextView tempMinValueText;
    public TextView maxTempText;
    public TextView maxTempPercText;
    public TextView minTempText;
    public TextView minTempPercText;
    public SwipeRefreshLayout swipeRefresher;

    public RecyclerView hoursList;
    public RecyclerView daysList;

    // bottom detail panel
    public TextView sunriseText;
    public TextView sunsetText;
    public TextView humidityText;
    public TextView precipitationText;
    public TextView uviText;
    public TextView windDetailText;
    public TextView dewText;
    public TextView visibilityText;
    public TextView pressureText;
    public TextView suggestionText;
    public ImageView suggestionIcon1;
    public ImageView suggestionIcon2;

    public RelativeLayout webViewMask;

    public LineChart chart;
    /**
     * Hourly chart series with x as the hour index; the callback replaces all three with fresh
     * lists on each response, so these initial empty lists only matter before data arrives.
     */
    public ArrayList<Entry> windValues     = new ArrayList<>();
    public ArrayList<Entry> rainValues     = new ArrayList<>();
    public ArrayList<Entry> tempValues     = new ArrayList<>();
    /**
     * The one data set the chart shows; the callback creates it, and showMetric re-points it at
     * one of the three series, so it is null until the first successful response.
     */
    public LineDataSet dataSet;


    /**
     * Rebuilt on every response, both set to UTC because the times they format are already shifted
     * by the report's offset.
     */
    public SimpleDateFormat dayFormat, hourFormat;
    public WebMapLoader mapLoader;
    public ProgressDialog progressDialog;
    public AdManager adHelper;
    /**
     * Also read by the callback for its day/night checks, separately from the callback's own
     * place.
     */
    public Place place;

    public f.c.b.b.a.x.k_2 nativeAd;

    /**
     * Used when the framework recreates the fragment. In that case place stays null.
     */
    public ForecastFragment() {
    }

    public ForecastFragment(
            Place place,
            int resultIndex
    ) {
        super();
        this.place = place;
    }

    /**
     * Last successful report; null until onResponse assigns it, and read by openHours when the
     * details button is tapped.
     */
    public WeatherReport weatherData;



    /**
     * Shows a non-cancellable spinner and starts the asynchronous fetch; the ForecastLoadCallback
     * dismisses the dialog on both response and error. Requires progressDialog and the bound
     * views, which onCreateView sets up just before its call here, because the callback writes
     * into them.
     */
    public void loadForecast(Place place) {
        // Units are read now, so the callback formats everything with the settings current at load
        // time.
        UnitSettings prefs = new UnitSettings(getContext());

        // Closes a dialog still showing from an earlier load before it is reconfigured and shown
        // again.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getActivity().getString(R.string.api_title));
        progressDialog.setMessage(getActivity().getString(R.string.api_data));
        progressDialog.setIndeterminate(true);
        // Only outside taps are blocked from closing the dialog while loading; the back key is not
        // affected by this setting.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        Log.e("LOAD", "data loading");

        // The callback captures this fragment, the place and the units; all UI updates happen in
        // its onResponse.
        WeatherUtils.fetchForecast(
            new ForecastLoadCallback(this, place, prefs),
            getActivity(),
            place,
            0
        );
    }


    /**
     * Static so listeners holding only a fragment reference can call it. Passing the report object
     * through putExtra compiles only if WeatherReport is Serializable or Parcelable. The details
     * button that calls this is wired only after weatherData has been set.
     */
    public static void openHours(ForecastFragment fragment) {
        Intent hoursIntent = new Intent(fragment.getContext(), HoursActivity.class);
        hoursIntent.putExtra(
            "model",
            fragment.weatherData
        );
        fragment.startActivity(hoursIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.nativeAd != null) {
            this.nativeAd.a();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Same call as in onDestroy, made here because the view can be torn down while the
        // fragment itself stays alive, for example in a back stack or pager.
        if (this.nativeAd != null) {
            this.nativeAd.a();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Order matters: views are bound and progressDialog is created before loadForecast, because
     * the fetch's callback writes into these fields and dismisses that dialog.
     */
    @Override
    public View onCreateView(
        LayoutInflater inflater,
        final ViewGroup container,
        Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_pager,
                container,
                false
        );


        tempText            = rootView.findViewById(R.id.temp);
        feelsLikeText       = rootView.findViewById(R.id.temp_like_desc);
        descText            = rootView.findViewById(R.id.desc);
        windDescText        = rootView.findViewById(R.id.wind_desc);
        timeClock           = rootView.findViewById(R.id.time);
        timeDescText        = rootView.findViewById(R.id.time_desc);
        maxTempText         = rootView.findViewById(R.id.temp_maximum);
        maxTempPercText     = rootView.findViewById(R.id.temp_maximum_perc);
        minTempText         = rootView.findViewById(R.id.temp_minimum);
        minTempPercText     = rootView.findViewById(R.id.temp_minimum_perc);
        dayPeriodIcon       = rootView.findViewById(R.id.night_or_morning);
        backgroundCard      = rootView.findViewById(R.id.backgroundCard);
        // Both helpers are recreated with each view; the callback uses mapLoader to load the map
        // for the report's coordinates into webView.
        adHelper      = new AdManager(getActivity());
        mapLoader           = new WebMapLoader();
        cityNameText        = rootView.findViewById(R.id.city_name_placeholder);
        tempMaxValueText    = rootView.findViewById(R.id.temp_max_placeholder);
        tempMinValueText    = rootView.findViewById(R.id.temp_min_placeholder);
        swipeRefresher      = rootView.findViewById(R.id.refresher_swiper);
        chart               = rootView.findViewById(R.id.lineChart);

        webViewMask         = rootView.findViewById(R.id.webViewMask);

        sunriseText         = rootView.findViewById(R.id.det_sunrise);
        sunsetText          = rootView.findViewById(R.id.det_sunset);
        humidityText        = rootView.findViewById(R.id.det_humidity);
        precipitationText   = rootView.findViewById(R.id.det_perc);
        uviText             = rootView.findViewById(R.id.det_uvi);
        windDetailText      = rootView.findViewById(R.id.det_wind);
        dewText             = rootView.findViewById(R.id.det_dew);
        visibilityText      = rootView.findViewById(R.id.det_visibility);
        pressureText        = rootView.findViewById(R.id.det_pressure);
        suggestionText      = rootView.findViewById(R.id.sug_text);
        suggestionIcon1     = rootView.findViewById(R.id.sug_img1);
        suggestionIcon2     = rootView.findViewById(R.id.sug_img2);
        moreDetailsButton   = rootView.findViewById(R.id.more_details_btn);

        windSelector        = rootView.findViewById(R.id.select_wind);
        tempSelector        = rootView.findViewById(R.id.select_temp);
        rainSelector        = rootView.findViewById(R.id.select_rain);
        selectorText        = rootView.findViewById(R.id.select_text);
        listView            = rootView.findViewById(R.id.list_view);

        windSpeedText       = rootView.findViewById(R.id.wind_speed);
        windChillText       = rootView.findViewById(R.id.wind_temp);
        windDirText         = rootView.findViewById(R.id.wind_dir);
        webView             = rootView.findViewById(R.id.webView);

        // Selector codes: wind is 0, rain 1 and temperature 2, matching the cases in showMetric.
        windSelector.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMetric(0);
                    }
                }
        );

        tempSelector.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMetric(2);
                    }
                }
        );

        rainSelector.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMetric(1);
                    }
                }
        );

        hoursList = rootView.findViewById(R.id.hours_recyclerview);
        daysList = rootView.findViewById(R.id.days_recyclerview);

        // Must exist before loadForecast below, which calls isShowing on it.
        progressDialog = new ProgressDialog(getContext());

        // Stays hidden until onResponse makes it visible, so after a failed first load it remains
        // hidden.
        swipeRefresher.setVisibility(View.GONE);

        loadForecast(place);

        swipeRefresher.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                    }
                }
        );


        Activity activity = getActivity();
        FrameLayout frameLayout = rootView.findViewById(R.id.ads_native);
        // The ad is requested only when this flag is set; otherwise the ads_native frame is left
        // untouched.
        if (DefaultValues.enabledFlag) {

            activity.getSharedPreferences(
                    "Settings",
                    Context.MODE_PRIVATE
            );

            // The first entry of blankTags is passed to the builder as adUnitString; an empty list
            // throws IndexOutOfBoundsException here.
            String adUnitString = DefaultValues.blankTags.get(0);

            Preconditions.checkNotNull(activity, "context cannot be null");
            ol2 adClient = zl2.j.b;
            eb adParams = new eb();

            // Each following step configures this builder with one call; the cast assumes
            // a(activity, false) returns an nm2.
            nm2 nativeAdBuilder = (nm2) new ul2(adClient, activity, adUnitString, adParams).a(activity, false);

            // Gets this fragment, the ads_native frame, the activity and the ad_unified layout id,
            // and is registered with the builder just below.
            final FragmentNativeAdListener nativeAdListener = new FragmentNativeAdListener(
                    this,
                    frameLayout,
                    activity,
                    R.layout.ad_unified
            );

            // Each builder call has its own try, so a RemoteException only logs and the remaining
            // steps still run.
            try {
                nativeAdBuilder.a(new r5(nativeAdListener));
            } catch (RemoteException ex) {
                j0.c("Failed to add google native ad listener", ex);
            }

            // The options chain: optionsBuilder feeds the u instance, which becomes field e of the
            // d_2 builder, and the built d_2 is then registered through x2.
            f.c.b.b.a.u.a optionsBuilder = new f.c.b.b.a.u.a();
            optionsBuilder.a = false;
            f.c.b.b.a.u options = new f.c.b.b.a.u(optionsBuilder, null);
            f.c.b.b.a.x.d_2.a adOptionsBuilder = new f.c.b.b.a.x.d_2.a();
            adOptionsBuilder.e = options;
            f.c.b.b.a.x.d_2 adOptions = adOptionsBuilder.a();

            try {
                nativeAdBuilder.a(new x2(adOptions));
            } catch (RemoteException ex) {
                j0.c("Failed to specify native ad options", ex);
            }


            final FragmentAdListener adListener = new FragmentAdListener(this);

            try {
                nativeAdBuilder.a(new vk2(adListener));
            } catch (RemoteException ex) {
                j0.c("Failed to set AdListener.", ex);
            }

            // Stays null if building fails, and the request below is then skipped instead of
            // throwing.
            f.c.b.b.a.e_2 adLoader = null;
            try {
                adLoader = new f.c.b.b.a.e_2(activity, nativeAdBuilder.l1());
            } catch (RemoteException ex) {
                j0.b("Failed to build AdLoader.", ex);
            }


            // The request comes from a fresh builder with no settings changed.
            f.c.b.b.a.w.c_2.a requestBuilder = new f.c.b.b.a.w.c_2.a();
            if (adLoader != null)
                adLoader.a(new f.c.b.b.a.w.c_2(requestBuilder, null));
        }


        return rootView;
    }
    

    /**
     * Resets all three selectors to the unselected background and white icon, then highlights the
     * one for metricType and points dataSet at its series. Precondition: dataSet is non-null,
     * which holds once onResponse has run.
     */
    public void showMetric(int metricType) {
        UnitSettings prefs = new UnitSettings(getContext());

        // wind selector
        windSelector.setBackgroundResource(R.drawable.background_rounded_small);
        // The first child of each selector must be an ImageView, or this cast throws
        // ClassCastException.
        ImageView windBtn = (ImageView ) windSelector.getChildAt(0);
        windBtn.setImageResource(R.drawable.wind_white);

        // rain selector
        rainSelector.setBackgroundResource(R.drawable.background_rounded_small);
        ImageView rainBtn = (ImageView ) rainSelector.getChildAt(0);
        rainBtn.setImageResource(R.drawable.rain_white);

        // temperature selector
        tempSelector.setBackgroundResource(R.drawable.background_rounded_small);
        ImageView tempBtn = (ImageView ) tempSelector.getChildAt(0);
        tempBtn.setImageResource(R.drawable.temp_white);

        // Cleared first, so a metricType other than 0, 1 or 2 leaves the label empty, no selector
        // highlighted and dataSet on its previous series.
        selectorText.setText("");

        switch (metricType) {
            case 0:
                windSelector.setBackgroundResource(R.drawable.background_rounded_white);
                windBtn.setImageResource(R.drawable.wind_colored);
                selectorText.setText(
                    getString(R.string.wind )
                );
                dataSet.setValues(windValues);

                break;

            case 1:
                rainSelector.setBackgroundResource(R.drawable.background_rounded_white);
                rainBtn.setImageResource(R.drawable.rain_colored);
                selectorText.setText(
                    getString(R.string.chance_of_rain )
                );
                dataSet.setValues(rainValues);

                break;

            case 2:
                tempSelector.setBackgroundResource(R.drawable.background_rounded_white);
                tempBtn.setImageResource(R.drawable.temp_colored);
                selectorText.setText(
                    getString(R.string.temperature )
                );
                dataSet.setValues(tempValues);

                break;
        }


        // A new LineData wraps dataSet on each call, so the formatter below is attached fresh for
        // the chosen metric.
        chart.setData(new LineData(dataSet));
        chart.getLineData().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Values are rounded before formatting: 12.6 becomes the int 13, then "13", then
                // 13.0 for the formatter, so chart labels never show decimals.
                String val = "" + Math.round(value);
                // metricType and prefs are captured by the anonymous formatter; any metricType
                // other than 0 or 1 formats as a temperature.
                if(metricType == 0) {
                    return FormatUtils.formatWindSpeed(
                            Double.parseDouble(val),
                            prefs.windUnit
                    );
                } else if (metricType == 1) {
                    return FormatUtils.formatPrecipitation(
                            prefs.precipitationUnit,
                            Double.parseDouble(val),
                            true
                    );
                } else {
                    return FormatUtils.formatTemperature(
                            prefs.tempUnit,
                            Double.parseDouble(val),
                            true
                    );
                }
            }
        });
        // Forces a redraw with the new data and formatter.
        chart.invalidate();

    }
}
