// Stand-in for Kuaishou SDK KsInterstitialAd: the members the first commit calls.
package com.kwad.sdk.api;

public class KsInterstitialAd {
    public int getECPM() { return 0; }
    public int getInteractionType() { return 0; }
    public void reportAdExposureFailed(int a0, com.kwad.sdk.api.model.AdExposureFailedReason a1) {}
    public void setAdInteractionListener(com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener a0) {}
    public void setBidEcpm(int a0) {}
    public static interface AdInteractionListener {
        default void onAdClicked() {}
        default void onAdClosed() {}
        default void onAdShow() {}
        default void onPageDismiss() {}
        default void onSkippedAd() {}
        default void onVideoPlayEnd() {}
        default void onVideoPlayError(int a0, int a1) {}
        default void onVideoPlayStart() {}
    }
}
