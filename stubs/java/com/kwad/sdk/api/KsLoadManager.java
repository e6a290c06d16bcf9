// Stand-in for Kuaishou SDK KsLoadManager: the ad loader: every load reports placeholder ads.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import standin.ads.AdPlaceholder;

/** Loads ads: each load reports the asked number of placeholder ads of its kind. */
public class KsLoadManager {
    /**
     * This stub never calls onError: each load posts its placeholder ads. The real SDK fetches ads
     * from its server and can report a failure or no fill through onError.
     */
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        KsSplashScreenAd ad = new KsSplashScreenAd();
        AdPlaceholder.post(() -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(ad);
        });
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        AdPlaceholder.post(() -> listener.onFeedAdLoad(ads(scene, KsFeedAd::new)));
    }

    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        loadConfigFeedAd(scene, listener);
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        AdPlaceholder.post(() -> listener.onDrawAdLoad(ads(scene, KsDrawAd::new)));
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        AdPlaceholder.post(() -> listener.onNativeAdLoad(ads(scene, KsNativeAd::new)));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        List<KsFullScreenVideoAd> list = ads(scene, KsFullScreenVideoAd::new);
        AdPlaceholder.post(() -> {
            listener.onFullScreenVideoResult(list);
            listener.onFullScreenVideoAdLoad(list);
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        AdPlaceholder.post(() -> {
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(ads(scene, KsInterstitialAd::new));
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        List<KsRewardVideoAd> list = ads(scene, KsRewardVideoAd::new);
        AdPlaceholder.post(() -> {
            listener.onRewardVideoResult(list);
            listener.onRewardVideoAdLoad(list);
        });
    }

    private static <T> List<T> ads(KsScene scene, Supplier<T> make) {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < Math.max(1, scene.adNum); i++) list.add(make.get());
        return list;
    }

    /** Splash load results. */
    public interface SplashScreenAdListener {
        default void onError(int code, String message) {}
        default void onRequestResult(int adNumber) {}
        default void onSplashScreenAdLoad(KsSplashScreenAd ad) {}
    }

    /** Feed load results. */
    public interface FeedAdListener {
        default void onError(int code, String message) {}
        default void onFeedAdLoad(List<KsFeedAd> ads) {}
    }

    /** Draw load results. */
    public interface DrawAdListener {
        default void onError(int code, String message) {}
        default void onDrawAdLoad(List<KsDrawAd> ads) {}
    }

    /** Native load results. */
    public interface NativeAdListener {
        default void onError(int code, String message) {}
        default void onNativeAdLoad(List<KsNativeAd> ads) {}
    }

    /** Full-screen video load results. */
    public interface FullScreenVideoAdListener {
        default void onError(int code, String message) {}
        default void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads) {}
        default void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads) {}
    }

    /** Interstitial load results. */
    public interface InterstitialAdListener {
        default void onError(int code, String message) {}
        default void onRequestResult(int adNumber) {}
        default void onInterstitialAdLoad(List<KsInterstitialAd> ads) {}
    }

    /** Reward video load results. */
    public interface RewardVideoAdListener {
        default void onError(int code, String message) {}
        default void onRewardVideoResult(List<KsRewardVideoAd> ads) {}
        default void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {}
    }
}
