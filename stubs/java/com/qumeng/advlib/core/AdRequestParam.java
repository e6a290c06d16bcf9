// Stand-in for Qumeng SDK AdRequestParam: an ad request's parameters and listeners.
package com.qumeng.advlib.core;

/** An ad request's parameters and listeners. */
public class AdRequestParam {
    ADLoadListener loadListener;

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
        default void loaded(NativeADDataRef data) {}
        default void loadReady(VideoADDataRef data) {}
        default void loadFail(int code, String message) {}
    }

    /** Show, click and close of an interstitial. */
    public interface ADInteractionListener {
        default void onADExposed() {}
        default void onAdClick() {}
        default void onAdClose(android.os.Bundle bundle) {}
        default void onAdFailed(String message) {}
    }

    /** Native data of an older load callback. */
    public static class NativeADDataRef {
    }

    /** Video data of an older load callback. */
    public static class VideoADDataRef {
    }
}
