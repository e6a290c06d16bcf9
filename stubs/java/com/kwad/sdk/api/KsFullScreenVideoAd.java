// Stand-in for Kuaishou SDK KsFullScreenVideoAd: the members the first commit calls.
package com.kwad.sdk.api;

public class KsFullScreenVideoAd {
    public int getECPM() { return 0; }
    public int getInteractionType() { return 0; }
    public void isAdEnable() {}
    public void reportAdExposureFailed(int a0, com.kwad.sdk.api.model.AdExposureFailedReason a1) {}
    public void setBidEcpm(int a0) {}
    public void setFullScreenVideoAdInteractionListener(com.kwad.sdk.api.KsFullScreenVideoAd.FullScreenVideoAdInteractionListener a0) {}
    public void showFullScreenVideoAd(android.app.Activity a0, com.kwad.sdk.api.KsVideoPlayConfig a1) {}
    public static class FullScreenVideoAdInteractionListener {
        public void onAdClicked() {}
        public void onPageDismiss() {}
        public void onSkippedVideo() {}
        public void onVideoPlayEnd() {}
        public void onVideoPlayError(int a0, int a1) {}
        public void onVideoPlayStart() {}
    }
}
