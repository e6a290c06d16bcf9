package com.albevo.combine.strategy.zallero;

import com.albevo.combine.ILoadListener;
import com.albevo.combine.core.base.zallero.wrapper.ZalleRoWrapper;

/** The result of a rewarded-interstitial request. */
public interface ZalleRoAdLoadListener extends ILoadListener<ZalleRoWrapper<?>> {
}
