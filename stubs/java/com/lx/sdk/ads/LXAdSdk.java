// Stand-in for LX SDK LXAdSdk: SDK init; succeeds.
package com.lx.sdk.ads;

/** LX SDK entry: init succeeds. */
public class LXAdSdk {
    public static void init(android.app.Application application, LXSdkConfig config) {
        standin.ads.AdPlaceholder.watch(application);
    }
}
