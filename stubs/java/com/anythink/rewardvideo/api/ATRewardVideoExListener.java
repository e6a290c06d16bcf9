// Stand-in for TopOn/AnyThink SDK ATRewardVideoExListener: the members the first commit calls.
package com.anythink.rewardvideo.api;

public interface ATRewardVideoExListener {
    default void onAgainReward(com.anythink.core.api.ATAdInfo a0) {}
    default void onAgainRewardFailed(com.anythink.core.api.ATAdInfo a0) {}
    default void onDeeplinkCallback(com.anythink.core.api.ATAdInfo a0, boolean a1) {}
    default void onDownloadConfirm(android.content.Context a0, com.anythink.core.api.ATAdInfo a1, com.anythink.core.api.ATNetworkConfirmInfo a2) {}
    default void onReward(com.anythink.core.api.ATAdInfo a0) {}
    default void onRewardFailed(com.anythink.core.api.ATAdInfo a0) {}
    default void onRewardedVideoAdAgainPlayClicked(com.anythink.core.api.ATAdInfo a0) {}
    default void onRewardedVideoAdAgainPlayEnd(com.anythink.core.api.ATAdInfo a0) {}
    default void onRewardedVideoAdAgainPlayFailed(com.anythink.core.api.AdError a0, com.anythink.core.api.ATAdInfo a1) {}
    default void onRewardedVideoAdAgainPlayStart(com.anythink.core.api.ATAdInfo a0) {}
    default void onRewardedVideoAdClosed(com.anythink.core.api.ATAdInfo a0) {}
    default void onRewardedVideoAdFailed(com.anythink.core.api.AdError a0) {}
    default void onRewardedVideoAdLoaded() {}
    default void onRewardedVideoAdPlayClicked(com.anythink.core.api.ATAdInfo a0) {}
    default void onRewardedVideoAdPlayEnd(com.anythink.core.api.ATAdInfo a0) {}
    default void onRewardedVideoAdPlayFailed(com.anythink.core.api.AdError a0, com.anythink.core.api.ATAdInfo a1) {}
    default void onRewardedVideoAdPlayStart(com.anythink.core.api.ATAdInfo a0) {}
}
