/*
 * Plays a loaded Qumeng reward ad through its interaction-ad show call. The listener passed to it
 * maps exposure and click to RewardShowEvents, the close to a reward followed by a close, and a
 * failure to a render error. The exposure listener reaches these events only through that
 * anonymous listener.
 */
package com.albevo.combine.core.base.reward.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;

import ad.reward.QumengRewardAdStock;

import org.json.JSONObject;

/** Shows a loaded Qumeng reward ad; its interaction callbacks go to the exposure listener. */
public class QmRewardWrapper extends RewardWrapper<QumengRewardAdStock> {

    public QmRewardWrapper(QumengRewardAdStock combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public boolean showMixRewardAdInternal(Activity activity, JSONObject extra, MixRewardAdExposureListener exposureListener) {
        IMultiAdObject ad = combineAd.getAd();
        if (ad == null) {
            // Only a missing ad returns false; any other outcome, a failed show included, is
            // reported later through onAdFailed.
            return false;
        }
        ad.showInteractionAd(activity, new AdRequestParam.ADInteractionListener() {
            @Override
            public void onADExposed() {
                RewardShowEvents.expose(combineAd, exposureListener);
            }

            @Override
            public void onAdClick() {
                RewardShowEvents.click(combineAd, exposureListener);
            }

            @Override
            public void onAdClose(android.os.Bundle bundle) {
                // The close of a shown Qumeng reward ad is its reward.
                RewardShowEvents.reward(combineAd, exposureListener);
                RewardShowEvents.close(combineAd, exposureListener);
            }

            @Override
            public void onAdFailed(String message) {
                // A failure skips the funnel and goes only to the listener, and only when one was
                // given.
                if (exposureListener != null) {
                    exposureListener.onAdRenderError(combineAd, message);
                }
            }
        });
        return true;
    }
}
