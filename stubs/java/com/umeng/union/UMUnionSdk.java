// Stand-in for Umeng union SDK UMUnionSdk: ad loading: a feed load reports one placeholder ad.
package com.umeng.union;

/** Umeng union ads: a feed load reports one placeholder ad. */
public class UMUnionSdk {
    public static void loadFeedAd(com.umeng.message.api.UPushAdApi.AdLoadListener<UMNativeAD> listener) {
        UMNativeAD ad = new UMNativeAD();
        standin.ads.AdPlaceholder.post(() -> listener.onSuccess(com.umeng.message.api.UPushAdApi.AdType.FEED, ad));
    }
}
