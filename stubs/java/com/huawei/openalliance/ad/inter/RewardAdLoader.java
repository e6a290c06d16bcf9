// Stand-in for Huawei ads SDK RewardAdLoader: the members the first commit calls.
package com.huawei.openalliance.ad.inter;

public class RewardAdLoader {
    public RewardAdLoader(android.content.Context a0, java.lang.String[] a1) {}
    public void loadAds(int a0, boolean a1) {}
    public void setListener(com.huawei.openalliance.ad.inter.listeners.RewardAdListener a0) {}
}
