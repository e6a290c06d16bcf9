// Stand-in for Kuaishou SDK KsNativeAd: a native ad (a picture ad, not an app download).
package com.kwad.sdk.api;

/** A loaded native ad: a picture ad; registering a container puts the placeholder in it. */
public class KsNativeAd extends KsAd {
    public int getMaterialType() { return 2; }
    public java.util.List<KsImage> getImageList() { return java.util.Collections.singletonList(new KsImage()); }
    public String getAdDescription() { return "Ad"; }
    public String getAppName() { return ""; }
    public String getAppVersion() { return ""; }
    public long getAppPackageSize() { return 0L; }
    public String getCorporationName() { return ""; }
    public String getAppPrivacyUrl() { return ""; }
    public String getPermissionInfoUrl() { return ""; }
    public String getIntroductionInfoUrl() { return ""; }

    public void registerViewForInteraction(android.view.ViewGroup container, java.util.List<android.view.View> clickViews, AdInteractionListener listener) {
        standin.ads.AdPlaceholder.into(container, standin.ads.AdPlaceholder.box(container.getContext(), () -> listener.onAdClicked(container, this), null));
        standin.ads.AdPlaceholder.post(() -> listener.onAdShow(this));
    }

    /** Show and click of a native ad. */
    public interface AdInteractionListener {
        default void onAdClicked(android.view.View view, KsNativeAd ad) {}
        default void onAdShow(KsNativeAd ad) {}
        default boolean handleDownloadDialog(android.content.DialogInterface.OnClickListener listener) { return false; }
        default void onDownloadTipsDialogShow() {}
        default void onDownloadTipsDialogDismiss() {}
    }

    /** Video events of a native ad. */
    public interface VideoPlayListener {
        default void onVideoPlayReady() {}
        default void onVideoPlayStart() {}
        default void onVideoPlayPause() {}
        default void onVideoPlayResume() {}
        default void onVideoPlayComplete() {}
        default void onVideoPlayError(int what, int extra) {}
    }
}
