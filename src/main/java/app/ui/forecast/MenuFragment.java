/*
 * Builds the side menu. Each row either just closes the menu through FormatUtils.closeMenu, or
 * first goes through FormatUtils.runAfterAd or adHelper.loadInterstitial and then closes it and
 * opens a screen, store page or share chooser. Three switches mirror the boolean keys status,
 * notif and lockscreen in the Settings preferences. Each is set from its stored value before its
 * listener is attached, and each listener writes the key back and starts or stops a service. The
 * lock screen switch also checks the overlay permission from API 23, and the notification switch
 * requires a complete saved location.
 */
package app.ui.forecast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ixrefen.Weather.Forecast.weather_widget.R;
import com.ixrefen.Weather.Forecast.weather_widget.services.HourlyNotificationService;
import com.ixrefen.Weather.Forecast.weather_widget.services.NotificationService;
import com.ixrefen.Weather.Forecast.weather_widget.views.activities.LocationManagerActivity;
import com.ixrefen.Weather.Forecast.weather_widget.views.activities.PrivacyPolicyActivity;
import com.ixrefen.Weather.Forecast.weather_widget.views.activities.RadarActivity;
import com.ixrefen.Weather.Forecast.weather_widget.views.activities.UnitsActivity;
import com.ixrefen.Weather.Forecast.weather_widget.views.activities.WidgetsViewer;

import androidx.fragment.app.Fragment;

import app.ads.AdManager;
import app.callback.SimpleCallback;
import app.location.FormatUtils;
import app.weather.api.WeatherUtils;

public class MenuFragment extends Fragment {
    /**
     * Row and switch views are bound in onCreateView and stay null until it runs.
     */
    public LinearLayout homeButton;
    public LinearLayout manageLocationButton;
    public LinearLayout radarButton;
    public LinearLayout unitsButton;
    public LinearLayout widgetsButton;
    public LinearLayout rateButton;
    public LinearLayout shareButton;
    public LinearLayout proButton;
    public LinearLayout privacyButton;
    public RelativeLayout outsideMenu;
    /**
     * Created before any listener that uses it is attached.
     */
    public AdManager adHelper;
    public Switch statusSwitch;
    public Switch notificationSwitch;
    public Switch lockScreenSwitch;

    /**
     * There is no overlay permission screen below API 23, so this returns without doing anything.
     * activity must not be null, because its package name is read first. The result reaches the
     * activity under requestCode.
     */
    public static void requestOverlayPermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        String packageName = activity.getPackageName();

        // A package: URI built from the app's own package name opens this app's entry on the
        // overlay settings screen.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + packageName));
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public MenuFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container.
        View rootView = inflater.inflate(R.layout.fragment_menu, container, false);

        adHelper = new AdManager(getContext());

        homeButton = rootView.findViewById(R.id.home_btn);
        manageLocationButton = rootView.findViewById(R.id.manage_location_btn);
        radarButton = rootView.findViewById(R.id.radar_btn);
        unitsButton = rootView.findViewById(R.id.units_location);
        widgetsButton = rootView.findViewById(R.id.widgets_menu_item);
        rateButton = rootView.findViewById(R.id.btn_rate);
        shareButton = rootView.findViewById(R.id.btn_share);
        proButton = rootView.findViewById(R.id.btn_pro);
        privacyButton = rootView.findViewById(R.id.btn_privacy_policy);
        outsideMenu = rootView.findViewById(R.id.menu_outside);
        statusSwitch = rootView.findViewById(R.id.status_tglb);
        notificationSwitch = rootView.findViewById(R.id.notif_tglb);
        lockScreenSwitch = rootView.findViewById(R.id.locks_tglb);

        // Listeners

