package com.albevo.combine.core;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;

/**
 * Loads one ad of a floor and posts its result (message 3, an AbstractCombineAd) to the
 * executor's handler.
 */
public interface ILoader {
    void loadAd(AdModel adModel, boolean isBidding, boolean preload, AdConfigModel config);
}
