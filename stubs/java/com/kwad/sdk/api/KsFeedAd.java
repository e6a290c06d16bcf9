// Stand-in for Kuaishou SDK KsFeedAd: the members the first commit calls.
package com.kwad.sdk.api;

public class KsFeedAd {
    public float getECPM() { return 0f; }
    public int getInteractionType() { return 0; }
    public static interface AdInteractionListener {
        default void onAdClicked() {}
        default void onAdShow() {}
        default void onDislikeClicked() {}
        default void onDownloadTipsDialogDismiss() {}
        default void onDownloadTipsDialogShow() {}
    }
}
