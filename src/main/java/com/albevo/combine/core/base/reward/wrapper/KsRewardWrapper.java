package com.albevo.combine.core.base.reward.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.albevo.combine.utils.AdSoundUtil;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

import org.json.JSONObject;

import ad.reward.KsRewardAdStock;

/** Shows a loaded Kuaishou reward video; its load listener reports to the exposure listener. */
public class KsRewardWrapper extends RewardWrapper<KsRewardAdStock> {

    public KsRewardWrapper(KsRewardAdStock combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null && combineAd.getAd().isAdEnable();
    }

    @Override
    public boolean showMixRewardAdInternal(Activity activity, JSONObject extra, MixRewardAdExposureListener listener) {
        // The listener is stored before the check, so it is set even when nothing is shown.
        combineAd.exposureListener = listener;
        KsRewardVideoAd ad = combineAd.getAd();
        if (ad == null || activity == null || activity.isFinishing()) {
            return false;
        }
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                .videoSoundEnable(AdSoundUtil.isVideoSoundEnable(combineAd))
                .showLandscape(false)
                .build();
        ad.showRewardVideoAd(activity, config);
        return true;
    }
}
