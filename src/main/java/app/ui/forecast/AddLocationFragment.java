/*
 * Inflates the add-location page and wires its button to open LocationManagerActivity. When
 * DefaultValues.enabledFlag is set, it also builds and sends one native ad request. The loader
 * builder receives three things: a PagerNativeAdListener that fills the ads_native container and
 * stores the ad in nativeAd, ad options whose video builder field a is false, and a
 * PagerAdListener. A RemoteException at any step is only logged, so the page still shows without
 * an ad. nativeAd and adHelper are public so the listener can read and write them. onDestroy and
 * onDestroyView call a() on any stored ad.
 */
package app.ui.forecast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.ixrefen.Weather.Forecast.weather_widget.R;
import com.ixrefen.Weather.Forecast.weather_widget.views.activities.LocationManagerActivity;

import com.google.android.gms.common.internal.Preconditions;

import f.c.b.b.a.x.k_2;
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
import app.location.DefaultValues;

public class AddLocationFragment extends Fragment {

    /**
     * Written by PagerNativeAdListener when an ad loads and null until then, so every use below
     * checks for null first.
     */
    public k_2 nativeAd;
    /**
     * Created before the ad request is sent, because PagerNativeAdListener calls populateNativeAd
     * on it when an ad arrives.
     */
    public AdManager adHelper;


    public AddLocationFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_pager_add_location, container, false);

        adHelper = new AdManager(getActivity());

        //Buttons
        LinearLayout button = rootView.findViewById(R.id.constbtn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), LocationManagerActivity.class);
                // Started from the host activity, not the fragment, so request code 1001 comes
                // back through the activity's onActivityResult.
                getActivity().startActivityForResult(intent, 1001);
            }
        });

        //ADS
        final Activity activity = getActivity();
        final FrameLayout adContainer = rootView.findViewById(R.id.ads_native);

        if (DefaultValues.enabledFlag) {

            activity.getSharedPreferences("Settings", Context.MODE_PRIVATE);
            // Takes the first entry, so blankTags must hold at least one element or get(0) throws
            // IndexOutOfBoundsException.
            String unitId = DefaultValues.blankTags.get(0);

            // Create the native ad loader builder
            Preconditions.checkNotNull(activity, "context cannot be null");
            ol2 clientFactory = zl2.j.b;
            eb adapterCreator = new eb();
            // The result of a(activity, false) is cast to nm2; the calls below configure this same
            // builder, and l1 turns it into the loader.
            nm2 loaderBuilder = (nm2) new ul2(clientFactory, activity, unitId, adapterCreator).a(activity, false);

            // R.layout.ad_unified is inflated by the listener for each loaded ad and placed in
            // adContainer.
            PagerNativeAdListener nativeAdListener = new PagerNativeAdListener(this, adContainer, activity, R.layout.ad_unified);
            try {
                loaderBuilder.a(new r5(nativeAdListener));
            } catch (RemoteException e) {
                j0.c("Failed to add google native ad listener", e);
            }

            f.c.b.b.a.u.a videoOptionsBuilder = new f.c.b.b.a.u.a();
            videoOptionsBuilder.a = false;
            f.c.b.b.a.u videoOptions = new f.c.b.b.a.u(videoOptionsBuilder, null);

            f.c.b.b.a.x.d_2.a adOptionsBuilder = new f.c.b.b.a.x.d_2.a();
            adOptionsBuilder.e = videoOptions;
            f.c.b.b.a.x.d_2 adOptions = adOptionsBuilder.a();

            try {
                loaderBuilder.a(new x2(adOptions));
            } catch (RemoteException e) {
                j0.c("Failed to specify native ad options", e);
            }

            PagerAdListener adListener = new PagerAdListener(this);
            try {
                loaderBuilder.a(new vk2(adListener));
            } catch (RemoteException e) {
                j0.c("Failed to set AdListener.", e);
            }

            // Left null when l1 throws; the check below then skips the request.
            f.c.b.b.a.e_2 adLoader = null;

            try {
                adLoader = new f.c.b.b.a.e_2(activity, loaderBuilder.l1());
            } catch (RemoteException e) {
                j0.b("Failed to build AdLoader.", e);
            }

            f.c.b.b.a.w.c_2.a requestBuilder = new f.c.b.b.a.w.c_2.a();
            // Sends a single request built with the default builder settings, once a loader was built.
            if (adLoader != null)
                adLoader.a(new f.c.b.b.a.w.c_2(requestBuilder, null));
        }

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // No ad may have loaded, for example when the flag is off or the request failed, hence the
        // null check.
        if (nativeAd != null) {
            nativeAd.a();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The view can be torn down while the fragment itself lives on, so the stored ad is also
        // handled here.
        if (nativeAd != null) {
            nativeAd.a();
        }
    }
}