        //Close on outside click
        outsideMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getFragmentManager is read when the click happens, not when the listener is
                // created.
                FormatUtils.closeMenu(getFragmentManager());
            }
        });

        //Home
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FormatUtils.closeMenu(getFragmentManager());
            }
        });

        //Manage Location
        manageLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // runAfterAd receives this lambda as a Function, and the menu closes and the
                // screen opens only when the helper calls it; the null return value carries
                // nothing.
                FormatUtils.runAfterAd(adHelper, getActivity(), (unused -> {

                    FormatUtils.closeMenu(getFragmentManager());
                    Intent intent = new Intent(getContext(), LocationManagerActivity.class);
                    // Request code 1000 is delivered to the host activity's onActivityResult,
                    // since the activity starts it.
                    getActivity().startActivityForResult(intent, 1000);

                    return null;
                }));

            }
        });

        //Radar
        radarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FormatUtils.runAfterAd(adHelper, getActivity(), (unused -> {

                    FormatUtils.closeMenu(getFragmentManager());
                    Intent intent = new Intent(getContext(), RadarActivity.class);
                    // Started from the fragment with no request code, unlike the location and
                    // units rows.
                    startActivity(intent);
                    return null;
                }));

            }
        });

        //Units
        unitsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FormatUtils.runAfterAd(adHelper, getActivity(), (unused -> {


                    FormatUtils.closeMenu(getFragmentManager());

                    Intent intent = new Intent(getContext(), UnitsActivity.class);
                    // Code 1001 is the same code the add-location page uses for
                    // LocationManagerActivity; the host activity receives both.
                    getActivity().startActivityForResult(intent, 1001);
                    return null;
                }));

            }
        });

        //Widgets
        widgetsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FormatUtils.runAfterAd(adHelper, getActivity(), (unused -> {


                    FormatUtils.closeMenu(getFragmentManager());
                    Intent intent = new Intent(getContext(), WidgetsViewer.class);
                    startActivity(intent);
                    return null;
                }));

            }
        });

        //Rate us
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This row shows no ad; the menu closes before the store intent is sent.
                FormatUtils.closeMenu(getFragmentManager());

                final Context context = getActivity();
                final String appPackageName = context.getPackageName();
                try {
                    context.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + appPackageName)
                    ).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK));
                } catch (android.content.ActivityNotFoundException e) {
                    // The web fallback is sent without the flags used on the market intent.
                    context.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)
                    ));
                }
            }
        });

        //Share
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FormatUtils.closeMenu(getFragmentManager());

                // Shares the web store link for this package, with the app name as the subject,
                // through the system chooser so the user picks the target app.
                final Context context = getContext();
                final String appPackageName = context.getPackageName();
                final String appName = context.getString(R.string.app_name);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");

                String url = "https://play.google.com/store/apps/details?id=" + appPackageName;
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
                shareIntent.putExtra(Intent.EXTRA_TEXT, url);
                context.startActivity(Intent.createChooser(shareIntent, "share app "));
            }
        });

        //Become Pro
        proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FormatUtils.runAfterAd(adHelper, getActivity(), (unused -> {

                    // A fixed package name is used instead of context.getPackageName, so this row
                    // always opens that listing, whatever package the code runs in.
                    final String appPackageName = "com.ixrefen.Weather.Forecast.weather_widget";
                    try {
                        // Same market-then-web fallback as the rate row, but started from the
                        // fragment and only after runAfterAd calls back.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }

                    return null;
                }));


            }
        });

        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike the other ad-gated rows, this one uses loadInterstitial with a
                // SimpleCallback; the menu closes and the privacy screen opens only in onComplete.
                adHelper.loadInterstitial(getActivity(), new SimpleCallback() {
                    @Override
                    public void onComplete() {
                        FormatUtils.closeMenu(getFragmentManager());
                        Intent intent = new Intent(getActivity(), PrivacyPolicyActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });



        //Toggle ON/OFF
        final SharedPreferences prefs = getContext().getSharedPreferences("Settings", Context.MODE_PRIVATE);
        // One editor is shared by all three switch listeners; each write uses commit, which saves
        // synchronously before the service call that follows.
        final SharedPreferences.Editor editor = prefs.edit();

        // Missing keys count as false. These setChecked calls run before any listener is attached,
        // so restoring the saved state starts or stops no service.
        if (prefs.getBoolean("status", false)) {
            statusSwitch.setChecked(true);
        }

        if (prefs.getBoolean("notif", false)) {
            notificationSwitch.setChecked(true);
        }

        if (prefs.getBoolean("lockscreen", false)) {
            lockScreenSwitch.setChecked(true);
        }

        lockScreenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A setChecked made while the switch is calling this listener changes the state
                // without calling it again. The switch is set off first and set on only once the
                // service is enabled.
                if (isChecked) {
                    lockScreenSwitch.setChecked(false);
                    // From API 23 the overlay permission is checked first. Older versions enable
                    // the lock screen service directly.
                    if (Build.VERSION.SDK_INT >= 23) {

                        Activity activity = getActivity();

                        // Starts true so that only a failing canDrawOverlays check leads to the
                        // permission dialog.
                        boolean overlayPermission = true;
                        if (Build.VERSION.SDK_INT >= 23) {

                            overlayPermission = Settings.canDrawOverlays(activity);
                        }

                        if (!overlayPermission) {
                            lockScreenSwitch.setChecked(false);

                            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                            builder.setMessage(getString(R.string.activeapp));
                            builder.setPositiveButton(getString(R.string.Turn_on), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Request code 0 sends the settings result to the host
                                    // activity. The switch stays off here, so the user must toggle
                                    // it again after granting.
                                    requestOverlayPermission(getActivity(), 0);
                                }
                            });

                            // The empty handler just closes the dialog, leaving the switch off.
                            builder.setNegativeButton(getString(R.string.No), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            final AlertDialog dialog = builder.create();
                            // Not cancelable, so back or an outside tap cannot dismiss it; only
                            // one of the two buttons closes it.
                            dialog.setCancelable(false);
                            // getButton returns null until the dialog is shown, so the button
                            // colors are set in onShow.
                            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialog2) {
                                    Button b = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                                    b.setTextColor(Color.RED);
                                    Button c = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                    c.setTextColor(Color.parseColor("#2196F3"));
                                }
                            });
                            dialog.show();
                        } else {
                            // The key is committed and the service started before the switch is
                            // turned back on.
                            editor.putBoolean("lockscreen", true).commit();
                            Toast.makeText(getActivity(), getString(R.string.restartapp), Toast.LENGTH_SHORT).show();
                            WeatherUtils.toggleScreenLockService(getActivity(),true);
                            lockScreenSwitch.setChecked(true);
                        }

                    } else {
                        lockScreenSwitch.setChecked(true);
                        editor.putBoolean("lockscreen", true).commit();
                        Toast.makeText(getActivity(), getString(R.string.restartapp), Toast.LENGTH_SHORT).show();
                        WeatherUtils.toggleScreenLockService(getActivity(),true);
                    }
                } else {
                    // Turning off needs no permission: the key is cleared and
                    // toggleScreenLockService is called with false.
                    lockScreenSwitch.setChecked(false);
                    editor.putBoolean("lockscreen", false).commit();

                    WeatherUtils.toggleScreenLockService(getActivity(),false);
                }
            }
        });


        // Both branches commit the key before acting. Turning on goes through
        // WeatherUtils.startNotificationService, while turning off stops NotificationService
        // directly.
        statusSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editor.putBoolean("status", true).commit();

                    WeatherUtils.startNotificationService(getActivity());
                } else {
                    editor.putBoolean("status", false).commit();
                    Activity activity = getActivity();
                    activity.stopService(new Intent(activity, NotificationService.class));
                }
            }
        });

        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences settings = getActivity().getSharedPreferences("Settings", Context.MODE_PRIVATE);
                String mylocationName = settings.getString("mylocation", null);
                // Missing floats default to 0, so a stored latitude or longitude of exactly 0,
                // such as 0.0 on the equator, counts as no location.
                Float myLat = settings.getFloat("mylocation_lat", 0);
                Float myLon = settings.getFloat("mylocation_lon", 0);
                String myLocKey = settings.getString("mylocation_key", null);

                // Any missing part of the saved location shows the alert and blocks the change in
                // either direction, turning off as well as on.
                if (mylocationName == null || myLat == 0 || myLon == 0 || myLocKey == null) {

                    AlertDialog d = new AlertDialog.Builder(getActivity())
                            .setTitle("Alert")
                            .setMessage("Please allow location in the app to load the notification correctly")
                            .setPositiveButton("Ok", null)
                            .create();
                    d.setOnShowListener(new DialogInterface.OnShowListener() {

                        @Override
                        public void onShow(DialogInterface dialog) {
                            // As with the lock screen dialog, the button exists only once the
                            // dialog is shown.
                            Button okbutton = d.getButton(DialogInterface.BUTTON_POSITIVE);
                            okbutton.setTextColor(Color.BLACK);
                        }
                    });
                    d.show();
                    // Puts the switch back to its previous state. Because this runs inside the
                    // listener, the nested setChecked does not call it again, so the alert appears
                    // once.
                    buttonView.setChecked(!isChecked);
                } else {
                    if (isChecked) {
                        editor.putBoolean("notif", true).commit();
                        Activity activity = getActivity();
                        Intent intent = new Intent(activity, HourlyNotificationService.class);
                        // From API 26 the service is started as a foreground service.
                        if (android.os.Build.VERSION.SDK_INT >= 26) {

                            ContextCompat.startForegroundService(activity, intent);

                            if (android.os.Build.VERSION.SDK_INT >= 26) {
                                activity.startForegroundService(intent);
                            } else {
                                activity.startService(intent);
                            }
                        } else {
                            activity.startService(intent);
                            activity.startService(intent);
                        }

                    } else {
                        Activity activity = getActivity();
                        // Turning off stops HourlyNotificationService before clearing the notif
                        // key, the reverse of the turning-on order.
                        activity.stopService(new Intent(activity, HourlyNotificationService.class));
                        editor.putBoolean("notif", false).commit();
                    }
                }
            }
        });

        return rootView;
    }

}
