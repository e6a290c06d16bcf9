// Stand-in for Huawei ads SDK INativeAd: a native ad (a picture ad).
package com.huawei.openalliance.ad.inter.data;

/** A loaded native ad: a picture ad. */
public class INativeAd {
    public int getCreativeType() { return 2; }
    public String getTitle() { return "Ad"; }
    public String getDescription() { return "Ad"; }
    public String getImageUrl() { return ""; }

    /** Shows the ad in container: the show is reported at once, and a tap reports a click. */
    public void registerView(android.view.ViewGroup container, java.util.List<android.view.View> clickViews, EventListener listener) {
        standin.ads.AdPlaceholder.into(container, standin.ads.AdPlaceholder.box(container.getContext(), () -> listener.onAdClicked(), null));
        standin.ads.AdPlaceholder.post(() -> listener.onAdShown());
    }

    /** Show and click of a native ad. */
    public interface EventListener {
        void onAdShown();

        void onAdClicked();
    }
}
