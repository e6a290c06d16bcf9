// Stand-in for TopOn/AnyThink SDK NativeAd: the members the first commit calls.
package com.anythink.nativead.api;

public class NativeAd {
    public void destory() {}
    public com.anythink.core.api.ATAdInfo getAdInfo() { return null; }
    public com.anythink.core.api.IATThirdPartyMaterial getAdMaterial() { return null; }
    public void isValid() {}
    public void prepare(com.anythink.nativead.api.ATNativeView a0, com.anythink.nativead.api.ATNativePrepareInfo a1) {}
    public void renderAdContainer(com.anythink.nativead.api.ATNativeView a0, android.view.View a1) {}
    public void setAdDownloadListener(com.anythink.dlopt.api.ATAppDownloadListener a0) {}
    public void setAdDownloadListener(java.lang.Object a0) {}
    public void setNativeEventListener(com.anythink.nativead.api.ATNativeEventExListener a0) {}
    public void setNativeEventListener(java.lang.Object a0) {}
}
