/*
 * Puts ads on screen in three ways and keeps one shared interstitial object for its listener to
 * query. loadBanner adds a new ad view to a given container and requests an ad for the first id in
 * DefaultValues.blankList. populateNativeAd registers the asset views of a UnifiedNativeAdView,
 * then fills each from the native ad and hides those whose value is null. loadInterstitial
 * replaces the interstitial field, requests an ad for the first entry in DefaultValues.blankNames
 * and leaves the caller's callback to an InterstitialAdListener. When DefaultValues.enabledFlag is
 * false, loadBanner does nothing and loadInterstitial runs the callback at once.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import app.callback.SimpleCallback;
import app.location.DefaultValues;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ixrefen.Weather.Forecast.weather_widget.R;

import f.c.b.b.a.f_2;
import f.c.b.b.a.g_2;
import f.c.b.b.a.i_2;
import f.c.b.b.a.n_2;
import f.c.b.b.a.x.k_2;
import f.c.b.b.h.a.g5;
import f.c.b.b.h.a.j0;
import f.c.b.b.h.a.xo2;

import java.util.concurrent.TimeUnit;

public class AdManager {
    /**
     * Static, so every AdManager shares it; each loadInterstitial call overwrites it first, even
     * when ads are disabled.
     */
    public static SimpleCallback listener;
    /**
     * InterstitialAdListener reads this field back through the manager whenever it is called, so
     * it always sees the object from the latest loadInterstitial.
     */
    public n_2 interstitial;

    /**
     * Gives the field an object before any loadInterstitial call, so it is not null.
     */
    public AdManager(Context context) {
        interstitial = new n_2(context);
    }

    /**
     * Each enabled call adds one more view to the container, and it adds the view before the
     * request, so the view is in the layout whether or not an ad arrives.
     */
    public void loadBanner(Context context, LinearLayout container) {
        if (DefaultValues.enabledFlag) {
            i_2 adView = new i_2(context);
            adView.setAdSize(g_2.f_3);

            context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
            adView.setAdUnitId(DefaultValues.blankList.get(0));
            container.addView(adView);
            f_2 adRequest = new f_2(new f_2.a());
            adView.a(adRequest);
        }
    }

    /**
     * Every asset view must be registered before it is read back through its getter below. The
     * layout ids must match the casts: TextView for headline, body, price, store and advertiser,
     * Button for call to action, ImageView for icon and RatingBar for stars.
     */
    public void populateNativeAd(k_2 nativeAd, UnifiedNativeAdView adView)
    {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        TextView headlineView = (TextView) adView.getHeadlineView();
        // Precondition: nativeAd must be a g5, or this cast throws ClassCastException.
        g5 adImpl = (g5) nativeAd;
        String headline;
        // A RemoteException is logged and leaves the headline null, so the headline text is
        // cleared and binding goes on.
        try {
            headline = adImpl.a.d();
        } catch (RemoteException e) {
            j0.b("", e);
            headline = null;
        }
        headlineView.setText(headline);

        MediaView shownMediaView = adView.getMediaView();
        // Stays null when the ad reports no media or the call throws; null is then passed to the
        // media view.
        xo2 mediaContent = null;
        try {
            if (adImpl.a.H() != null) {
                mediaContent = new xo2(adImpl.a.H());
            }
        } catch (RemoteException e) {
            j0.b("", e);
        }
        shownMediaView.setMediaContent(mediaContent);

        // Missing text hides its view with INVISIBLE, which keeps the view's space in the layout;
        // only the icon below uses GONE.
        if (nativeAd.c() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.c());
        }

        if (nativeAd.d() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.d());
        }

        if (adImpl.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(adImpl.c.b_3);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.e() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.e());
        }

        if (nativeAd.g() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.g());
        }

        if (nativeAd.f() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.f().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.b() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.b());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Only the disabled branch runs the callback here; otherwise the InterstitialAdListener runs
     * it from its k() or from its error handler.
     */
    public void loadInterstitial(Context context, SimpleCallback callback) {
        listener = callback;
        if (DefaultValues.enabledFlag) {
            SharedPreferences prefs = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);

            if (prefs.contains("inter_time")) { // time check
                long currentLong = System.currentTimeMillis();
                long startLong = prefs.getLong("inter_time", 0);
                long minutes = TimeUnit.MINUTES.convert(Math.abs(currentLong - startLong), TimeUnit.MILLISECONDS);
            }

            // Captured now, so this attempt keeps its own callback even if a later call overwrites
            // the static field.
            final SimpleCallback cb = listener;
            interstitial = new n_2(context);
            // blankNames must have at least one entry.
            interstitial.a(DefaultValues.blankNames.get(0));

            // The editor comes from the application context; the listener uses it to write
            // "inter_time" with apply().
            SharedPreferences.Editor prefsEditor = context.getApplicationContext().getSharedPreferences("Settings",
                    0).edit();
            f_2 adRequest = new f_2(new f_2.a());
            interstitial.a(adRequest);
            interstitial.a(new InterstitialAdListener(this, prefsEditor, cb));
        } else if (callback != null) callback.onComplete();
    }
}
