// Stand-in for Sigmob SDK WindAds: SDK start; succeeds.
package com.sigmob.windad;

/** Sigmob SDK entry: start succeeds. */
public class WindAds {
    private static final WindAds INSTANCE = new WindAds();

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public boolean startWithOptions(android.content.Context context, WindAdOptions options) {
        standin.ads.AdPlaceholder.watch(context);
        return true;
    }

    public void setDebugEnable(boolean enable) {}
}
