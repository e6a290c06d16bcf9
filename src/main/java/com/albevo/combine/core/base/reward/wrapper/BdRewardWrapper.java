/*
 * Plays a Baidu reward video that is already loaded, where availability means only that the stock
 * holds an ad object.
 */
package com.albevo.combine.core.base.reward.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.baidu.mobads.sdk.api.RewardVideoAd;

import org.json.JSONObject;

import ad.reward.BaiduRewardAdStock;

/** Shows a loaded Baidu reward video; its load listener reports to the exposure listener. */
public class BdRewardWrapper extends RewardWrapper<BaiduRewardAdStock> {

    public BdRewardWrapper(BaiduRewardAdStock combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public boolean showMixRewardAdInternal(Activity activity, JSONObject extra, MixRewardAdExposureListener exposureListener) {
        // The listener goes onto the stock before the null check, so it is in place even when this
        // returns false.
        combineAd.exposureListener = exposureListener;
        RewardVideoAd ad = combineAd.getAd();
        if (ad == null) {
            return false;
        }
        ad.show();
        // True means only that playback was asked for; exposure, reward and close arrive later
        // through the stock.
        return true;
    }
}
