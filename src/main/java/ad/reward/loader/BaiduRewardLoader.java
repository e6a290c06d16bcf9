/*
 * Loads a Baidu reward video for one ad model and turns the SDK's callbacks into this library's
 * result flow. doLoad builds a BaiduRewardAdStock record, tracks the call stage when collection is
 * on, wires an anonymous listener into a RewardVideoAd and starts the load. Load outcomes are
 * posted as message 3 on the inherited handler with record.succeed set first. Show-time events go
 * to the record's exposure listener. The awaitingLoad flag is cleared in onAdLoaded, and a later
 * failure checks it (or record.callExposed) to decide whether it counts as a load failure or a
 * show-time one.
 */
package ad.reward.loader;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.analysis.AnalysisFactory;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;

import org.json.JSONObject;

import ad.base.AdLoader;
import ad.reward.BaiduRewardAdStock;
import ad.exposure.CacheKey;
import text.TextBuilder;

public final class BaiduRewardLoader extends AdLoader {
    /**
     * Holds the ad built by the latest doLoad. onAdLoaded reads this field, not a local, when it
     * stores record.ad and reads the eCPM level.
     */
    public RewardVideoAd rewardVideoAd;
    // Stays true until the first successful load, so download failures before it count as load failures.
    public boolean awaitingLoad = true;

    public BaiduRewardLoader(Context context, String slotId, JSONObject extra, Handler handler) {
        super(context, slotId, extra, handler);
    }

