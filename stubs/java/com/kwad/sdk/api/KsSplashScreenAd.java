// Stand-in for Kuaishou SDK KsSplashScreenAd: the members the first commit calls.
package com.kwad.sdk.api;

public class KsSplashScreenAd {
    public int getECPM() { return 0; }
    public int getInteractionType() { return 0; }
    public android.view.View getView(android.content.Context a0, com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener a1) { return null; }
    public void reportAdExposureFailed(int a0, com.kwad.sdk.api.model.AdExposureFailedReason a1) {}
    public void setBidEcpm(int a0) {}
    public static interface SplashScreenAdInteractionListener {
        default void onAdClicked() {}
        default void onAdShowEnd() {}
        default void onAdShowError(int a0, java.lang.String a1) {}
        default void onAdShowStart() {}
        default void onDownloadTipsDialogCancel() {}
        default void onDownloadTipsDialogDismiss() {}
        default void onDownloadTipsDialogShow() {}
        default void onSkippedAd() {}
    }
}
