// Stand-in for TopOn/AnyThink SDK ATAdSourceStatusListener: the members the first commit calls.
package com.anythink.core.api;

public interface ATAdSourceStatusListener {
    default void onAdClick(com.anythink.core.api.ATAdInfo a0) {}
    default void onAdDismiss(com.anythink.core.api.ATAdInfo a0, com.anythink.splashad.api.ATSplashAdExtraInfo a1) {}
    default void onAdLoadTimeout() {}
    default void onAdShow(com.anythink.core.api.ATAdInfo a0) {}
    default void onAdSourceAttempt(com.anythink.core.api.ATAdInfo a0) {}
    default void onAdSourceBiddingAttempt(com.anythink.core.api.ATAdInfo a0) {}
    default void onAdSourceBiddingFail(com.anythink.core.api.ATAdInfo a0, com.anythink.core.api.AdError a1) {}
    default void onAdSourceBiddingFilled(com.anythink.core.api.ATAdInfo a0) {}
    default void onAdSourceLoadFail(com.anythink.core.api.ATAdInfo a0, com.anythink.core.api.AdError a1) {}
    default void onAdSourceLoadFilled(com.anythink.core.api.ATAdInfo a0) {}
    default void onNoAdError(com.anythink.core.api.AdError a0) {}
}
