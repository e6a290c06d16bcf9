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
}
