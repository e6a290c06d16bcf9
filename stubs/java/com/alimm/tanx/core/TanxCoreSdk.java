// Stand-in for Tanx SDK TanxCoreSdk: creates native feed loaders.
package com.alimm.tanx.core;

/** Tanx core entry: the manager creates native feed loaders. */
public class TanxCoreSdk {
    private static final Manager MANAGER = new Manager();

    public static Manager getSDKManager() {
        return MANAGER;
    }

    /** Creates native feed loaders. */
    public static class Manager {
        public com.alimm.tanx.core.ad.loader.ITanxRequestLoader createRequestLoader(android.content.Context context) {
            return new com.alimm.tanx.core.ad.loader.ITanxRequestLoader();
        }
    }
}
