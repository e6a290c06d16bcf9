// Stand-in for Kuaishou SDK KsAdSDK: SDK init and start; succeed at once.
package com.kwad.sdk.api;

/** Kuaishou SDK entry: init and start succeed and report to the start callback. */
public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();
    private static KsInitCallback startCallback;

    public static boolean init(android.content.Context context, SdkConfig config) {
        startCallback = config.startCallback;
        standin.ads.AdPlaceholder.watch(context);
        return true;
    }

    public static void start() {
        KsInitCallback callback = startCallback;
        if (callback != null) standin.ads.AdPlaceholder.post(callback::onSuccess);
    }

    public static String getSDKVersion() {
        return "3.3.61";
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
