/*
 * Shows a Qumeng interstitial by passing an AdListener to showInteractionAd. The listener forwards
 * exposure, click, close and failure to the interstitial exposure listener, tracks each in the
 * funnel and reports exposure to the SDK. A click may also close a template interstitial when the
 * config allows, via a posted CallbackDispatcher.
 */
package com.albevo.combine.core.base.interstitial.wrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.core.base.interstitial.loader.CallbackDispatcher;
import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.AdSdkUtils;
import com.albevo.player.services.base.Apps;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;

import org.json.JSONObject;

import ad.interstitial.QmInterstitial;

/** Shows a loaded Qumeng interstitial; its interaction callbacks go to the exposure listener and the funnel. */
public class QmInterstitialWrapper extends InterstitialWrapper<QmInterstitial> {

    public QmInterstitialWrapper(QmInterstitial combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showInterstitialAdInternal(Activity activity, JSONObject extra, InterstitialAdExposureListener exposureListener) {
        IMultiAdObject ad = combineAd.getAd();
        // activity is dereferenced, so it must not be null. No ad, or an activity that is
        // finishing or destroyed, ends in a render error with nothing shown.
        if (ad == null || activity.isFinishing() || activity.isDestroyed()) {
            exposureListener.onAdRenderError(combineAd, "ad is not valid");
            return;
        }
        // The listener goes in with the show call itself rather than being stored on combineAd
        // beforehand.
        ad.showInteractionAd(activity, new AdListener(this, exposureListener));
    }

    /** Passes the Qumeng interstitial's events on to the interstitial listener, with tracking. */
    public static final class AdListener implements AdRequestParam.ADInteractionListener {
        public final QmInterstitialWrapper wrapper;
        public final InterstitialAdExposureListener listener;

        public AdListener(QmInterstitialWrapper wrapper, InterstitialAdExposureListener listener) {
            this.wrapper = wrapper;
            this.listener = listener;
        }

        /** Closes the ad from outside (a click on a template interstitial); always returns null. */
        public static Void invokeCallback(AdListener adListener) {
            adListener.wrapper.combineAd.forceClose(null);
            return null;
        }

        @Override
        public void onADExposed() {
            // Order: the listener first, then the funnel's exposure stage, then the SDK exposure
            // report.
            listener.onAdExpose(wrapper.combineAd);
            TrackFunnel.track(wrapper.combineAd, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
            CombineAdSdk.getInstance().reportExposure(wrapper.combineAd);
        }

        @Override
        public void onAdClick() {
            listener.onAdClick(wrapper.combineAd);
            TrackFunnel.track(wrapper.combineAd, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
            // A click on a template interstitial closes it when the config says so.
            if (wrapper.combineAd.config != null && wrapper.combineAd.config.isTemplateInterstitialCloseClicked()) {
                // This runs only when a config is present and its template-close flag is on; the
                // dispatcher is posted with this listener.
                AdSdkUtils.post(new CallbackDispatcher(this, 4));
            }
        }

        @Override
        public void onAdClose(Bundle bundle) {
            // The Bundle from the SDK is not read; only the close is tracked and forwarded.
            TrackFunnel.trackClose(wrapper.combineAd);
            listener.onAdClose(wrapper.combineAd);
        }

        @Override
        public void onAdFailed(String message) {
            // Marks the ad as not succeeded before reporting; the SDK message is passed through
            // unchanged, with no code prefix.
            wrapper.combineAd.succeed = false;
            listener.onAdRenderError(wrapper.combineAd, message);
        }
    }
}
