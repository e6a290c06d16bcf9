package com.albevo.combine.strategy.mixreward;

import com.albevo.combine.ILoadListener;
import com.albevo.combine.core.mix.reward.RewardWrapper;

/** The result of a reward request. */
public interface MixRewardAdLoadListener extends ILoadListener<RewardWrapper<?>> {
}
