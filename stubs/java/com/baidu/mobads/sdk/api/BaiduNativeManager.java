// Stand-in for Baidu SDK BaiduNativeManager: native loader: every load reports one placeholder ad.
package com.baidu.mobads.sdk.api;

import standin.ads.AdPlaceholder;

/** Baidu native loader: each load reports one placeholder ad. */
public class BaiduNativeManager {
    private final android.content.Context context;

    public BaiduNativeManager(android.content.Context context, String adPlaceId) {
        this.context = context;
    }

    /**
     * The setting is ignored in this stub.
     */
    public void setCacheVideoOnlyWifi(boolean onlyWifi) {}

    /**
     * Every load posts exactly one ad and never calls onNativeFail or onNoAd, unlike the SDK,
     * which requests ads over the network and can report failure.
     */
    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        AdPlaceholder.post(() -> listener.onNativeLoad(java.util.Collections.singletonList(new NativeResponse())));
    }

    public void loadPortraitVideoAd(RequestParameters parameters, FeedAdListener listener) {
        loadFeedAd(parameters, listener);
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        AdPlaceholder.post(() -> listener.onNativeLoad(java.util.Collections.singletonList(new ExpressResponse(context))));
    }

    /** Native load results. */
    public interface FeedAdListener {
        default void onNativeLoad(java.util.List<NativeResponse> ads) {}
        default void onNativeFail(int code, String message, NativeResponse response) {}
        default void onNoAd(int code, String message, NativeResponse response) {}
        default void onVideoDownloadSuccess() {}
        default void onVideoDownloadFailed() {}
        default void onLpClosed() {}
    }

    /** Express load results. */
    public interface ExpressAdListener {
        default void onNativeLoad(java.util.List<ExpressResponse> ads) {}
        default void onNativeFail(int code, String message, ExpressResponse response) {}
        default void onNoAd(int code, String message, ExpressResponse response) {}
        default void onVideoDownloadSuccess() {}
        default void onVideoDownloadFailed() {}
        default void onLpClosed() {}
    }
}
