// Stand-in for Hailiang SDK AdRequestParam: an ad request's parameters and listeners.
package com.hailiang.advlib.core;

/** An ad request's parameters and listeners. */
public class AdRequestParam {
    ADLoadListener loadListener;

    public AdRequestParam setAppPosition(int position) { return this; }
    public AdRequestParam setBootState(int state) { return this; }
    public AdRequestParam setGroupId(String groupId) { return this; }
    public AdRequestParam setWidthDp(int width) { return this; }
    public AdRequestParam setHeightDp(int height) { return this; }
    public AdRequestParam addExtra(String key, Object value) { return this; }

    /** Builder of a request. */
    public static class Builder {
        private final AdRequestParam param = new AdRequestParam();

        public Builder adslotID(String slotId) { return this; }
        public Builder adType(int type) { return this; }
        public Builder adLoadListener(ADLoadListener listener) { param.loadListener = listener; return this; }
        public AdRequestParam build() { return param; }
    }

    /** Load results. */
    public interface ADLoadListener {
        default void onADLoaded(IMultiAdObject ad) {}
        default void onAdFailed(String message) {}
    }

    /** Show, click and close of an interstitial. */
    public interface ADInteractionListener {
        default void onADExposed() {}
        default void onAdClick() {}
        default void onAdClose(android.os.Bundle bundle) {}
        default void onAdFailed(String message) {}
    }

    /** Show, click, reward and close of a reward video. */
    public interface ADRewardVideoListener {
        default void onAdShow(android.os.Bundle bundle) {}
        default void onAdClick(android.os.Bundle bundle) {}
        default void onVideoComplete(android.os.Bundle bundle) {}
        default void onVideoError(android.os.Bundle bundle) {}
        default void onSkippedVideo(android.os.Bundle bundle) {}
        default void onReward(android.os.Bundle bundle) {}
        default void onAdClose(android.os.Bundle bundle) {}
    }
}