    @Override
    public final String getSdkName() {
        return "baidu";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean useEcpm, boolean bidEnable, AdConfigModel config) {
        // The record carries the request context inherited from AdLoader (start time, slot,
        // request id, extra), and every callback below updates it and passes it on.
        BaiduRewardAdStock record = new BaiduRewardAdStock(startTime, config, adModel, slotId, requestId, extra, useEcpm, bidEnable);
        record.config = config;
        // Only the call stage is gated on collection; the stages tracked in the callbacks below
        // are tracked whenever they fire.
        if (config.isCollectionEnable()) {
            TrackFunnel.track(record, Apps.getAppContext().getString(
                    R.string.ad_stage_call_request), "", "");
        }
        // The listener captures record, adModel and bidEnable from this call, so each load's
        // callbacks update that load's record.
        rewardVideoAd = new RewardVideoAd(
                context,
                adModel.getAdId(),
                new RewardVideoAd.RewardVideoAdListener() {

                    @Override
                    public final void onAdShow() {
                        // Exposure goes to the record's listener first, then is reported through
                        // CombineAdSdk and tracked.
                        record.exposureListener.onAdExpose(record);
                        CombineAdSdk.getInstance().reportExposure(record);
                        TrackFunnel.track(record, Apps.getAppContext().getString(
                                R.string.ad_stage_exposure), "", "");
                    }

                    @Override
                    public final void onAdClick() {
                        record.exposureListener.onAdClick(record);
                        TrackFunnel.track(record, Apps.getAppContext().getString(
                                R.string.ad_stage_click), "", "");
                    }

                    @Override
                    public final void onAdClose(float v) {
                        // The close is tracked before the exposure listener hears of it.
                        TrackFunnel.trackClose(record);
                        record.exposureListener.onAdClose(record);
                    }

                    @Override
                    public final void onAdSkip(float v) {
                        record.exposureListener.onAdSkip(record);
                    }

                    @Override
                    public final void onAdFailed(String message) {
                        // message may be null. The CacheKey then gets "", but string concatenation still
                        // yields "4000|null".
                        StringBuilder builder = TextBuilder.concat("load error-->\tmessage:", message, "\tadId:");
                        TextBuilder.logWithAdId(adModel, builder, "BdRewardLoader");
                        record.succeed = false;
                        // A failure after the show call is reported as an exposure failure.
                        if (record.callExposed && record.exposureListener != null) {
                            // When onExposureFailed returns false, the same error also goes to
                            // onAdRenderError as "4000|" followed by the message.
                            boolean call = record.exposureListener.onExposureFailed(
                                    new CacheKey(4000, message == null ? "" : message));
                            if (!call) {
                                record.exposureListener.onAdRenderError(
                                        record, "4000|" + message);
                            }
                            TrackFunnel.track(record, Apps.getAppContext().getString(
                                    R.string.ad_stage_exposure), "4000|" + message, "");
                            // Returning here keeps a post-show failure off the handler; only the
                            // exposure stage is tracked.
                            return;
                        }
                        // A failure before show is a load failure: message 3 goes out with succeed
                        // false, and the request stage is tracked with code -1.
                        handler.sendMessage(handler.obtainMessage(3, record));
                        TrackFunnel.track(record, Apps.getAppContext().getString(
                                R.string.ad_stage_request), "-1|" + message, "");
                    }

                    @Override
                    public final void playCompletion() {
                    }

                    @Override
                    public final void onRewardVerify(boolean b) {
                        // The reward is reported as b holds it.
                        record.exposureListener.onReward(
                                record, b);
                    }

                    @Override
                    public final void onAdLoaded() {
                        // Spend time is elapsedRealtime minus the inherited startTime.
                        StringBuilder builder = TextBuilder.create("load succeed-->\tadId:");
                        TextBuilder.appendAdId(adModel, builder, "\tspendTime->");
                        CombineLog.logTaggedInfo("BdRewardLoader",
                                builder.append(SystemClock.elapsedRealtime() - startTime).toString());
                        // This is cleared before any check can reject the ad, so a later download
                        // failure always takes the render-error branch of onVideoDownloadFailed.
                        awaitingLoad = false;
                        record.ad = rewardVideoAd;
                        // Price defaults to the configured model price. With bidding on, the SDK's
                        // eCPM string replaces it when it parses: "35.5" gives 35.5f, while a
                        // non-numeric or null level throws, is logged, and leaves the configured
                        // price.
                        float price = adModel.getPrice();
                        if (bidEnable) {
                            try {
                                price = Float.parseFloat(rewardVideoAd.getECPMLevel());
                            } catch (Exception e) {
                                CombineLog.logTaggedInfoOrError("BdRewardLoader",
                                        TextBuilder.create("baidu ecpm error not num:")
                                                .append(rewardVideoAd.getECPMLevel())
                                                .toString());
                            }
                        }
                        record.price = price;
                        record.analysisInfo = AnalysisFactory.create("baidu").getRewardAnalysisModel(rewardVideoAd);
                        record.adId = String.valueOf(0);
                        // The loaded ad can still be rejected by isChanged with the config's
                        // filter type. It is then reported as a failure with reason "filter drop".
                        if (isChanged(0, config.getFilterType())) {
                            record.succeed = false;
                            handler.sendMessage(handler.obtainMessage(3, record));
                            TrackFunnel.track(record, Apps.getAppContext().getString(
                                    R.string.ad_stage_request), "filter drop", "");
                            return;
                        }
                        // succeed is written before the message is posted, so the handler reads
                        // the final outcome.
                        record.succeed = true;
                        handler.sendMessage(handler.obtainMessage(3, record));
                        TrackFunnel.track(record, Apps.getAppContext().getString(
                                R.string.ad_stage_request), "", "");
                    }

                    @Override
                    public final void onVideoDownloadSuccess() {
                        CombineLog.logTaggedInfoOrError("BdRewardLoader",
                                "onVideoDownloadSuccess");
                    }

                    @Override
                    public final void onVideoDownloadFailed() {
                        CombineLog.logTaggedInfoOrError("BdRewardLoader",
                                "onVideoDownloadFailed");

                        // succeed is cleared in both branches; awaitingLoad decides whether the
                        // handler or the exposure listener hears of it.
                        record.succeed = false;
                        if (awaitingLoad) {
                            handler.sendMessage(handler.obtainMessage(3, record));
                            TrackFunnel.track(record, Apps.getAppContext().getString(
                                    R.string.ad_stage_request), "onVideoDownloadFailed", "");
                        }
                        else {
                            // After a load, the failure reaches only a registered exposure
                            // listener; with none set, nothing is sent or tracked.
                            if (record.exposureListener != null) {
                                record.exposureListener
                                        .onAdRenderError(record, "onVideoDownloadFailed");
                                TrackFunnel.track(record, Apps.getAppContext().getString(
                                        R.string.ad_stage_exposure), "onVideoDownloadFailed", "");
                            }
                        }
                    }
                }
        );
        // The listener was given to the constructor, so it is in place before loading starts.
        rewardVideoAd.load();
    }
}
