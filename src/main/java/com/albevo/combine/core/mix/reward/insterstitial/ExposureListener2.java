package com.albevo.combine.core.mix.reward.insterstitial;

import android.os.Bundle;

import com.albevo.combine.R;
import com.albevo.combine.core.base.interstitial.loader.CallbackDispatcher;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.AdSdkUtils;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.qumeng.advlib.core.AdRequestParam;

import com.albevo.combine.CombineAdSdk;

/**
 * Forwards Qm interaction callbacks to the mixed reward listener and to reporting, always keyed by
 * the wrapper's combineAd.
 */
public final class ExposureListener2 implements AdRequestParam.ADInteractionListener {

    public final MixRewardAdExposureListener listener;
    public final QmMixRewardInterstitialWrapper wrapper;


    public ExposureListener2(QmMixRewardInterstitialWrapper wrapper, MixRewardAdExposureListener mixRewardAdExposureListener) {
        this.wrapper = wrapper;
        this.listener = mixRewardAdExposureListener;
    }

    /**
     * Static entry that forces the ad closed. It always returns null.
     */
    public static Void forceCloseAd(ExposureListener2 exposureListener) {
        return exposureListener.closeAd();
    }

    @Override
    public void onADExposed() {
        CombineLog.logTaggedInfoOrError("QmInterstitialLoader", "onAdShow");
        listener.onAdExpose(wrapper.combineAd);
        TrackFunnel.track(wrapper.combineAd, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
        CombineAdSdk.getInstance().reportExposure(wrapper.combineAd);
    }

    @Override
    public void onAdClick() {
        CombineLog.logTaggedInfoOrError("QmInterstitialLoader", "onAdClicked");
        listener.onAdClick(wrapper.combineAd);
        TrackFunnel.track(wrapper.combineAd,
                Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
        // Only taken when the config is present and flags a template click as a close.
        if (null != wrapper.combineAd.config && wrapper.combineAd.config.isTemplateInterstitialCloseClicked()) {
            // a click on a template interstitial counts as closing it
            AdSdkUtils.post(new CallbackDispatcher(this, 0x0b));
        }
    }

    @Override
    public void onAdClose(Bundle bundle) {
        TrackFunnel.trackClose(wrapper.combineAd);
        // Any close, early or not, grants the reward, and the reward comes before the close event.
        // Keep this order so listeners see the reward first.
        listener.onReward(wrapper.combineAd, true);
        listener.onAdClose(wrapper.combineAd);
    }

    @Override
    public void onAdFailed(String reason) {
        // Marks the ad as failed and tracks the reason under the request stage. The mixed reward
        // listener is then told of the failure as a render error with the reason.
        wrapper.combineAd.succeed = false;
        TrackFunnel.track(wrapper.combineAd,
                Apps.getAppContext().getString(R.string.ad_stage_request), reason, "");
        listener.onAdRenderError(wrapper.combineAd, reason);
    }
    
    private Void closeAd() {
        wrapper.combineAd.forceClose(null);
        return null;
    }
}
