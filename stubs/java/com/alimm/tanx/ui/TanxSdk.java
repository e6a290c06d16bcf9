// Stand-in for Tanx SDK TanxSdk: SDK init; succeeds; creates ad loaders.
package com.alimm.tanx.ui;

/** Tanx SDK entry: init succeeds; the manager creates ad loaders. */
public class TanxSdk {
    private static final Manager MANAGER = new Manager();

    public static void init(android.app.Application application, com.alimm.tanx.core.config.TanxConfig config, com.alimm.tanx.core.TanxInitListener listener) {
        standin.ads.AdPlaceholder.watch(application);
        if (listener != null) standin.ads.AdPlaceholder.post(listener::succ);
    }

    public static Manager getSDKManager() {
        return MANAGER;
    }

    /** Creates ad loaders. */
    public static class Manager {
        public com.alimm.tanx.core.ad.listener.ITanxAdLoader createAdLoader(android.content.Context context) {
            return new com.alimm.tanx.core.ad.listener.ITanxAdLoader(context);
        }
    }
}
