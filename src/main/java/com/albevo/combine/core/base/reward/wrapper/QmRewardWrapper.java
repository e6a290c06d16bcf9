package com.albevo.combine.core.base.reward.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;

import org.json.JSONObject;

import ad.reward.QumengRewardAdStock;

/** Shows a loaded Qumeng reward ad and reports its events to the exposure listener. */
public class QmRewardWrapper extends RewardWrapper<QumengRewardAdStock> {

    public QmRewardWrapper(QumengRewardAdStock combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public boolean showMixRewardAdInternal(Activity activity, JSONObject extra, MixRewardAdExposureListener listener) {
        // The listener is stored before the check, so it is set even when nothing is shown.
        // The Qumeng record keeps no listener; this show passes the events on itself.
        IMultiAdObject ad = combineAd.getAd();
        if (ad == null || activity == null || activity.isFinishing()) {
            return false;
        }
        ad.showInteractionAd(activity, new AdRequestParam.ADInteractionListener() {
            @Override
            public void onADExposed() {
                listener.onAdExpose(combineAd);
            }

            @Override
            public void onAdClick() {
                listener.onAdClick(combineAd);
            }

            @Override
            public void onAdClose(android.os.Bundle bundle) {
                // Closing the Qumeng reward ad means it was watched to the end.
                listener.onReward(combineAd, true);
                listener.onAdClose(combineAd);
            }

            @Override
            public void onAdFailed(String message) {
                listener.onAdRenderError(combineAd, message);
            }
        });
        return true;
    }
}
