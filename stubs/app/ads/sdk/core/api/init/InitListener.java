// Stand-in for the ad SDK: loads no ad and calls no server.
package app.ads.sdk.core.api.init;

public interface InitListener {
    void onInitialized(InitStatus initializationStatus);
}
