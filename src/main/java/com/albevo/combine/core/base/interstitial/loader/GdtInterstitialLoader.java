/*
 * Loads an interstitial through the SDK's UnifiedInterstitialAD and turns its callbacks into
 * results for the caller's handler. doLoad builds a GdtInterstitial record and rejects any context
 * that is not an Activity. It then fetches a bidding token and, inside that callback, creates,
 * configures and loads the ad. GdtAdListener and GdtVideoListener share that record: load outcomes
 * are posted as message 3 with succeed set, and exposure, click, close and render events go to the
 * record's exposureListener. The two close paths share closeReported, so only the first close on
 * this loader reaches onAdClose.
 */
package com.albevo.combine.core.base.interstitial.loader;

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
import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.albevo.combine.strategy.listeners.IExposureFailed;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.AdSdkUtils;
import com.albevo.combine.utils.AdSoundUtil;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.lanrenex.toolkits.java.Strings;

import java.util.Map;

import org.json.JSONObject;

import ad.interstitial.GdtInterstitial;
import ad.exposure.CacheKey;
import ad.base.S2sBiddingLoader;
import text.TextBuilder;

public final class GdtInterstitialLoader extends S2sBiddingLoader {

    /**
     * Assigned in the token callback before loadAD is called. GdtAdListener reads it for the eCPM,
     * for interstitial.ad and for the analysis model, so those callbacks depend on that
     * assignment.
     */
    public UnifiedInterstitialAD adInstance;
    /**
     * Shared by onADClosed and reportClose. Whichever runs first tracks the close and calls
     * onAdClose, then sets this flag so the other does nothing.
     */
    public boolean closeReported = false;

    public GdtInterstitialLoader(Context context, String slotId, JSONObject extra, Handler handler) {
        super(context, slotId, extra, handler);
    }

    @Override
    public final String getSdkName() {
        return "gdt";
    }

    /**
     * Tracks the call-request stage when collection is on, then fails at once for a non-Activity
     * context. Otherwise ad creation is left to the token callback, so the load result arrives
     * later through GdtAdListener and not from this method.
     */
    @Override
    public final void doLoad(@NonNull AdModel adModel,
                             boolean needExposure,
                             boolean shouldRegisterS2sBidding,
                             AdConfigModel configModel) {
        GdtInterstitial interstitial = new GdtInterstitial(
                startTime,
                configModel,
                adModel,
                slotId,
                requestId,
                extra,
                needExposure,
                shouldRegisterS2sBidding);
        interstitial.config = configModel;
        if (configModel.isCollectionEnable()) {
            TrackFunnel.track(interstitial,
                    Apps.getAppContext().getString(R.string.ad_stage_call_request),
                    "",
                    "");
        }

        // UnifiedInterstitialAD is built with an Activity, so any other Context ends the load
        // here. The failure is posted as message 3 with succeed false and tracked with the reason
        // "2011|" followed by the illegal-context text.
        if (!(context instanceof Activity)) {
            interstitial.succeed = false;
            handler.sendMessage(handler.obtainMessage(3, interstitial));
            String message = Apps.getAppContext().getString(R.string.error_illegal_context);
            TrackFunnel.track(interstitial,
                    Apps.getAppContext().getString(R.string.ad_stage_request),
                    "2011|" + message,
                    "");
            return;
        }

        UnifiedInterstitialADListener adListener = new GdtAdListener(
                this,
                adModel,
                shouldRegisterS2sBidding,
                interstitial,
                configModel);
        UnifiedInterstitialMediaListener mediaListener = new GdtVideoListener(interstitial);

        // The callback gets a map holding the bidding token, or null when there is none
        fetchS2sToken(interstitial, result -> {
            Map token = (Map) result;
            if (token == null) {
                // With no token the three-argument constructor is used. With a token, its "token"
                // entry is passed as the last argument, with null in the argument before it.
                adInstance = new UnifiedInterstitialAD((Activity) context, adModel.getAdId(), adListener);
            } else {
                adInstance = new UnifiedInterstitialAD((Activity) context, adModel.getAdId(), adListener, null, (String) token.get("token"));
            }
            adInstance.setMediaListener(mediaListener);
            // Both mute options follow the sound setting for this interstitial. For example,
            // isSoundOn returning false gives setAutoPlayMuted(true) and setDetailPageMuted(true).
            boolean isUnmute = AdSoundUtil.isSoundOn(interstitial);
            adInstance.setVideoOption(
                    new VideoOption.Builder()
                            .setAutoPlayMuted(!isUnmute)
                            .setDetailPageMuted(!isUnmute)
                            .build());
            adInstance.loadAD();
            // doLoad does not use the callback's return value; null satisfies its return type.
            return null;
        });
    }

