/*
 * Binds the shared load bookkeeping to splash ads; a SplashViewLoaderListener is the usual host
 * here, and it turns these calls into onLoadResult with a numeric code.
 */
package com.brirarix.ad.mediation.splash;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.IMLoaderListener;
import com.brirarix.ad.mediation.base.MBaseLoaderListener;
import com.brirarix.ad.mediation.base.MLoadParam;

import java.util.List;

/**
 * Runs the base handling first, then forwards the result to the optional external listener.
 */
public class MSplashAdLoaderListener extends MBaseLoaderListener<MSplashAd> implements IMSplashAdLoaderListener<MSplashAd> {

    protected IMSplashAdLoaderListener<MSplashAd> loaderListener;

    public MSplashAdLoaderListener(AdConfig adConfig, MLoadParam loadParam) {
        super(adConfig, loadParam);
    }

    @Override
    public void onAdLoadFail(String code, String message) {
        super.onAdLoadFail(code, message);
        // The field is read once, so the null check and the call see the same listener even if
        // setLoaderListener runs on another thread meanwhile.
        IMLoaderListener<MSplashAd> callback = loaderListener;
        if (callback != null) {
            callback.onAdLoadFail(code, message);
        }
    }

    @Override
    public void onAdLoadSuccess(List<MSplashAd> adList) {
        // The list goes on as received, so a null or empty list still reaches the host, which then
        // reports a load success.
        super.onAdLoadSuccess(adList);
        IMLoaderListener<MSplashAd> callback = loaderListener;
        if (callback != null) {
            callback.onAdLoadSuccess(adList);
        }
    }

    public void setLoaderListener(IMSplashAdLoaderListener<MSplashAd> loaderListener) {
        this.loaderListener = loaderListener;
    }
}
