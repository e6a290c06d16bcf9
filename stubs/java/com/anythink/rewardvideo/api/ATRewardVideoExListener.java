// Stand-in for TopOn/AnyThink SDK ATRewardVideoExListener: reward video callbacks.
package com.anythink.rewardvideo.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/** Reward video callbacks. */
public interface ATRewardVideoExListener {
    /**
     * Every method has an empty default here, while the SDK's listener methods are abstract and
     * must all be implemented.
     */
    default void onRewardedVideoAdLoaded() {}
    default void onRewardedVideoAdFailed(AdError error) {}
    default void onRewardedVideoAdPlayStart(ATAdInfo info) {}
    default void onRewardedVideoAdPlayEnd(ATAdInfo info) {}
    default void onRewardedVideoAdPlayFailed(AdError error, ATAdInfo info) {}
    default void onRewardedVideoAdClosed(ATAdInfo info) {}
    default void onRewardedVideoAdPlayClicked(ATAdInfo info) {}
    default void onReward(ATAdInfo info) {}
    default void onRewardFailed(ATAdInfo info) {}
    default void onRewardedVideoAdAgainPlayStart(ATAdInfo info) {}
    default void onRewardedVideoAdAgainPlayEnd(ATAdInfo info) {}
    default void onRewardedVideoAdAgainPlayFailed(AdError error, ATAdInfo info) {}
    default void onRewardedVideoAdAgainPlayClicked(ATAdInfo info) {}
    default void onAgainReward(ATAdInfo info) {}
    default void onAgainRewardFailed(ATAdInfo info) {}
    default void onDeeplinkCallback(ATAdInfo info, boolean success) {}
    default void onDownloadConfirm(android.content.Context context, ATAdInfo info, com.anythink.core.api.ATNetworkConfirmInfo confirmInfo) {}
}
