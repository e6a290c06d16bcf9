/*
 * Loader callback that first lets the base listener handle a load result and then relays the same
 * result to an optional outer listener set through setLoaderListener. While no outer listener is
 * set, results reach only the base class.
 */
package com.brirarix.ad.mediation.interstitial;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.IMLoaderListener;
import com.brirarix.ad.mediation.base.MBaseLoaderListener;
import com.brirarix.ad.mediation.base.MLoadParam;

import java.util.List;

public class MInterstitialLoaderListener extends MBaseLoaderListener<MInterstitial> implements IMInterstitialLoaderListener<MInterstitial> {

    protected IMInterstitialLoaderListener<MInterstitial> loaderListener;

    public MInterstitialLoaderListener(AdConfig adConfig, MLoadParam loadParam) {
        super(adConfig, loadParam);
    }

    @Override
    public void onAdLoadFail(String code, String message) {
        super.onAdLoadFail(code, message);
        // Reads the field once into a local, so the null check and the call use the same reference
        // even if setLoaderListener runs in between.
        IMLoaderListener<MInterstitial> callback = loaderListener;
        if (callback != null) {
            callback.onAdLoadFail(code, message);
        }
    }

    @Override
    public void onAdLoadSuccess(List<MInterstitial> adList) {
        // The base class sees the list first; the outer listener then gets the same list object.
        super.onAdLoadSuccess(adList);
        IMLoaderListener<MInterstitial> callback = loaderListener;
        if (callback != null) {
            callback.onAdLoadSuccess(adList);
        }
    }

    public void setLoaderListener(IMInterstitialLoaderListener<MInterstitial> loaderListener) {
        this.loaderListener = loaderListener;
    }
}
