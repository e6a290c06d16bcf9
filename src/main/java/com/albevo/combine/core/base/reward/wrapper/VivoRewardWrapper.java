/*
 * Plays a loaded vivo reward video, where availability means only that the stock holds an ad
 * object.
 */
package com.albevo.combine.core.base.reward.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;

import ad.reward.VivoRewardAdStock;

import org.json.JSONObject;

/** Shows a loaded vivo reward video. */
public class VivoRewardWrapper extends RewardWrapper<VivoRewardAdStock> {

    public VivoRewardWrapper(VivoRewardAdStock combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public boolean showMixRewardAdInternal(Activity activity, JSONObject extra, MixRewardAdExposureListener exposureListener) {
        // Set on the stock before the null check, so the stock has this listener whatever the
        // result.
        combineAd.exposureListener = exposureListener;
        UnifiedVivoRewardVideoAd ad = combineAd.getAd();
        if (ad == null) {
            return false;
        }
        // True means only that showAd was called with the activity; events come later through the
        // stock.
        ad.showAd(activity);
        return true;
    }
}
