package com.brirarix.ad.mediation.rewardvideo;

import android.os.Bundle;

/**
 * Callbacks an MRewardVideo sends to its host: exposed, clicked, closed, reward granted (the
 * bundle's is_reward_suc), video finished, play error.
 */
public interface IMRewardVideoListener {

    void onADExpose();

    void onADClick();

    void onADClose();

    void onReward(Bundle bundle);

    void onVideoComplete();

    void onError(String code, String message);
}
