// Stand-in for Octopus SDK NativeAdResponse: a native ad (a picture ad).
package com.octopus.ad;

/** A loaded native ad: a picture ad with its price. */
public class NativeAdResponse {
    public String getTitle() { return "Ad"; }
    public String getDescription() { return "Ad"; }
    public int getPrice() { return 100; }
    public void destroy() {}
    public String getImageUrl() { return ""; }

    /** Shows the ad in container: the show is reported at once, and a tap reports a click. */
    public void bindView(android.view.ViewGroup container, java.util.List<android.view.View> clickViews, EventListener listener) {
        standin.ads.AdPlaceholder.into(container, standin.ads.AdPlaceholder.box(container.getContext(), () -> listener.onAdClick(), null));
        standin.ads.AdPlaceholder.post(() -> listener.onAdExposed());
    }

    /** Show and click of a native ad. */
    public interface EventListener {
        void onAdExposed();

        void onAdClick();
    }
}
