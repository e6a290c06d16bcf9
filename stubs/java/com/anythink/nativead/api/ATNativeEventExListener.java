// Stand-in for TopOn/AnyThink SDK ATNativeEventExListener: native ad events.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

/** Native ad events. */
public interface ATNativeEventExListener {
    /**
     * These are empty defaults here, while the SDK's listener methods are abstract.
     */
    default void onAdImpressed(ATNativeAdView view, ATAdInfo info) {}
    default void onAdClicked(ATNativeAdView view, ATAdInfo info) {}
    default void onAdVideoStart(ATNativeAdView view) {}
    default void onAdVideoEnd(ATNativeAdView view) {}
    default void onAdVideoProgress(ATNativeAdView view, int progress) {}
    default void onDeeplinkCallback(ATNativeAdView view, ATAdInfo info, boolean success) {}
}
