// Stand-in for Kuaishou SDK KsInterstitialAd: an interstitial shown as a placeholder dialog.
package com.kwad.sdk.api;

/** A loaded interstitial: the show puts up the placeholder dialog. */
public class KsInterstitialAd extends KsAd {
    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) { this.listener = listener; }

    public void showInterstitialAd(android.app.Activity activity, KsVideoPlayConfig config) {
        AdInteractionListener l = listener != null ? listener : new AdInteractionListener() {};
        standin.ads.AdPlaceholder.fullScreen(activity, l::onAdClicked, () -> {
            l.onAdClosed();
            l.onPageDismiss();
        });
        standin.ads.AdPlaceholder.post(l::onAdShow);
    }

    /** Show, click and close of an interstitial. */
    public interface AdInteractionListener {
        default void onAdClicked() {}
        default void onAdShow() {}
        default void onAdClosed() {}
        default void onPageDismiss() {}
        default void onVideoPlayError(int code, int extra) {}
        default void onVideoPlayEnd() {}
        default void onVideoPlayStart() {}
        default void onSkippedAd() {}
    }
}
