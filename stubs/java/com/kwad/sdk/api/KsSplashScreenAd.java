// Stand-in for Kuaishou SDK KsSplashScreenAd: a splash whose view is the placeholder.
package com.kwad.sdk.api;

/** A loaded splash: its view is the placeholder, which reports show, click and skip. */
public class KsSplashScreenAd extends KsAd {
    public android.view.View getView(android.content.Context context, SplashScreenAdInteractionListener listener) {
        android.view.View view = standin.ads.AdPlaceholder.box(context, listener::onAdClicked, listener::onSkippedAd);
        standin.ads.AdPlaceholder.post(listener::onAdShowStart);
        return view;
    }

    /** Show, click and skip of a splash. */
    public interface SplashScreenAdInteractionListener {
        default void onAdClicked() {}
        default void onAdShowError(int code, String message) {}
        default void onAdShowEnd() {}
        default void onAdShowStart() {}
        default void onSkippedAd() {}
        default void onDownloadTipsDialogShow() {}
        default void onDownloadTipsDialogDismiss() {}
        default void onDownloadTipsDialogCancel() {}
    }
}
