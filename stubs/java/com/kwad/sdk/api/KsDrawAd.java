// Stand-in for Kuaishou SDK KsDrawAd: the members the first commit calls.
package com.kwad.sdk.api;

public class KsDrawAd {
    public android.view.View getDrawView(android.app.Activity a0) { return null; }
    public int getECPM() { return 0; }
    public int getInteractionType() { return 0; }
    public void reportAdExposureFailed(int a0, com.kwad.sdk.api.model.AdExposureFailedReason a1) {}
    public void setAdInteractionListener(com.kwad.sdk.api.KsDrawAd.AdInteractionListener a0) {}
    public void setBidEcpm(int a0) {}
    public static interface AdInteractionListener {
        default void onAdClicked() {}
        default void onAdShow() {}
        default void onVideoPlayEnd() {}
        default void onVideoPlayError() {}
        default void onVideoPlayPause() {}
        default void onVideoPlayResume() {}
        default void onVideoPlayStart() {}
    }
}
