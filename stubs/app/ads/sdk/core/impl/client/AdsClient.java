// Stand-in for the ad SDK: loads no ad and calls no server.
package app.ads.sdk.core.impl.client;

import android.content.Context;

import app.ads.sdk.core.api.init.InitListener;
import app.ads.sdk.core.api.init.InitStatus;

public class AdsClient {
    private static final AdsClient instance = new AdsClient();

    public static AdsClient getInstance() {
        return instance;
    }

    /** Initialises nothing and reports at once. */
    public void initialize(Context context, String appKey, InitListener listener) {
        if (listener != null) listener.onInitialized(new InitStatus());
    }
}