    /**
     * Forwards only video completion and video errors to the interstitial's exposureListener and
     * ignores the other video events. Both forwarding methods do nothing when no exposureListener
     * is set.
     */
    private static final class GdtVideoListener implements UnifiedInterstitialMediaListener {

        private final GdtInterstitial interstitial;

        private GdtVideoListener(GdtInterstitial interstitial) {
            this.interstitial = interstitial;
        }

        @Override
        public void onVideoInit() {
        }

        @Override
        public void onVideoLoading() {
        }

        @Override
        public void onVideoReady(long videoDuration) {
        }

        @Override
        public void onVideoStart() {
        }

        @Override
        public void onVideoPause() {
        }

        @Override
        public void onVideoComplete() {
            CombineLog.logTaggedInfoOrError("GdtInterstitialLoader", "gdt insertScreen onVideoComplete");
            InterstitialAdExposureListener exposureListener = interstitial.exposureListener;
            if (exposureListener != null) {
                exposureListener.onVideoComplete();
            }
        }

        /**
         * succeed is cleared only when a listener is present, so a video error with no listener
         * leaves the flag unchanged.
         */
        @Override
        public void onVideoError(AdError adError) {
            String msg = adError.getErrorMsg();
            InterstitialAdExposureListener exposureListener = interstitial.exposureListener;
            if (exposureListener != null) {
                interstitial.succeed = false;
                exposureListener.onAdRenderError(interstitial, msg);
            }
        }

        @Override
        public void onVideoPageOpen() {
        }

        @Override
        public void onVideoPageClose() {
        }
    }

    /**
     * Handles load, render and display callbacks for one interstitial. Load results go to
     * loader.handler as message 3. Display events go to interstitial.exposureListener, which
     * onADExposure, onADClicked, onADClosed and reportClose call without a null check.
     */
    static final class GdtAdListener implements UnifiedInterstitialADListener {

        private final GdtInterstitialLoader loader;
        private final AdModel adModel;
        private final boolean shouldRegisterS2sBidding;
        private final GdtInterstitial interstitial;
        private final AdConfigModel configModel;

        private GdtAdListener(GdtInterstitialLoader loader,
                              AdModel adModel,
                              boolean shouldRegisterS2sBidding,
                              GdtInterstitial interstitial,
                              AdConfigModel configModel) {
            this.loader = loader;
            this.adModel = adModel;
            this.shouldRegisterS2sBidding = shouldRegisterS2sBidding;
            this.interstitial = interstitial;
            this.configModel = configModel;
        }

        /**
         * Logs the time elapsed since loader.startTime and fixes the price: the SDK's eCPM under
         * server bidding, otherwise the configured price from adModel. Nothing is posted here; the
         * handler message is sent from onRenderSuccess.
         */
        @Override
        public void onADReceive() {
            StringBuilder sb = TextBuilder.create("load succeed-->\tadId:");
            TextBuilder.appendAdId(adModel, sb, "\tspendTime->");
            sb.append(SystemClock.elapsedRealtime() - loader.startTime);
            String message = sb.toString();
            CombineLog.logTaggedInfoOrError("GdtInterstitialLoader", message);

            if (shouldRegisterS2sBidding) {
                interstitial.price = loader.adInstance.getECPM();
            } else {
                interstitial.price = adModel.getPrice();
            }
            interstitial.ad = loader.adInstance;
        }

        /**
         * Takes one of two paths. If a show was already requested (callExposed) and a listener is
         * set, the error goes to onExposureFailed as a CacheKey, and onAdRenderError fires only
         * when that returns false. That path tracks the exposure stage and posts no message.
         * Otherwise the request stage is tracked and message 3 is posted. For example, code 100
         * with message "x" gives msg "100|x".
         */
        @Override
        public void onNoAD(AdError error) {
            String msg = error.getErrorCode() + "|" + error.getErrorMsg();
            CombineLog.logTaggedError("GdtInterstitialLoader", "gdt insertScreen onError:" + msg);
            if (interstitial.callExposed) {
                IExposureFailed exposureListener = interstitial.exposureListener;
                if (exposureListener != null) {
                    int errorCode = error.getErrorCode();
                    String errorMsg = error.getErrorMsg();
                    CacheKey cacheKey = new CacheKey(errorCode,
                            errorMsg == null ? "" : errorMsg);
                    if (!exposureListener.onExposureFailed(cacheKey)) {
                        interstitial.exposureListener.onAdRenderError(interstitial, msg);
                    }
                    TrackFunnel.track(interstitial,
                            Apps.getAppContext().getString(R.string.ad_stage_exposure),
                            msg,
                            "");
                    return;
                }
            }

            TrackFunnel.track(interstitial,
                    Apps.getAppContext().getString(R.string.ad_stage_request),
                    msg,
                    "");
            loader.handler.sendMessage(loader.handler.obtainMessage(3, interstitial));
        }

