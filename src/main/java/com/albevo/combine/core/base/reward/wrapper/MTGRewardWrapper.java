/*
 * Plays a loaded Mintegral reward video once its handler reports ready. Showing installs a reward
 * video listener, then starts playback. The listener turns show, click and completion into the
 * matching RewardShowEvents calls, and turns the close into a reward, when earned, followed by a
 * close.
 */
package com.albevo.combine.core.base.reward.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.RewardVideoListener;

import ad.reward.MintegralRewardAdStock;

import org.json.JSONObject;

/** Shows a loaded Mintegral reward video; its callbacks go to the exposure listener. */
public class MTGRewardWrapper extends RewardWrapper<MintegralRewardAdStock> {

    public MTGRewardWrapper(MintegralRewardAdStock combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        MBRewardVideoHandler ad = combineAd.getAd();
        return ad != null && ad.isReady();
    }

    @Override
    public boolean showMixRewardAdInternal(Activity activity, JSONObject extra, MixRewardAdExposureListener exposureListener) {
        combineAd.exposureListener = exposureListener;
        MBRewardVideoHandler ad = combineAd.getAd();
        // Readiness is checked again at show time; a handler that is not ready returns false
        // without playing.
        if (ad == null || !ad.isReady()) {
            return false;
        }
        ad.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onAdShow() {
                RewardShowEvents.expose(combineAd, exposureListener);
            }

            @Override
            public void onVideoAdClicked() {
                RewardShowEvents.click(combineAd, exposureListener);
            }

            @Override
            public void onVideoComplete() {
                RewardShowEvents.complete(combineAd, exposureListener);
            }

            @Override
            public void onAdClose(boolean rewarded) {
                // The reward comes only through the close flag, so it is sent before the close.
                // Rewarded true gives reward then close; false gives the close alone.
                if (rewarded) {
                    RewardShowEvents.reward(combineAd, exposureListener);
                }
                RewardShowEvents.close(combineAd, exposureListener);
            }
        });
        ad.show(activity);
        return true;
    }
}
