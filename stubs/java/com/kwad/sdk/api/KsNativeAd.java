// Stand-in for Kuaishou SDK KsNativeAd: the members the first commit calls.
package com.kwad.sdk.api;

public class KsNativeAd {
    public void getAppName() {}
    public long getAppPackageSize() { return 0L; }
    public void getAppPrivacyUrl() {}
    public void getAppVersion() {}
    public void getCorporationName() {}
    public int getECPM() { return 0; }
    public int getInteractionType() { return 0; }
    public void getIntroductionInfoUrl() {}
    public int getMaterialType() { return 0; }
    public void getPermissionInfoUrl() {}
    public void reportAdExposureFailed(int a0, com.kwad.sdk.api.model.AdExposureFailedReason a1) {}
    public void setBidEcpm(int a0) {}
    public static interface AdInteractionListener {
        default boolean handleDownloadDialog(android.content.DialogInterface.OnClickListener a0) { return false; }
        default void onAdClick() {}
        default void onAdClicked(android.view.View a0, com.kwad.sdk.api.KsNativeAd a1) {}
        default void onAdFailed(java.lang.String a0) {}
        default void onAdShow(com.kwad.sdk.api.KsNativeAd a0) {}
        default void onDownloadTipsDialogDismiss() {}
        default void onDownloadTipsDialogShow() {}
    }
    public static interface VideoPlayListener {
        default void onVideoClicked() {}
        default void onVideoCompleted() {}
        default void onVideoLoaded(int a0) {}
        default void onVideoPlayComplete() {}
        default void onVideoPlayError(int a0, int a1) {}
        default void onVideoPlayPause() {}
        default void onVideoPlayReady() {}
        default void onVideoPlayResume() {}
        default void onVideoPlayStart() {}
        default void onVideoReady() {}
        default void onVideoResume() {}
        default void onVideoStop() {}
    }
}
