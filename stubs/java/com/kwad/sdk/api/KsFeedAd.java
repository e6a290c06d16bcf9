// Stand-in for Kuaishou SDK KsFeedAd: a feed ad whose view is the placeholder.
package com.kwad.sdk.api;

/** A loaded feed ad: its view is the placeholder, which reports show and click. */
public class KsFeedAd extends KsAd {
    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) { this.listener = listener; }

    public android.view.View getFeedView(android.content.Context context) {
        standin.ads.AdPlaceholder.post(() -> { if (listener != null) listener.onAdShow(); });
        return standin.ads.AdPlaceholder.box(context, () -> { if (listener != null) listener.onAdClicked(); },
                () -> { if (listener != null) listener.onDislikeClicked(); });
    }

    /** Show, click and dislike of a feed ad. */
    public interface AdInteractionListener {
        default void onAdClicked() {}
        default void onAdShow() {}
        default void onDislikeClicked() {}
        default void onDownloadTipsDialogShow() {}
        default void onDownloadTipsDialogDismiss() {}
    }
}
