// Stand-in for Huawei ads SDK PPSSplashView: the members the first commit calls.
package com.huawei.openalliance.ad.views;

public class PPSSplashView {
    public PPSSplashView(android.content.Context a0) {}
    public void destroyView() {}
    public void isLoaded() {}
    public void loadAd() {}
    public void setAdActionListener(com.huawei.openalliance.ad.inter.listeners.AdActionListener a0) {}
    public void setAdListener(com.huawei.openalliance.ad.inter.listeners.AdListener a0) {}
    public void setAdSlotParam(com.huawei.openalliance.ad.beans.parameter.AdSlotParam a0) {}
}
