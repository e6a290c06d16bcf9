// Stand-in for Baidu SDK FullScreenVideoAd: the members the first commit calls.
package com.baidu.mobads.sdk.api;

public class FullScreenVideoAd {
    public FullScreenVideoAd(android.content.Context a0, java.lang.String a1, com.baidu.mobads.sdk.api.FullScreenVideoAd.FullScreenVideoAdListener a2) {}
    public void biddingFail(java.util.LinkedHashMap a0, com.baidu.mobads.sdk.api.BiddingListener a1) {}
    public void biddingSuccess(java.util.LinkedHashMap a0, com.baidu.mobads.sdk.api.BiddingListener a1) {}
    public void getECPMLevel() {}
    public void load() {}
    public void show() {}
    public static interface FullScreenVideoAdListener {
        default void onAdClick() {}
        default void onAdClose(float a0) {}
        default void onAdFailed(java.lang.String a0) {}
        default void onAdLoaded() {}
        default void onAdShow() {}
        default void onAdSkip(float a0) {}
        default void onVideoDownloadFailed() {}
        default void onVideoDownloadSuccess() {}
    }
}
