// Stand-in for Umeng union SDK UMNativeAD: a native ad (a picture ad).
package com.umeng.union;

/** A loaded native ad: a picture ad. */
public class UMNativeAD {
    public String getTitle() { return "Ad"; }
    public String getContent() { return "Ad"; }
    public String getImageUrl() { return ""; }
    public boolean isDownloadType() { return false; }
    public void destroy() {}

    private AdEventListener eventListener;

    public void setAdEventListener(AdEventListener listener) { this.eventListener = listener; }

    /** Shows the ad in container: the show is reported at once, and a tap on it reports a click. */
    public void bindView(android.content.Context context, android.view.ViewGroup container, java.util.List<android.view.View> clickViews) {
        standin.ads.AdPlaceholder.into(container, standin.ads.AdPlaceholder.box(context, () -> {
            if (eventListener != null) eventListener.onClicked(container);
        }, null));
        standin.ads.AdPlaceholder.post(() -> { if (eventListener != null) eventListener.onExposed(); });
    }

    /** Show and clicks of the ad. */
    public interface AdEventListener {
        void onExposed();

        void onClicked(android.view.View view);
    }
}
