// Stand-in for TopOn/AnyThink SDK ATNativeNetworkListener: the members the first commit calls.
package com.anythink.nativead.api;

public interface ATNativeNetworkListener {
    default void onNativeAdLoadFail(com.anythink.core.api.AdError a0) {}
}
