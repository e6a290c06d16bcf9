/*
 * Lets a Kuaishou full-screen video ad be shown through the mix-reward path. Both availability and
 * showing require the ad to exist and to report itself enabled. Showing builds a play config with
 * sound taken from AdSoundUtil for this ad and portrait orientation. The return value tells the
 * caller whether showing was started.
 */
package com.albevo.combine.core.base.fullscreen.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.albevo.combine.utils.AdSoundUtil;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

import org.json.JSONObject;

import app.reward2.KuaishouRewardVideoAd;

/**
 * Shows a Kuaishou full-screen video through the reward wrapper, using its config.
 */
public class KsFullScreenWrapper extends RewardWrapper<KuaishouRewardVideoAd> {

    private final KsFullScreenVideoAd fullScreenVideoAd;

    public KsFullScreenWrapper(KuaishouRewardVideoAd ad) {
        super(ad);
        this.fullScreenVideoAd = ad.getAd();
    }

    @Override
    public AdConfigModel getConfig() {
        return combineAd.config;
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable();
    }

    @Override
    public boolean showMixRewardAdInternal(Activity activity, JSONObject extra, final MixRewardAdExposureListener exposureListener) {
        // The listener is attached even when the ad cannot be shown and false is returned.
        combineAd.exposureListener = exposureListener;
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable()) {
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                    .videoSoundEnable(AdSoundUtil.isVideoSoundEnable(combineAd))
                    .showLandscape(false)
                    .build();
            fullScreenVideoAd.showFullScreenVideoAd(activity, config);
            return true;
        }
        return false;
    }
}
