// Stand-in for Hailiang SDK AdRequestParam: the members the first commit calls.
package com.hailiang.advlib.core;

public class AdRequestParam {
    public static interface ADInteractionListener {
        default void onADExposed() {}
        default void onAdClick() {}
        default void onAdClose(android.os.Bundle a0) {}
        default void onAdFailed(java.lang.String a0) {}
    }
    public static interface ADLoadListener {
        default void onADLoaded(com.hailiang.advlib.core.IMultiAdObject a0) {}
    }
    public static interface ADRewardVideoListener {
        default void onAdClick(android.os.Bundle a0) {}
        default void onAdClose(android.os.Bundle a0) {}
        default void onAdShow(android.os.Bundle a0) {}
        default void onReward(android.os.Bundle a0) {}
        default void onSkippedVideo(android.os.Bundle a0) {}
        default void onVideoComplete(android.os.Bundle a0) {}
        default void onVideoError(android.os.Bundle a0) {}
    }
    public static class Builder {
        public com.hailiang.advlib.core.AdRequestParam.Builder adLoadListener(com.hailiang.advlib.core.AdRequestParam.ADLoadListener a0) { return null; }
        public com.hailiang.advlib.core.AdRequestParam.Builder adLoadListener(com.kwad.sdk.api.KsLoadManager.NativeAdListener a0) { return null; }
        public com.hailiang.advlib.core.AdRequestParam.Builder adType(int a0) { return null; }
        public com.hailiang.advlib.core.AdRequestParam.Builder adslotID(java.lang.String a0) { return null; }
        public com.hailiang.advlib.core.AdRequestParam build() { return null; }
    }
}
