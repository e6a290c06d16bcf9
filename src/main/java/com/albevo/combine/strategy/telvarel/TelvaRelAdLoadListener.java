package com.albevo.combine.strategy.telvarel;

import com.albevo.combine.ILoadListener;
import com.albevo.combine.core.mix.telvarel.TelvaRelAdWrapper;

/** The result of a mixed splash request. */
public interface TelvaRelAdLoadListener extends ILoadListener<TelvaRelAdWrapper<?>> {
}
