/*
 * Plays a loaded Sigmob reward video, where availability means only that the stock holds an ad
 * object. Showing installs a listener, then calls show. The listener maps play start, click, play
 * end, reward and close onto RewardShowEvents, so each callback reaches the exposure listener and
 * the funnel.
 */
package com.albevo.combine.core.base.reward.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import ad.reward.SigmobRewardAdStock;

import org.json.JSONObject;

/** Shows a loaded Sigmob reward video; its play callbacks go to the exposure listener. */
public class SigmobRewardWrapper extends RewardWrapper<SigmobRewardAdStock> {

    public SigmobRewardWrapper(SigmobRewardAdStock combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public boolean showMixRewardAdInternal(Activity activity, JSONObject extra, MixRewardAdExposureListener exposureListener) {
        // Stored on the stock before the null check, so it stays even when false is returned.
        combineAd.exposureListener = exposureListener;
        WindRewardVideoAd ad = combineAd.getAd();
        if (ad == null) {
            return false;
        }
        // Replaced on every show, so each show's callbacks go to that show's exposure listener.
        ad.setWindRewardVideoAdListener(new WindRewardVideoAdListener() {
            @Override
            public void onRewardAdPlayStart(String placementId) {
                // Play start is what counts as the exposure here.
                RewardShowEvents.expose(combineAd, exposureListener);
            }

            @Override
            public void onRewardAdClicked(String placementId) {
                RewardShowEvents.click(combineAd, exposureListener);
            }

            @Override
            public void onRewardAdPlayEnd(String placementId) {
                RewardShowEvents.complete(combineAd, exposureListener);
            }

            @Override
            public void onRewardAdRewarded(Object rewardInfo, String placementId) {
                // The reward info and placement id are ignored; any rewarded callback counts as a
                // valid reward.
                RewardShowEvents.reward(combineAd, exposureListener);
            }

            @Override
            public void onRewardAdClosed(String placementId) {
                RewardShowEvents.close(combineAd, exposureListener);
            }
        });
        ad.show(activity, null);
        return true;
    }
}
