// Stand-in for TopOn/AnyThink SDK ATInterstitialExListener: interstitial callbacks.
package com.anythink.interstitial.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/** Interstitial callbacks. */
public interface ATInterstitialExListener {
    /**
     * Every method has an empty default here, while the SDK's listener methods are abstract.
     */
    default void onInterstitialAdLoaded() {}
    default void onInterstitialAdLoadFail(AdError error) {}
    default void onInterstitialAdClicked(ATAdInfo info) {}
    default void onInterstitialAdShow(ATAdInfo info) {}
    default void onInterstitialAdClose(ATAdInfo info) {}
    default void onInterstitialAdVideoStart(ATAdInfo info) {}
    default void onInterstitialAdVideoEnd(ATAdInfo info) {}
    default void onInterstitialAdVideoError(AdError error) {}
    default void onDeeplinkCallback(ATAdInfo info, boolean success) {}
    default void onDownloadConfirm(android.content.Context context, ATAdInfo info, com.anythink.core.api.ATNetworkConfirmInfo confirmInfo) {}
}
