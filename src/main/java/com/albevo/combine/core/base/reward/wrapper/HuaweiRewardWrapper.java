package com.albevo.combine.core.base.reward.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;

import org.json.JSONObject;

import ad.reward.HuaweiRewardAdStock;

/** Shows a loaded Huawei reward ad and reports its events to the exposure listener. */
public class HuaweiRewardWrapper extends RewardWrapper<HuaweiRewardAdStock> {

    public HuaweiRewardWrapper(HuaweiRewardAdStock combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null && combineAd.getAd().isValid();
    }

    @Override
    public boolean showMixRewardAdInternal(Activity activity, JSONObject extra, MixRewardAdExposureListener listener) {
        // The listener is stored before the check, so it is set even when nothing is shown.
        combineAd.exposureListener = listener;
        IRewardAd ad = combineAd.getAd();
        if (ad == null || activity == null || activity.isFinishing()) {
            return false;
        }
        ad.show(activity, new IRewardAdStatusListener() {
            @Override
            public void onAdShown() {
                listener.onAdExpose(combineAd);
            }

            @Override
            public void onAdClicked() {
                listener.onAdClick(combineAd);
            }

            @Override
            public void onAdCompleted() {
                listener.onVideoComplete(combineAd);
            }

            @Override
            public void onRewarded() {
                listener.onReward(combineAd, true);
            }

            @Override
            public void onAdError(int code, int extra) {
                listener.onAdRenderError(combineAd, code + "|" + extra);
            }

            @Override
            public void onAdClosed() {
                listener.onAdClose(combineAd);
            }
        });
        return true;
    }
}
