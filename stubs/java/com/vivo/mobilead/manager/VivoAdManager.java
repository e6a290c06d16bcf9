// Stand-in for vivo SDK VivoAdManager: SDK init; succeeds and reports success.
package com.vivo.mobilead.manager;

/** vivo SDK entry: init succeeds. */
public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(android.app.Application application, String mediaId, VInitCallback callback) {
        standin.ads.AdPlaceholder.watch(application);
        if (callback != null) standin.ads.AdPlaceholder.post(callback::suceess);
    }
}
