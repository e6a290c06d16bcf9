/*
 * Loads a full-screen interstitial from the gdt SDK and turns its callbacks into results for the
 * shared loader pipeline. doLoad builds a GdtInterstitialRewardAd with the request data and
 * rejects any context that is not an Activity. It then builds an SDK listener and hands it, with
 * the ad, to fetchS2sToken's callback. Load outcomes are posted to the handler as message 3,
 * carrying the ad and its succeed flag. Display events go to the ad's exposureListener.
 * isLoadPhase decides which of these two paths an error takes.
 */
package app.ad.oceanengine;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.analysis.AnalysisFactory;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

import ad.base.S2sBiddingLoader;
import app.reward2.GdtInterstitialRewardAd;
import text.TextBuilder;
import callback.FullScreenLoadCallback;

public final class GdtFullScreenLoader extends S2sBiddingLoader {

    public GdtFullScreenLoader(Context context, String scene, JSONObject requestInfoObject, Handler handler) {
        super(context, scene, requestInfoObject, handler);
    }

    @Override
    public final String getSdkName() {
        return "gdt";
    }

    /**
     * Read in onADReceive as the loaded ad, so it has to hold the SDK ad by the time that callback
     * runs.
     */
    public UnifiedInterstitialAD gdtAd;

    /**
     * Starts true and is cleared once the video is cached; after that, onNoAD reports a render
     * error instead of a load failure. It belongs to the loader, not to each ad.
     */
    public boolean isLoadPhase = true;

    @Override
    public final void doLoad(@NonNull AdModel model, boolean isS2sToken, boolean isBidding, AdConfigModel config) {

        final GdtInterstitialRewardAd rewardAd = new GdtInterstitialRewardAd(startTime, config, model, slotId, requestId, extra, isS2sToken, isBidding);
        // Only the call-request stage depends on collection being enabled; the later stages are
        // tracked either way.
        if (config.isCollectionEnable()) {
            TrackFunnel.track(rewardAd, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }

        // A context that is not an Activity ends the load at once. The failure goes to the handler
        // like any other load result and is tracked with the 2011 prefix.
        if (!(this.context instanceof Activity)) {
            rewardAd.succeed = false;
            handler.sendMessage(handler.obtainMessage(3, rewardAd));
            final String errorMsg = Apps.getAppContext().getString(R.string.error_illegal_context);
            TrackFunnel.track(rewardAd,
                    Apps.getAppContext().getString(R.string.ad_stage_request),
                    "2011|" + errorMsg, "");
            return;
        }

        UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {
            @Override
            public final void onADReceive() {
                StringBuilder logMessage = TextBuilder.create("load succeed-->\tadId:");
                TextBuilder.appendAdId(model, logMessage, "\tspendTime->");
                logMessage.append(SystemClock.elapsedRealtime() - startTime);
                CombineLog.logTaggedInfo("GdtFullScreenLoader", logMessage.toString());

                rewardAd.ad = gdtAd;
                rewardAd.analysisInfo = AnalysisFactory.create("gdt").getInterstitialAnalysisModel(gdtAd);
                // The ad id is fixed to "0", and 0 is also the type given to the filter check
                // below.
                rewardAd.adId = String.valueOf(0);

                // If isChanged rejects the ad for the configured filter type, the ad is still
                // posted as message 3 but with succeed false, and it is tracked as a filter drop.
                // Either way the pipeline gets one result from this callback.
                if (isChanged(0, config.getFilterType())) {
                    rewardAd.succeed = false;
                    handler.sendMessage(handler.obtainMessage(3, rewardAd));
                    TrackFunnel.track(rewardAd, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
                } else {
                    rewardAd.succeed = true;
                    handler.sendMessage(handler.obtainMessage(3, rewardAd));
                    TrackFunnel.track(rewardAd, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
                }
            }

            @Override
            public final void onVideoCached() {
                CombineLog.logTaggedInfo("GdtFullScreenLoader", "gdt fullscreen onVideoCached");
                isLoadPhase = false;
            }

            @Override
            public final void onNoAD(AdError adError) {
                String errorMsg = adError.getErrorCode() + "|" + adError.getErrorMsg();
                CombineLog.logTaggedWarn("GdtFullScreenLoader", "gdt fullscreen onError:" + errorMsg);

                rewardAd.succeed = false;
                // Before caching, the error is a load result and goes to the handler. After
                // caching, it is passed to exposureListener as a render error and no handler
                // message is sent.
                if (isLoadPhase) {
                    handler.sendMessage(handler.obtainMessage(3, rewardAd));
                    TrackFunnel.track(rewardAd, Apps.getAppContext().getString(R.string.ad_stage_request), errorMsg, "");
                } else {
                    if (rewardAd.exposureListener != null) {
                        rewardAd.exposureListener.onAdRenderError(rewardAd, errorMsg);
                    }
                }
            }

            @Override
            public final void onADOpened() {

            }

            @Override
            public final void onADExposure() {
                CombineLog.logTaggedInfo("GdtFullScreenLoader", "gdt fullscreen onExpose");

                // Exposure is tracked and reported only when a display listener is attached.
                if (rewardAd.exposureListener != null) {
                    TrackFunnel.track(rewardAd, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
                    CombineAdSdk.getInstance().reportExposure(rewardAd);
                    rewardAd.exposureListener.onAdExpose(rewardAd);
                }
            }

            @Override
            public final void onADClicked() {
                CombineLog.logTaggedInfo("GdtFullScreenLoader", "gdt fullscreen onClick");
                if (rewardAd.exposureListener != null) {
                    TrackFunnel.track(rewardAd, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
                    rewardAd.exposureListener.onAdClick(rewardAd);
                }
            }

            @Override
            public final void onADLeftApplication() {

            }

            @Override
            public final void onADClosed() {
                CombineLog.logTaggedInfo("GdtFullScreenLoader", "gdt fullscreen onClose");
                TrackFunnel.trackClose(rewardAd);
                if (rewardAd.exposureListener != null) {
                    rewardAd.exposureListener.onAdClose(rewardAd);
                }
            }

            @Override
            public final void onRenderSuccess() {

            }

            @Override
            public final void onRenderFail() {
                // The ad is marked failed even when no exposure listener is set; the tracking and
                // the notice need the listener.
                rewardAd.succeed = false;
                if (rewardAd.exposureListener != null) {
                    TrackFunnel.track(rewardAd, Apps.getAppContext().getString(R.string.ad_stage_exposure), "gdt render error", "");
                    rewardAd.exposureListener.onAdRenderError(rewardAd, "gdt render error");
                }
            }
        };

        // The SDK listener is not registered here; it travels with the ad inside the
        // FullScreenLoadCallback given to fetchS2sToken.
        fetchS2sToken(rewardAd, new FullScreenLoadCallback(this, model, adListener, rewardAd, 5));
    }
}
