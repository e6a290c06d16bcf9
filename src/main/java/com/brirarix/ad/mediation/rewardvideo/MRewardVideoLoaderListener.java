/*
 * Binds the shared load bookkeeping to reward videos: MBaseLoaderListener logs each result and
 * sends the ad_suc or ad_fail report, and a host listener set through setLoaderListener may be
 * left unset, in which case results stop there.
 */
package com.brirarix.ad.mediation.rewardvideo;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.IMLoaderListener;
import com.brirarix.ad.mediation.base.MBaseLoaderListener;
import com.brirarix.ad.mediation.base.MLoadParam;

import java.util.List;

/**
 * Runs the base handling first, then forwards the result to the optional external listener.
 */
public class MRewardVideoLoaderListener extends MBaseLoaderListener<MRewardVideo> implements IMRewardVideoLoaderListener<MRewardVideo> {

    protected IMRewardVideoLoaderListener<MRewardVideo> loaderListener;

    public MRewardVideoLoaderListener(AdConfig adConfig, MLoadParam loadParam) {
        super(adConfig, loadParam);
    }

    @Override
    public void onAdLoadFail(String code, String message) {
        // The ad_fail report carries no ad id or price, only the slot, book and request id taken
        // from the load param.
        super.onAdLoadFail(code, message);
        // A single read into a local keeps a concurrent setLoaderListener(null) from turning the
        // checked reference null before it is called.
        IMLoaderListener<MRewardVideo> callback = loaderListener;
        if (callback != null) {
            callback.onAdLoadFail(code, message);
        }
    }

    @Override
    public void onAdLoadSuccess(List<MRewardVideo> adList) {
        super.onAdLoadSuccess(adList);
        IMLoaderListener<MRewardVideo> callback = loaderListener;
        if (callback != null) {
            callback.onAdLoadSuccess(adList);
        }
    }

    public void setLoaderListener(IMRewardVideoLoaderListener<MRewardVideo> loaderListener) {
        this.loaderListener = loaderListener;
    }
}
