// Stand-in for OPPO SDK MobAdManager: SDK init; succeeds.
package com.heytap.msp.mobad.api;

/** OPPO SDK entry: init succeeds. */
public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(android.content.Context context, String appId, InitParams params) {
        standin.ads.AdPlaceholder.watch(context);
    }
}
