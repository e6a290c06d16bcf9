// Stand-in for TopOn/AnyThink SDK ATNativeNetworkListener: native load callbacks.
package com.anythink.nativead.api;

/** Native load callbacks. */
public interface ATNativeNetworkListener {
    default void onNativeAdLoaded() {}
    default void onNativeAdLoadFail(com.anythink.core.api.AdError error) {}
}
