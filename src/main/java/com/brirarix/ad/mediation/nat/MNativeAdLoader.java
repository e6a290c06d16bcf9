/*
 * Binds the base loader to native ad types; doLoadAd and loadAd only call the base class, so all
 * behaviour comes from MBaseLoader.
 */
package com.brirarix.ad.mediation.nat;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.MBaseLoader;

public class MNativeAdLoader extends MBaseLoader<MNativeAd, MNativeAdLoadParam, IMNativeAdLoaderListener<MNativeAd>> {

    public MNativeAdLoader(AdConfig adConfig) {
        super(adConfig);
    }

    @Override
    public void doLoadAd(MNativeAdLoadParam loadParam, IMNativeAdLoaderListener<MNativeAd> loaderListener) {
        super.doLoadAd(loadParam, loaderListener);
    }

    @Override
    public void loadAd(MNativeAdLoadParam loadParam, IMNativeAdLoaderListener<MNativeAd> loaderListener) {
        super.loadAd(loadParam, loaderListener);
    }

}
