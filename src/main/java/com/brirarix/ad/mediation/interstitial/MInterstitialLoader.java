/*
 * Binds the generic base loader to interstitial ad, parameter and listener types; loadAd only
 * delegates, so all loading logic lives in MBaseLoader.
 */
package com.brirarix.ad.mediation.interstitial;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.MBaseLoader;

public class MInterstitialLoader extends MBaseLoader<MInterstitial, MInterstitialLoadParam, IMInterstitialLoaderListener<MInterstitial>> {

    public MInterstitialLoader(AdConfig adConfig) {
        super(adConfig);
    }

    @Override
    public void loadAd(MInterstitialLoadParam loadParam, IMInterstitialLoaderListener<MInterstitial> loaderListener) {
        super.loadAd(loadParam, loaderListener);
    }
}
