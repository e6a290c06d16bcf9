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
    public String getTitle() { return "Ad"; }
    public String getDesc() { return "Ad"; }
    public java.util.List<String> getImageUrls() { return java.util.Collections.singletonList(""); }

    /** Shows the ad in container: the show is reported at once, and a tap reports a click. */
    public void bindEvent(android.view.ViewGroup container, java.util.List<android.view.View> clickViews, AdRequestParam.ADInteractionListener listener) {
        standin.ads.AdPlaceholder.into(container, standin.ads.AdPlaceholder.box(container.getContext(), () -> listener.onAdClick(), null));
        standin.ads.AdPlaceholder.post(() -> listener.onADExposed());
    }
}
