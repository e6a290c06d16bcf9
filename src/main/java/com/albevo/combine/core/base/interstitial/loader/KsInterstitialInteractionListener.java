/*
 * Relays Kuaishou interstitial interaction events for one loaded ad to the tracking funnel, the
 * exposure listener and the SDK's exposure reporting. It reads the holder and config from the
 * KsInterstitialLoader2 that created it, so every callback acts on that loader's adHolder.
 */
package com.albevo.combine.core.base.interstitial.loader;

import android.app.Dialog;

import androidx.core.view.inputmethod.CallbackDispatcher;

import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.AdSdkUtils;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.kwad.sdk.api.KsInterstitialAd;
import com.lanrenex.toolkits.java.Strings;

import ad.interstitial.KsInterstitial;

public final class KsInterstitialInteractionListener implements KsInterstitialAd.AdInteractionListener {
    private final KsInterstitialLoader2 loader;

    public KsInterstitialInteractionListener(KsInterstitialLoader2 loader) {
        this.loader = loader;
    }

    /**
     * Tracks the close before notifying the exposure listener, then forces the ad closed with a
     * null argument.
     */
    public static void closeAndNotify(KsInterstitial ad) {
        TrackFunnel.trackClose(ad);
        ad.exposureListener.onAdClose(ad);
        ad.forceClose(null);
    }

    public static Void forceClose(KsInterstitial ad) {
        ad.forceClose(null);
        return null;
    }

    @Override
    public void onAdClicked() {
        CombineLog.logTaggedInfoOrError("KsInterstitialLoader",
                "onAdClicked");

        // click_s
        TrackFunnel.track(loader.adHolder, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
        // click_e
        loader.adHolder.exposureListener.onAdClick(loader.adHolder);
        // When the config enables this, a click also posts a CallbackDispatcher with code 1 for
        // the holder.
        if (loader.configModel.isTemplateInterstitialCloseClicked()) {
            AdSdkUtils.post(new com.albevo.combine.core.base.interstitial.loader.CallbackDispatcher(loader.adHolder, 1));
        }
    }

    /**
     * Left empty; close tracking and the onAdClose notification happen in onPageDismiss.
     */
    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdShow() {
        CombineLog.logTaggedInfoOrError("KsInterstitialLoader",
                "onAdShow");
        // Success is set on show, so a shown ad counts as succeeded.
        loader.adHolder.succeed = true;
        // exposure
        TrackFunnel.track(loader.adHolder, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
        CombineAdSdk.getInstance().reportExposure(loader.adHolder);
        Dialog dialog = loader.adHolder.getDialog();
        // The dialog is bound through AdSdkUtils only for group types other than "mix_ad";
        // onAdExpose is called in both cases.
        if (!Strings.equals(loader.configModel.getGroupType(), "mix_ad")) {
            AdSdkUtils.bindDialog(dialog, loader.loader.context, loader.configModel, loader.adHolder, new CallbackDispatcher(loader.adHolder, 19));
        }
        loader.adHolder.exposureListener.onAdExpose(loader.adHolder);
    }

    @Override
    public void onPageDismiss() {
        loader.adHolder.exposureListener.onAdClose(loader.adHolder);
        TrackFunnel.trackClose(loader.adHolder);
    }

    @Override
    public void onSkippedAd() {
        TrackFunnel.trackClose(loader.adHolder);
        // A skip is tracked as a close but notifies onAdSkip, not onAdClose.
        loader.adHolder.exposureListener.onAdSkip(loader.adHolder);
    }

    @Override
    public void onVideoPlayEnd() {
        loader.adHolder.exposureListener.onVideoComplete();
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        // Both ints are joined as code|extra, for example 3 and 7 give "3|7".
        loader.adHolder.exposureListener.onAdRenderError(loader.adHolder, code + "|" + extra);
    }

    @Override
    public void onVideoPlayStart() {

    }
}
