// Stand-in for Kuaishou SDK KsDrawAd: a draw ad whose view is the placeholder.
package com.kwad.sdk.api;

/** A loaded draw ad: its view is the placeholder, which reports show and click. */
public class KsDrawAd extends KsAd {
    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) { this.listener = listener; }

    public android.view.View getDrawView(android.content.Context context) {
        standin.ads.AdPlaceholder.post(() -> { if (listener != null) listener.onAdShow(); });
        return standin.ads.AdPlaceholder.box(context, () -> { if (listener != null) listener.onAdClicked(); }, null);
    }

    /** Show, click and video events of a draw ad. */
    public interface AdInteractionListener {
        default void onAdClicked() {}
        default void onAdShow() {}
        default void onVideoPlayStart() {}
        default void onVideoPlayPause() {}
        default void onVideoPlayResume() {}
        default void onVideoPlayEnd() {}
        default void onVideoPlayError() {}
    }
}
