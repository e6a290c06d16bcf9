// Stand-in for TopOn/AnyThink SDK ATSplashExListener: the members the first commit calls.
package com.anythink.splashad.api;

public interface ATSplashExListener {
    default void onAdClick(com.anythink.core.api.ATAdInfo a0) {}
    default void onAdDismiss(com.anythink.core.api.ATAdInfo a0, com.anythink.splashad.api.ATSplashAdExtraInfo a1) {}
    default void onAdLoadTimeout() {}
    default void onAdLoaded(boolean a0) {}
    default void onAdShow(com.anythink.core.api.ATAdInfo a0) {}
    default void onDeeplinkCallback(com.anythink.core.api.ATAdInfo a0, boolean a1) {}
    default void onDownloadConfirm(android.content.Context a0, com.anythink.core.api.ATAdInfo a1, com.anythink.core.api.ATNetworkConfirmInfo a2) {}
    default void onNoAdError(com.anythink.core.api.AdError a0) {}
}
