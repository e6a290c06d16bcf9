// Stand-in for TopOn/AnyThink SDK CustomNativeAd: base of a native ad a custom network loads.
package com.anythink.nativead.unitgroup.api;

import com.anythink.nativead.api.ATNativePrepareInfo;

/** Base of a native ad a custom network loads. */
public abstract class CustomNativeAd extends com.anythink.core.api.BaseAd {
    public String getTitle() { return ""; }
    public String getDescriptionText() { return ""; }
    public String getIconImageUrl() { return ""; }
    public String getMainImageUrl() { return ""; }
    public String getCallToActionText() { return ""; }
    public android.view.View getAdMediaView(Object... objects) { return null; }
    public boolean isNativeExpress() { return false; }
    public int getNativeAdInteractionType() { return 0; }
    public void prepare(android.view.View view, ATNativePrepareInfo info) {}
    public void notifyAdImpression() {}
    public void notifyAdClicked() {}
}
