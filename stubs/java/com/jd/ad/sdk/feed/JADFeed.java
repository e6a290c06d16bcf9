// Stand-in for JD SDK JADFeed: a feed ad whose rendered view is the placeholder.
package com.jd.ad.sdk.feed;

/** JD feed ad: loadAd reports loaded and rendered with the placeholder view (click and close). */
public class JADFeed {
    private final android.app.Activity activity;

    public JADFeed(android.app.Activity activity, com.jd.ad.sdk.dl.model.JADSlot slot) {
        this.activity = activity;
    }

    public void loadAd(JADFeedListener listener) {
        android.view.View view = standin.ads.AdPlaceholder.box(activity, listener::onClick, listener::onClose);
        standin.ads.AdPlaceholder.post(() -> {
            listener.onLoadSuccess();
            listener.onRenderSuccess(view);
            listener.onExposure();
        });
    }

    public com.jd.ad.sdk.dl.model.IJADExtra getJADExtra() { return new com.jd.ad.sdk.dl.model.IJADExtra() {}; }

    public void destroy() {}
}
