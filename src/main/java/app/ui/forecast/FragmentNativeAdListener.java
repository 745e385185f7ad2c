/*
 * Handles each loaded k_2 ad for ForecastFragment and shows it in the given container. It first
 * calls a() on the fragment's previous ad, then drops the new one when the host activity is
 * already destroyed. Otherwise it stores the ad in fragment.nativeAd, inflates layoutId and has
 * fragment.adHelper fill that view. The filled view becomes the container's only child.
 * fragment.adHelper must be set before any ad arrives.
 */
package app.ui.forecast;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import f.c.b.b.a.x.k_2;

public class FragmentNativeAdListener implements k_2.a {

    public final ForecastFragment fragment;
    public final FrameLayout adContainer;
    public final Activity activity;
    public final int layoutId;

    public FragmentNativeAdListener(ForecastFragment fragment, FrameLayout adContainer, Activity activity, int layoutId) {
        this.fragment = fragment;
        this.adContainer = adContainer;
        this.activity = activity;
        this.layoutId = layoutId;
    }

    @Override
    public void a(k_2 unifiedNativeAd) {

        if (fragment.nativeAd != null) {
            fragment.nativeAd.a();
        }

        // An ad that arrives after the activity is destroyed is released, not shown.
        if (fragment.getActivity() != null && fragment.getActivity().isDestroyed()) {
            if (unifiedNativeAd != null) {
                unifiedNativeAd.a();
                return;
            }
        }

        // Stored before the view is built, so the fragment's destroy callbacks can reach this ad.
        fragment.nativeAd = unifiedNativeAd;

        adContainer.setVisibility(View.VISIBLE);
        // Inflate the ad view and fill it with the ad
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(layoutId, null);
        // The view is filled before it is attached, and removeAllViews below keeps one ad view in
        // the container after several loads.
        fragment.adHelper.populateNativeAd(unifiedNativeAd, adView);
        // Place the AdView into the parent.
        adContainer.removeAllViews();
        adContainer.addView(adView);

    }
}
