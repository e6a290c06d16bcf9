package com.xiaomi.push;

/**
 * Reward callback of the ad factory: the minutes a watched reward grants and the close of the ad.
 */
public interface RewardCallback {
    int getRewardMinutes();

    void onClose();
}
