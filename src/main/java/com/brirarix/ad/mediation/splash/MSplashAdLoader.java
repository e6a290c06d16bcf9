/*
 * Binds the base loader to splash ad types; doLoadAd and loadAd only call the base class, so all
 * behaviour comes from MBaseLoader.
 */
package com.brirarix.ad.mediation.splash;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.MBaseLoader;

public class MSplashAdLoader extends MBaseLoader<MSplashAd, MSplashLoadParam, IMSplashAdLoaderListener<MSplashAd>> {

    public MSplashAdLoader(AdConfig adConfig) {
        super(adConfig);
    }

    @Override
    public void doLoadAd(MSplashLoadParam loadParam, IMSplashAdLoaderListener<MSplashAd> loaderListener) {
        super.doLoadAd(loadParam, loaderListener);
    }

    @Override
    public void loadAd(MSplashLoadParam loadParam, IMSplashAdLoaderListener<MSplashAd> loaderListener) {
        super.loadAd(loadParam, loaderListener);
    }

}
