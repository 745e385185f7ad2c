package app.map;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads an embeddable weather map (rain layer, with a marker) centred on a point into a WebView.
 * The coordinates go into the page address, so any point can be shown.
 */
public class WebMapLoader {

    public static final String MAP_URL = "https://embed.windy.com/embed2.html";

    public void load(double lat, double lon, WebView webView) {
        // The map page draws with JavaScript; the client keeps its links inside the view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(MAP_URL + "?lat=" + lat + "&lon=" + lon
                + "&detailLat=" + lat + "&detailLon=" + lon
                + "&zoom=6&level=surface&overlay=rain&marker=true");
    }
}
