// Stand-in for the ad SDK: loads no ad and calls no server.
package app.ads.sdk.core.api.init;

/** Result of the SDK's initialisation. */
public class InitStatus { }
