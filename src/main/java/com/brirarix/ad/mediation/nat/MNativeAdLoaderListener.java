/*
 * Binds the shared load bookkeeping to native ads: MBaseLoaderListener logs each result and sends
 * the ad_suc or ad_fail report, and a host hooks in through setLoaderListener.
 */
package com.brirarix.ad.mediation.nat;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.IMLoaderListener;
import com.brirarix.ad.mediation.base.MBaseLoaderListener;
import com.brirarix.ad.mediation.base.MLoadParam;

import java.util.List;

/**
 * Runs the base handling first, then forwards the result to the optional external listener.
 */
public class MNativeAdLoaderListener extends MBaseLoaderListener<MNativeAd> implements IMNativeAdLoaderListener<MNativeAd> {

    protected IMNativeAdLoaderListener<MNativeAd> loaderListener;

    public MNativeAdLoaderListener(AdConfig adConfig, MLoadParam loadParam) {
        super(adConfig, loadParam);
    }

    @Override
    public void onAdLoadFail(String code, String message) {
        super.onAdLoadFail(code, message);
        // The field is read once into a local, so a setLoaderListener(null) from another thread
        // between the check and the call cannot cause a NullPointerException.
        IMLoaderListener<MNativeAd> callback = loaderListener;
        if (callback != null) {
            callback.onAdLoadFail(code, message);
        }
    }

    @Override
    public void onAdLoadSuccess(List<MNativeAd> adList) {
        // The list is passed on exactly as received, null or empty included; the base only reads
        // its first element.
        super.onAdLoadSuccess(adList);
        IMLoaderListener<MNativeAd> callback = loaderListener;
        if (callback != null) {
            callback.onAdLoadSuccess(adList);
        }
    }

    public void setLoaderListener(IMNativeAdLoaderListener<MNativeAd> loaderListener) {
        this.loaderListener = loaderListener;
    }
}
