package com.brirarix.ad.mediation.rewardvideo;

import com.brirarix.ad.mediation.base.IMLoaderListener;
import com.brirarix.ad.mediation.base.KMAd;

/**
 * Fixes the loader callbacks to reward videos and adds no methods of its own.
 */
public interface IMRewardVideoLoaderListener<AD extends KMAd> extends IMLoaderListener<AD> {
}
