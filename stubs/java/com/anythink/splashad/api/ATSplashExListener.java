// Stand-in for TopOn/AnyThink SDK ATSplashExListener: splash callbacks.
package com.anythink.splashad.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/** Splash callbacks. */
public interface ATSplashExListener {
    /**
     * These are empty defaults here, while the SDK's listener methods are abstract.
     */
    default void onAdLoaded(boolean isTimeout) {}
    default void onAdLoadTimeout() {}
    default void onNoAdError(AdError error) {}
    default void onAdShow(ATAdInfo info) {}
    default void onAdClick(ATAdInfo info) {}
    default void onAdDismiss(ATAdInfo info, ATSplashAdExtraInfo extraInfo) {}
    default void onDeeplinkCallback(ATAdInfo info, boolean success) {}
    default void onDownloadConfirm(android.content.Context context, ATAdInfo info, com.anythink.core.api.ATNetworkConfirmInfo confirmInfo) {}
}
