// Stand-in for Umeng union SDK UPushAdApi: the ad load callback of Umeng's ad API.
package com.umeng.message.api;

/** The ad load callback of Umeng's ad API. */
public interface UPushAdApi {
    /** Kinds of Umeng ad. */
    enum AdType {
        BANNER, FEED, SPLASH
    }

    /** Load results. */
    interface AdLoadListener<T> {
        void onSuccess(AdType type, T ad);

        void onFailure(AdType type, String message);
    }
}
