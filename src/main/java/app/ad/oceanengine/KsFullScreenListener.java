/*
 * Receives the Kuaishou full-screen video load result for one request and reports it to the owning
 * KsFullScreenLoader. Each load outcome is posted to the loader's handler as message 3 with the
 * KuaishouRewardVideoAd and is tracked at the request stage: an error, an empty list, a filter
 * drop or a success. On success it keeps the first returned ad and wires that ad's playback events
 * to the reward ad's exposureListener. It also sets the fields the rest of the pipeline reads.
 */
package app.ad.oceanengine;

import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.analysis.AnalysisFactory;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

import ad.base.AdLoader;
import app.reward2.KuaishouRewardVideoAd;
import text.TextBuilder;

public final class KsFullScreenListener implements KsLoadManager.FullScreenVideoAdListener {
    public final KsFullScreenLoader loader;
    public final AdModel model;
    public final KuaishouRewardVideoAd rewardAd;
    public final AdConfigModel config;

    public KsFullScreenListener(KsFullScreenLoader loader, AdModel model, KuaishouRewardVideoAd rewardAd, AdConfigModel config) {
        this.loader = loader;
        this.model = model;
        this.rewardAd = rewardAd;
        this.config = config;
    }

    @Override
    public final void onError(int code, String message) {
        StringBuilder logMessage = TextBuilder.ofCode(code, "load error-->code:", "\tmessage:", message, "\tadId:");
        TextBuilder.logWithAdId(this.model, logMessage, "KsFullScreenLoader");

        KuaishouRewardVideoAd adItem = this.rewardAd;
        adItem.succeed = false;

        Handler handler = this.loader.handler;
        handler.sendMessage(handler.obtainMessage(3, adItem));

        // Code and message are joined for tracking, so code 1 with message "none" is recorded as
        // "1|none".
        TrackFunnel.track(adItem, Apps.getAppContext().getString(R.string.ad_stage_request), code + "|" + message, "");
    }

    @Override
    public final void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> ads) {
        AdModel model = this.model;
        AdLoader loader = this.loader;
        AbstractCombineAd adItem = this.rewardAd;

        // A null or empty list is handled as a failed load with the single-request-data-empty
        // message.
        if (ads != null && ads.size() > 0) {

            StringBuilder logMessage = TextBuilder.create("load succeed-->\tadId:");
            TextBuilder.appendAdId(model, logMessage, "\tspendTime->");
            logMessage.append(SystemClock.elapsedRealtime() - loader.startTime);
            CombineLog.logTaggedInfo("KsFullScreenLoader", logMessage.toString());

            // Only the first ad is used; any others in the list are ignored.
            KsFullScreenVideoAd csjAd = ads.get(0);
            // The interaction listener is set before the ad is stored and the result is posted, so
            // playback events have a target as soon as the ad can be shown. These callbacks call
            // exposureListener with no null check, so it must be set before playback starts.
            csjAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public final void onAdClicked() {
                    KuaishouRewardVideoAd container = rewardAd;
                    container.exposureListener.onAdClick(container);
                    TrackFunnel.track(rewardAd, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
                }

                @Override
                public final void onPageDismiss() {
                    TrackFunnel.trackClose(rewardAd);
                    KuaishouRewardVideoAd container = rewardAd;
                    container.exposureListener.onAdClose(container);
                }

                @Override
                public final void onSkippedVideo() {
                    // A skip is tracked as a close but reported to the listener as a skip, not as
                    // a close.
                    TrackFunnel.trackClose(rewardAd);
                    KuaishouRewardVideoAd container = rewardAd;
                    container.exposureListener.onAdSkip(container);
                }

                @Override
                public final void onVideoPlayEnd() {
                    // Reaching the end reports completion first and then grants the reward with
                    // true.
                    KuaishouRewardVideoAd container = rewardAd;
                    container.exposureListener.onVideoComplete(container);
                    container = rewardAd;
                    container.exposureListener.onReward(container, true);
                }

                @Override
                public final void onVideoPlayError(int code, int msg) {
                    TrackFunnel.track(rewardAd, Apps.getAppContext().getString(R.string.ad_stage_exposure), code + "|" + msg, "");

                    KuaishouRewardVideoAd container = rewardAd;
                    // A playback error marks the ad failed and reports the joined code and message
                    // as a render error.
                    container.succeed = false;
                    container.exposureListener.onAdRenderError(container, code + "|" + msg);
                }

                @Override
                public final void onVideoPlayStart() {
                    KuaishouRewardVideoAd container = rewardAd;
                    // The listener hears the exposure before the SDK exposure report and the
                    // tracking.
                    container.exposureListener.onAdExpose(container);
                    CombineAdSdk.getInstance().reportExposure(rewardAd);
                    TrackFunnel.track(rewardAd, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
                }
            });

            adItem.ad = csjAd;
            adItem.analysisInfo = AnalysisFactory.create("ks").getInterstitialAnalysisModel(csjAd);
            // The SDK interaction type serves as the ad id and, mapped to an ad type, as input to
            // the filter check.
            adItem.adId = String.valueOf(csjAd.getInteractionType());
            int adType;
            // Types 1 and 2 keep their values and any other type maps to 0; for example, type 3
            // gives adType 0.
            switch (csjAd.getInteractionType()) {
                case 1:
                    adType = 1;
                    break;
                case 2:
                    adType = 2;
                    break;
                default:
                    adType = 0;
                    break;
            }
            // A filtered ad is still posted, with succeed false, and tracked as a filter drop, so
            // one result reaches the handler either way.
            if (loader.isChanged(adType, config.getFilterType())) {
                adItem.succeed = false;
                loader.handler.sendMessage(loader.handler.obtainMessage(3, adItem));
                TrackFunnel.track(adItem, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
            } else {
                adItem.succeed = true;
                loader.handler.sendMessage(loader.handler.obtainMessage(3, adItem));
                TrackFunnel.track(adItem, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
            }

        } else {
            String errorMessage = Apps.getAppContext().getString(R.string.error_single_request_data_empty);
            StringBuilder logMessage = TextBuilder.concat("load error-->\tmessage:", errorMessage, "\tadId:");
            TextBuilder.logWithAdId(model, logMessage, "KsFullScreenLoader");

            adItem.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, adItem));
            TrackFunnel.track(adItem, Apps.getAppContext().getString(R.string.ad_stage_request), errorMessage, "");
        }
    }

    @Override
    public final void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> result) {

    }
}
