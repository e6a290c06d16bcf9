// Stand-in for TopOn/AnyThink SDK CustomNativeAd: the members the first commit calls.
package com.anythink.nativead.unitgroup.api;

public class CustomNativeAd {
    public void destroy() {}
    public android.view.View getAdMediaView(java.lang.Object[] a0) { return null; }
    public java.lang.String getCallToActionText() { return null; }
    public java.lang.String getDescriptionText() { return null; }
    public java.lang.String getIconImageUrl() { return null; }
    public java.lang.String getMainImageUrl() { return null; }
    public int getNativeAdInteractionType() { return 0; }
    public java.lang.String getTitle() { return null; }
    public boolean isNativeExpress() { return false; }
    public void prepare(android.view.View a0, com.anythink.nativead.api.ATNativePrepareInfo a1) {}
}
