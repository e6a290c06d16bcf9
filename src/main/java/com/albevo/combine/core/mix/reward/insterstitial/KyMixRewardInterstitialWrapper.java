/*
 * Shows an in-house interstitial held by combineAd where a reward ad is asked for.
 * showMixRewardAdInternal attaches an AdListener, shows the ad and stores its dialog on combineAd.
 * AdListener turns the interstitial's exposure, click, close and error into calls on the reward
 * listener, with funnel tracking. Every close is reported as a granted reward just before the
 * close itself.
 */
package com.albevo.combine.core.mix.reward.insterstitial;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.core.base.interstitial.loader.CallbackDispatcher;
import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.kyad.interstitial.IKyInterstitialAd;
import com.albevo.combine.kyad.listener.InterstitialExposureListener;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.AdSdkUtils;
import com.albevo.player.services.base.Apps;

import org.json.JSONObject;

import ad.interstitial.BaiduDialogInterstitial;

/**
 * An in-house (Ky) interstitial shown where a reward ad is asked for: closing it grants the
 * reward, as with the other interstitials of a mixed reward group.
 */
public class KyMixRewardInterstitialWrapper extends RewardWrapper<BaiduDialogInterstitial> {

    public KyMixRewardInterstitialWrapper(BaiduDialogInterstitial combineAd) {
        super(combineAd);
    }

    @Override
    public AdConfigModel getConfig() {
        return combineAd.config;
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        // The only availability check is that the ad object exists.
        return combineAd.getAd() != null;
    }

    @Override
    public boolean showMixRewardAdInternal(Activity activity, JSONObject extra, MixRewardAdExposureListener exposureListener) {
        IKyInterstitialAd ad = combineAd.getAd();
        // False tells the caller nothing was shown. A finishing or destroyed activity cannot host
        // the ad's dialog.
        if (ad == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        // The listener is set before the show call so any events raised during it are delivered.
        ad.setExposureListener(new AdListener(this, exposureListener));
        ad.showInterstitialAd(activity);
        // Read only after showInterstitialAd, and kept on combineAd.
        combineAd.dialog = ad.getDialog();
        return true;
    }

    /** Passes the Ky interstitial's events on to the mixed reward listener, with tracking. */
    public static final class AdListener implements InterstitialExposureListener {
        public final KyMixRewardInterstitialWrapper wrapper;
        public final MixRewardAdExposureListener listener;

        public AdListener(KyMixRewardInterstitialWrapper wrapper, MixRewardAdExposureListener listener) {
            this.wrapper = wrapper;
            this.listener = listener;
        }

        /** Closes the ad from outside; always returns null. */
        public static Void forceCloseAd(AdListener adListener) {
            // Closes combineAd with a null argument. The Void return lets it be used where a value
            // is expected.
            adListener.wrapper.combineAd.forceClose(null);
            return null;
        }

        @Override
        public void onExposure() {
            // The order is listener first, then funnel tracking, then the exposure report to the
            // SDK.
            listener.onAdExpose(wrapper.combineAd);
            TrackFunnel.track(wrapper.combineAd, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
            CombineAdSdk.getInstance().reportExposure(wrapper.combineAd);
        }

        @Override
        public void onClick() {
            listener.onAdClick(wrapper.combineAd);
            TrackFunnel.track(wrapper.combineAd, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
            // A click on a template interstitial closes it when the config says so.
            if (wrapper.combineAd.config != null && wrapper.combineAd.config.isTemplateInterstitialCloseClicked()) {
                // Posts a CallbackDispatcher holding this listener and the code 10 instead of
                // closing directly.
                AdSdkUtils.post(new CallbackDispatcher(this, 10));
            }
        }

        @Override
        public void onAdClose() {
            // The close is tracked before the listener hears of it. The reward is reported as true
            // unconditionally, so even an ad closed at once counts as rewarded.
            TrackFunnel.trackClose(wrapper.combineAd);
            // Closing grants the reward, reported before the close.
            listener.onReward(wrapper.combineAd, true);
            listener.onAdClose(wrapper.combineAd);
        }

        @Override
        public void onError(int code, String message) {
            // Marks combineAd as failed. The message joins code and text, so code 3 with "timeout"
            // becomes "3|timeout".
            wrapper.combineAd.succeed = false;
            listener.onAdRenderError(wrapper.combineAd, code + "|" + message);
        }
    }
}
