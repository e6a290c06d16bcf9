/*
 * Plays a loaded Kuaishou reward video while the SDK reports it enabled. Showing first installs an
 * interaction listener, then starts playback with a default play config. The listener maps play
 * start to exposure, play end to completion, reward verification to the reward and page dismiss to
 * close, all through RewardShowEvents.
 */
package com.albevo.combine.core.base.reward.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

import ad.reward.KsRewardAdStock;

import org.json.JSONObject;

/** Shows a loaded Kuaishou reward video; its interaction callbacks go to the exposure listener. */
public class KsRewardWrapper extends RewardWrapper<KsRewardAdStock> {

    public KsRewardWrapper(KsRewardAdStock combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        KsRewardVideoAd ad = combineAd.getAd();
        return ad != null && ad.isAdEnable();
    }

    @Override
    public boolean showMixRewardAdInternal(Activity activity, JSONObject extra, MixRewardAdExposureListener exposureListener) {
        combineAd.exposureListener = exposureListener;
        KsRewardVideoAd ad = combineAd.getAd();
        // isAdEnable is checked again here because the ad can lapse between isAvailable and show;
        // a disabled ad returns false without playing.
        if (ad == null || !ad.isAdEnable()) {
            return false;
        }
        // Installed before playback starts, so the play-start callback, which counts as the
        // exposure, has a receiver.
        ad.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onVideoPlayStart() {
                RewardShowEvents.expose(combineAd, exposureListener);
            }

            @Override
            public void onAdClicked() {
                RewardShowEvents.click(combineAd, exposureListener);
            }

            @Override
            public void onVideoPlayEnd() {
                RewardShowEvents.complete(combineAd, exposureListener);
            }

            @Override
            public void onRewardVerify() {
                RewardShowEvents.reward(combineAd, exposureListener);
            }

            @Override
            public void onPageDismiss() {
                RewardShowEvents.close(combineAd, exposureListener);
            }
        });
        ad.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().build());
        return true;
    }
}
