// Stand-in for LX SDK LXNativeRenderData: a native ad (a picture ad).
package com.lx.sdk.ads.nativ;

/** A loaded native ad: a picture ad with its price. */
public class LXNativeRenderData {
    public String getTitle() { return "Ad"; }
    public int getInteractionType() { return 0; }
    public int getEcpm() { return 100; }
    public boolean isEmpty() { return false; }
    public void destroy() {}
    public String getDesc() { return "Ad"; }
    public String getImageUrl() { return ""; }

    /** Shows the ad in container: the show is reported at once, and a tap reports a click. */
    public void bindAdToView(android.content.Context context, android.view.ViewGroup container, java.util.List<android.view.View> clickViews, EventListener listener) {
        standin.ads.AdPlaceholder.into(container, standin.ads.AdPlaceholder.box(container.getContext(), () -> listener.onADClicked(), null));
        standin.ads.AdPlaceholder.post(() -> listener.onADExposed());
    }

    /** Show and click of a native ad. */
    public interface EventListener {
        void onADExposed();

        void onADClicked();
    }
}
