/*
 * Binds the base loader to reward video ad types; doLoadAd and loadAd only call the base class, so
 * all behaviour comes from MBaseLoader.
 */
package com.brirarix.ad.mediation.rewardvideo;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.MBaseLoader;

public class MRewardVideoLoader extends MBaseLoader<MRewardVideo, MRewardVideoLoadParam, IMRewardVideoLoaderListener<MRewardVideo>> {

    public MRewardVideoLoader(AdConfig adConfig) {
        super(adConfig);
    }

    @Override
    public void doLoadAd(MRewardVideoLoadParam loadParam, IMRewardVideoLoaderListener<MRewardVideo> loaderListener) {
        super.doLoadAd(loadParam, loaderListener);
    }

    @Override
    public void loadAd(MRewardVideoLoadParam loadParam, IMRewardVideoLoaderListener<MRewardVideo> loaderListener) {
        super.loadAd(loadParam, loaderListener);
    }
}
