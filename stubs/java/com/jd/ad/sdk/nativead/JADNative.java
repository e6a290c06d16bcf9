// Stand-in for JD SDK JADNative: a native ad that loads at once.
package com.jd.ad.sdk.nativead;

/** JD native ad: loadAd reports loaded. */
public class JADNative {
    public JADNative(com.jd.ad.sdk.dl.model.JADSlot slot) {}

    public void loadAd(JADNativeLoadListener listener) {
        standin.ads.AdPlaceholder.post(listener::onLoadSuccess);
    }

    public com.jd.ad.sdk.dl.model.IJADExtra getJADExtra() { return new com.jd.ad.sdk.dl.model.IJADExtra() {}; }

    public void destroy() {}

    /** The ad's material: one picture ad. */
    public java.util.List<JADMaterialData> getDataList() {
        return java.util.Collections.singletonList(new JADMaterialData());
    }

    /** Shows the ad in container: the exposure is reported at once, and a tap reports a click. */
    public void registerNativeView(android.app.Activity activity, android.view.ViewGroup container,
                                   java.util.List<android.view.View> clickViews, java.util.List<android.view.View> closeViews,
                                   JADNativeInteractionListener listener) {
        standin.ads.AdPlaceholder.into(container, standin.ads.AdPlaceholder.box(activity, () -> listener.onClick(container), null));
        standin.ads.AdPlaceholder.post(listener::onExposure);
    }
}
