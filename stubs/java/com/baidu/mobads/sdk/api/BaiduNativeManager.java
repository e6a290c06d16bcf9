// Stand-in for Baidu SDK BaiduNativeManager: the members the first commit calls.
package com.baidu.mobads.sdk.api;

public class BaiduNativeManager {
    public BaiduNativeManager(android.content.Context a0, java.lang.String a1) {}
    public void loadExpressAd(java.lang.Object a0, com.baidu.mobads.sdk.api.BaiduNativeManager.ExpressAdListener a1) {}
    public void loadFeedAd(com.baidu.mobads.sdk.api.RequestParameters a0, com.kwad.sdk.api.KsLoadManager.NativeAdListener a1) {}
    public void loadFeedAd(java.lang.Object a0, com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener a1) {}
    public void loadPortraitVideoAd(com.baidu.mobads.sdk.api.RequestParameters a0, com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener a1) {}
    public void setCacheVideoOnlyWifi(boolean a0) {}
    public static class ExpressAdListener {
        public void onLpClosed() {}
        public void onNativeLoad(java.util.List<com.baidu.mobads.sdk.api.ExpressResponse> a0) {}
        public void onVideoDownloadFailed() {}
        public void onVideoDownloadSuccess() {}
    }
    public static interface FeedAdListener {
        default void onLpClosed() {}
        default void onNativeFail(int a0, java.lang.String a1, com.baidu.mobads.sdk.api.NativeResponse a2) {}
        default void onNativeLoad(java.util.List<com.baidu.mobads.sdk.api.NativeResponse> a0) {}
        default void onNoAd(int a0, java.lang.String a1, com.baidu.mobads.sdk.api.NativeResponse a2) {}
        default void onVideoDownloadFailed() {}
        default void onVideoDownloadSuccess() {}
    }
}
