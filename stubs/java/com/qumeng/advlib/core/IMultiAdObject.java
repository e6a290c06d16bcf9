// Stand-in for Qumeng SDK IMultiAdObject: a loaded ad shown as a placeholder interstitial.
package com.qumeng.advlib.core;

import standin.ads.AdPlaceholder;

/** A loaded ad (a picture ad): shows as an interstitial. */
public class IMultiAdObject {
    public int getECPM() { return 100; }
    public int getInteractionType() { return 1; }
    public int getPutType() { return 1; }

    public void showInteractionAd(android.app.Activity activity, AdRequestParam.ADInteractionListener listener) {
        AdPlaceholder.fullScreen(activity, listener::onAdClick, () -> listener.onAdClose(new android.os.Bundle()));
        AdPlaceholder.post(listener::onADExposed);
    }

    public void destroy() {}
}
