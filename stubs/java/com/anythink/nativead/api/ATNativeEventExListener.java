// Stand-in for TopOn/AnyThink SDK ATNativeEventExListener: the members the first commit calls.
package com.anythink.nativead.api;

public interface ATNativeEventExListener {
    default void onAdClicked(com.anythink.nativead.api.ATNativeAdView a0, com.anythink.core.api.ATAdInfo a1) {}
    default void onAdImpressed(com.anythink.nativead.api.ATNativeAdView a0, com.anythink.core.api.ATAdInfo a1) {}
    default void onAdVideoEnd(com.anythink.nativead.api.ATNativeAdView a0) {}
    default void onAdVideoProgress(com.anythink.nativead.api.ATNativeAdView a0, int a1) {}
    default void onAdVideoStart(com.anythink.nativead.api.ATNativeAdView a0) {}
    default void onDeeplinkCallback(com.anythink.nativead.api.ATNativeAdView a0, com.anythink.core.api.ATAdInfo a1, boolean a2) {}
    default void onDestroy() {}
}
