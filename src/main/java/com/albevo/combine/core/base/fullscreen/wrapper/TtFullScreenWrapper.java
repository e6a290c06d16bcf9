package com.albevo.combine.core.base.fullscreen.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import org.json.JSONObject;

import app.reward2.ToutiaoRewardVideoAd;

/**
 * Shows an Ocean Engine (CSJ) full-screen video through the reward wrapper; the interaction
 * callback the loader built reports to the exposure listener.
 */
public class TtFullScreenWrapper extends RewardWrapper<ToutiaoRewardVideoAd> {

    public TtFullScreenWrapper(ToutiaoRewardVideoAd ad) {
        super(ad);
    }

    @Override
    public AdConfigModel getConfig() {
        return combineAd.getConfig();
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public boolean showMixRewardAdInternal(Activity activity, JSONObject extra, MixRewardAdExposureListener exposureListener) {
        // The listener is stored before the check, so it is set even when nothing is shown.
        combineAd.exposureListener = exposureListener;
        TTFullScreenVideoAd ad = combineAd.getAd();
        if (ad == null || activity == null) {
            return false;
        }
        ad.setFullScreenVideoAdInteractionListener(combineAd.callback);
        ad.showFullScreenVideoAd(activity);
        return true;
    }
}
