// Stand-in for Huawei ads SDK HiAd: SDK settings, kept.
package com.huawei.openalliance.ad.inter;

/** Huawei ads SDK entry. */
public class HiAd {
    private static final HiAd INSTANCE = new HiAd();

    public static HiAd getInstance(android.content.Context context) {
        return INSTANCE;
    }

    public void initLog(boolean enable, int level) {}

    public void enableUserInfo(boolean enable) {}
}
