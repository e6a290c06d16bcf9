// Stand-in for Kuaishou SDK KsLoadManager: the members the first commit calls.
package com.kwad.sdk.api;

public class KsLoadManager {
    public void loadConfigFeedAd(com.kwad.sdk.api.KsScene a0, com.kwad.sdk.api.KsLoadManager.FeedAdListener a1) {}
    public void loadDrawAd(com.kwad.sdk.api.KsScene a0, com.kwad.sdk.api.KsLoadManager.DrawAdListener a1) {}
    public void loadFullScreenVideoAd(com.kwad.sdk.api.KsScene a0, com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener a1) {}
    public void loadFullScreenVideoAd(com.kwad.sdk.api.KsScene a0, com.kwad.sdk.api.KsLoadManager.FullScreenVideoAdListener a1) {}
    public void loadInterstitialAd(com.kwad.sdk.api.KsScene a0, com.kwad.sdk.api.KsLoadManager.InterstitialAdListener a1) {}
    public void loadNativeAd(com.kwad.sdk.api.KsScene a0, com.kwad.sdk.api.KsLoadManager.NativeAdListener a1) {}
    public void loadRewardVideoAd(com.kwad.sdk.api.KsScene a0, com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener a1) {}
    public static interface DrawAdListener {
        default void onDrawAdLoad(java.util.List<com.kwad.sdk.api.KsDrawAd> a0) {}
        default void onError(int a0, java.lang.String a1) {}
    }
    public static interface FeedAdListener {
        default void onError(int a0, java.lang.String a1) {}
        default void onFeedAdLoad(java.util.List<com.kwad.sdk.api.KsFeedAd> a0) {}
    }
    public static interface FullScreenVideoAdListener {
        default void onError(int a0, java.lang.String a1) {}
        default void onFullScreenVideoAdLoad(java.util.List<com.kwad.sdk.api.KsFullScreenVideoAd> a0) {}
        default void onFullScreenVideoResult(java.util.List<com.kwad.sdk.api.KsFullScreenVideoAd> a0) {}
    }
    public static interface InterstitialAdListener {
        default void onError(int a0, java.lang.String a1) {}
        default void onInterstitialAdLoad(java.util.List<com.kwad.sdk.api.KsInterstitialAd> a0) {}
        default void onRequestResult(int a0) {}
    }
    public static interface NativeAdListener {
        default void onADError(int a0) {}
        default void onAdFailed(java.lang.String a0) {}
        default void onError(int a0, java.lang.String a1) {}
        default void onNativeAdLoad(java.util.List<com.kwad.sdk.api.KsNativeAd> a0) {}
        default void onNoAD() {}
    }
    public static interface RewardVideoAdListener {
    }
    public static interface SplashScreenAdListener {
        default void onError(int a0, java.lang.String a1) {}
        default void onRequestResult(int a0) {}
        default void onSplashScreenAdLoad(com.kwad.sdk.api.KsSplashScreenAd a0) {}
    }
}
