// Stand-in for Huawei ads SDK HiAdSplash: splash availability: always available.
package com.huawei.openalliance.ad.inter;

/** Splash availability. */
public class HiAdSplash {
    private static final HiAdSplash INSTANCE = new HiAdSplash();

    public static HiAdSplash getInstance(android.content.Context context) {
        return INSTANCE;
    }

    public boolean isAvailable(com.huawei.openalliance.ad.beans.parameter.AdSlotParam param) {
        return true;
    }
}
