// Stand-in for the ad SDK (obfuscated name as the app uses it): loads no ad and calls no server.
package f.c.b.b.h.a;

/** Client factory for ad loader builders. */
public class ol2 { }
