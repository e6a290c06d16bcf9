/*
 * Forwards show, click, close, completion and skip events of a loaded full-screen video
 * interstitial to the record held by its TtFullScreenLoadListener, tracking funnel stages along
 * the way.
 */
package com.albevo.combine.core.base.interstitial.loader;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.AdSdkUtils;
import com.albevo.player.services.base.Apps;
import com.albevo.player.services.base.Logs;

import ad.interstitial.TtFullScreenInterstitial;

public final class TtInteractionListener
        implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final TtFullScreenLoadListener loadListener;

    public TtInteractionListener(TtFullScreenLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Returns Void so it can be written as the body of a value-returning lambda.
     */
    public static Void forceCloseAd(TtFullScreenInterstitial adRecord) {
        adRecord.forceClose(null);
        return null;
    }

    @Override
    public void onAdShow() {
        Logs.d("TtInterstitialLoader", "tt test  ad show");
        // Showing sets succeed to true, then tracks and reports the exposure before the loss
        // helper and the exposure listener run.
        loadListener.adRecord.succeed = true;
        TrackFunnel.track(loadListener.adRecord, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
        CombineAdSdk.getInstance().reportExposure(loadListener.adRecord);
        Context context = loadListener.loader.context;
        loadListener.adRecord.lossHelper.showDelayed(loadListener.adConfig, loadListener.adRecord, null);
        loadListener.adRecord.exposureListener.onAdExpose(loadListener.adRecord);
    }

    @Override
    public void onAdVideoBarClick() {
        loadListener.adRecord.exposureListener.onAdClick(loadListener.adRecord);
        TrackFunnel.track(loadListener.adRecord, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
        // When the config asks for it, a click also force-closes the ad through
        // AdSdkUtils.execute.
        if (loadListener.adConfig.isTemplateInterstitialCloseClicked()) {
            TtFullScreenInterstitial adRecord = loadListener.adRecord;
            AdSdkUtils.execute(() -> forceCloseAd(adRecord));
        }
    }

    @Override
    public void onAdClose() {
        // loadFinished on the loader acts as a close guard, so only the first close per loader is
        // tracked and reported.
        if (loadListener.loader.loadFinished) {
            return;
        }
        TrackFunnel.trackClose(loadListener.adRecord);
        loadListener.adRecord.exposureListener.onAdClose(loadListener.adRecord);
        loadListener.loader.loadFinished = true;
    }

    @Override
    public void onVideoComplete() {
        loadListener.adRecord.exposureListener.onVideoComplete();
    }

    @Override
    public void onSkippedVideo() {
        // A skip tracks a close without checking or setting loadFinished, then reports the skip.
        TrackFunnel.trackClose(loadListener.adRecord);
        loadListener.adRecord.exposureListener.onAdSkip(loadListener.adRecord);
    }

}
