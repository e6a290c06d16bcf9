/*
 * Plays a loaded Tanx reward ad, where availability means only that the stock holds an ad object.
 * The listener passed to showAd maps show, click, completion and close onto RewardShowEvents. It
 * hands on a reward only when the SDK flags it valid.
 */
package com.albevo.combine.core.base.reward.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.alimm.tanx.core.ad.ad.template.rendering.reward.ITanxRewardExpressAd;

import ad.reward.TanxRewardAdStock;

import org.json.JSONObject;

/** Shows a loaded Tanx reward ad; its show callbacks go to the exposure listener. */
public class TanxRewardWrapper extends RewardWrapper<TanxRewardAdStock> {

    public TanxRewardWrapper(TanxRewardAdStock combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public boolean showMixRewardAdInternal(Activity activity, JSONObject extra, MixRewardAdExposureListener exposureListener) {
        ITanxRewardExpressAd ad = combineAd.getAd();
        if (ad == null) {
            // Only a missing ad returns false; the exposure listener is used only through the show
            // listener below.
            return false;
        }
        ad.showAd(activity, new ITanxRewardExpressAd.OnRewardAdListener() {
            @Override
            public void onAdShow() {
                RewardShowEvents.expose(combineAd, exposureListener);
            }

            @Override
            public void onAdClicked() {
                RewardShowEvents.click(combineAd, exposureListener);
            }

            @Override
            public void onVideoComplete() {
                RewardShowEvents.complete(combineAd, exposureListener);
            }

            @Override
            public void onRewardArrived(boolean valid) {
                // An invalid reward is dropped: valid false sends nothing, so the listener sees
                // the close without a reward.
                if (valid) {
                    RewardShowEvents.reward(combineAd, exposureListener);
                }
            }

            @Override
            public void onAdClose() {
                RewardShowEvents.close(combineAd, exposureListener);
            }
        });
        // True once showAd was called; events arrive later through the listener.
        return true;
    }
}
