// Stand-in for TopOn/AnyThink SDK ATCustomLoadListener: where a custom network reports its load.
package com.anythink.core.api;

/** Where a custom network reports its load. */
public interface ATCustomLoadListener {
    void onAdCacheLoaded(BaseAd... ads);

    void onAdLoadError(String code, String message);
}
