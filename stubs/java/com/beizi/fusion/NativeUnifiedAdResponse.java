// Stand-in for Beizi SDK NativeUnifiedAdResponse: a native ad (a picture ad) whose container is the placeholder.
package com.beizi.fusion;

/** A loaded native ad: a picture ad; its container is the placeholder, and registering reports the show. */
public class NativeUnifiedAdResponse {
    private final android.view.ViewGroup container;
    private final NativeUnifiedAdListener listener;

    NativeUnifiedAdResponse(android.content.Context context, NativeUnifiedAdListener listener) {
        this.listener = listener;
        this.container = standin.ads.AdPlaceholder.box(context, listener::onAdClick, null);
    }

    public String getTitle() { return "Ad"; }
    public String getDescription() { return "Ad"; }
    public String getIconUrl() { return ""; }
    public String getImageUrl() { return ""; }
    public String getActionText() { return ""; }
    public int getECPM() { return 100; }
    public boolean isVideo() { return false; }
    public android.view.View getVideoView() { return null; }
    public android.view.ViewGroup getViewContainer() { return container; }

    public void registerViewForInteraction(java.util.List<android.view.View> clickViews) {
        for (android.view.View view : clickViews) view.setOnClickListener(v -> listener.onAdClick());
        standin.ads.AdPlaceholder.post(listener::onAdShown);
    }
}
