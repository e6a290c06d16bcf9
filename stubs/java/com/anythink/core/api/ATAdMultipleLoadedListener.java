// Stand-in for TopOn/AnyThink SDK ATAdMultipleLoadedListener: the members the first commit calls.
package com.anythink.core.api;

public interface ATAdMultipleLoadedListener {
    default void onAdLoaded(boolean a0) {}
    default void onAdMultipleLoaded(com.anythink.core.api.ATRequestingInfo a0) {}
    default void onInterstitialAdLoaded() {}
    default void onNativeAdLoaded() {}
}