        /**
         * The download status passed to isChanged is fixed at 0, and the recorded ad id is "0". A
         * true result drops the ad as filtered, with succeed false and the reason "filter drop";
         * otherwise succeed is set. Either way message 3 is posted and the request stage is
         * tracked.
         */
        @Override
        public void onRenderSuccess() {
            interstitial.analysisInfo = AnalysisFactory.create("gdt").getInterstitialAnalysisModel(loader.adInstance);
            interstitial.adId = String.valueOf(0);
            if (loader.isChanged(0, configModel.getFilterType())) {
                interstitial.succeed = false;
                loader.handler.sendMessage(loader.handler.obtainMessage(3, interstitial));
                TrackFunnel.track(interstitial,
                        Apps.getAppContext().getString(R.string.ad_stage_request),
                        "filter drop",
                        "");
            } else {
                interstitial.succeed = true;
                loader.handler.sendMessage(loader.handler.obtainMessage(3, interstitial));
                TrackFunnel.track(interstitial,
                        Apps.getAppContext().getString(R.string.ad_stage_request),
                        "",
                        "");
            }
        }

        /**
         * Marks success, tracks the exposure and reports it to the CombineAdSdk singleton. For
         * group types other than "mix_ad", reportExposureExtra also gets a callback that closes
         * the ad through closeAdProxy. The listener's onAdExpose is called last.
         */
        @Override
        public void onADExposure() {
            CombineLog.logTaggedInfoOrError("GdtInterstitialLoader", "gdt insertScreen onExpose");
            interstitial.succeed = true;
            TrackFunnel.track(interstitial,
                    Apps.getAppContext().getString(R.string.ad_stage_exposure),
                    "",
                    "");
            CombineAdSdk.getInstance().reportExposure(interstitial);
            if (!Strings.equals(configModel.getGroupType(), "mix_ad")) {
                AdSdkUtils.reportExposureExtra(loader.context,
                        configModel,
                        interstitial,
                        () -> closeAdProxy(this, interstitial));
            }
            interstitial.exposureListener.onAdExpose(interstitial);
        }

        @Override
        public void onADClicked() {
            CombineLog.logTaggedInfoOrError("GdtInterstitialLoader", "gdt insertScreen onClick");

            interstitial.exposureListener.onAdClick(interstitial);

            TrackFunnel.track(interstitial,
                    Apps.getAppContext().getString(R.string.ad_stage_click),
                    "",
                    "");
            // When the config enables it, a click also closes the ad, with forceCloseAd run
            // through runOnUiThread.
            if (configModel.isTemplateInterstitialCloseClicked()) {
                AdSdkUtils.runOnUiThread(() -> forceCloseAd(interstitial));
            }
        }

        @Override
        public void onADLeftApplication() {
        }

        @Override
        public void onADOpened() {
        }

        @Override
        public void onADClosed() {
            // Skipped when reportClose has already reported the close.
            if (!loader.closeReported) {
                TrackFunnel.trackClose(interstitial);
                CombineLog.logTaggedInfoOrError("GdtInterstitialLoader", "gdt insertScreen onClose");

                interstitial.exposureListener.onAdClose(interstitial);
                loader.closeReported = true;
            }
        }

        @Override
        public void onRenderFail() {
            interstitial.succeed = false;
            InterstitialAdExposureListener exposureListener = interstitial.exposureListener;
            if (exposureListener != null) {
                exposureListener.onAdRenderError(interstitial, "gdt render error");
            }
        }

        /**
         * Static entry point used by the reportExposureExtra callback; it forwards to the given
         * listener's private reportClose.
         */
        public static void closeAdProxy(GdtAdListener listener, GdtInterstitial interstitial) {
            listener.reportClose(interstitial);
        }

        /**
         * Closes the ad first, then reports the close only if onADClosed has not done so. If the
         * SDK later calls onADClosed as well, the shared flag prevents a second onAdClose.
         */
        private void reportClose(GdtInterstitial interstitial) {
            interstitial.forceClose(null);
            if (!loader.closeReported) {
                TrackFunnel.trackClose(interstitial);
                interstitial.exposureListener.onAdClose(interstitial);
                loader.closeReported = true;
            }
        }

        /**
         * Closes the ad without tracking anything or touching closeReported; the Void result is
         * always null.
         */
        public static Void forceCloseAd(GdtInterstitial interstitial) {
            interstitial.forceClose(null);
            return null;
        }

        @Override
        public void onVideoCached() {
            CombineLog.logTaggedInfoOrError("GdtInterstitialLoader", "gdt insertScreen onVideoCached");
        }
    }
}
