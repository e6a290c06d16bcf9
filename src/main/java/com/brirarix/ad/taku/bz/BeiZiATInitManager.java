package com.brirarix.ad.taku.bz;

import android.content.Context;

import com.beizi.fusion.BeiZis;
import com.brirarix.ad.sdk.KMAdConfig;

/**
 * Starts the BeiZi SDK once, with the app id of the first ad that needs it.
 */
public final class BeiZiATInitManager {

    private static final BeiZiATInitManager INSTANCE = new BeiZiATInitManager();

    private boolean initialized;

    public static BeiZiATInitManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initSDK(Context context, String appId) {
        if (!initialized) {
            BeiZis.init(context.getApplicationContext(), appId, null, null, KMAdConfig.getOa_id());
            initialized = true;
        }
    }
}
