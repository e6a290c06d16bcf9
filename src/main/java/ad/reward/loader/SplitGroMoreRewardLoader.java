/*
 * Loads one reward video through the GroMore mediation SDK and reports the outcome as a
 * GromoreRewardAdStock record. doLoad waits for the mediation config when it is not yet loaded,
 * and then calls loadRewardAd. loadRewardAd builds the record and attaches show, click, reward and
 * close callbacks that forward to the record's exposure listener. It then starts the load, and
 * success or failure is posted to the handler as message 3 with the record as its object. Each
 * stage is also tracked through TrackFunnel.
 */
package ad.reward.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.albevo.combine.AdManager;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.config.ConfigManager;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import org.json.JSONObject;

import java.util.Objects;

import ad.base.AdLoader;
import ad.reward.GromoreRewardAdStock;

/**
 * Loads one "SplitGroMore" reward video into a GromoreRewardAdStock. Like the other GroMore
 * loaders it needs an Activity context and the loaded mediation config; show, click, reward and
 * close go to the record's exposure listener.
 */
public final class SplitGroMoreRewardLoader extends AdLoader {

    public SplitGroMoreRewardLoader(Context context, String slotId, JSONObject extra, Handler handler) {
        super(context, slotId, extra, handler);
    }

    @Override
    public final void initSdkIfNeeded() {
        // The pair's first value is the app id of the "SplitGroMore" entry.
        Pair<String, String> config = ConfigManager.getInstance().getThirdSdk().get("SplitGroMore");
        // A missing "SplitGroMore" entry throws a NullPointerException here instead of starting
        // GroMore with no app id.
        Objects.requireNonNull(config);
        AdManager.getInstance().initGroMore(config.first);
    }

    @Override
    public final String getSdkName() {
        return "SplitGroMore";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean useEcpm, boolean bidEnable, AdConfigModel config) {
        // A load requested before the mediation config arrives is deferred to the config callback
        // and not dropped.
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadRewardAd(adModel, useEcpm, bidEnable, config);
        } else {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // The callback unregisters itself before loading, so a later config event
                    // cannot start a second load for the same request.
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loadRewardAd(adModel, useEcpm, bidEnable, config);
                }
            });
        }
    }

    public final void loadRewardAd(@NonNull AdModel adModel, boolean useEcpm, boolean bidEnable, AdConfigModel config) {
        // The record exists before any check, so every outcome, including the non-Activity
        // failure, is reported through the same object.
        GromoreRewardAdStock record = new GromoreRewardAdStock(startTime, config, adModel, slotId, requestId, extra, useEcpm, bidEnable);
        record.config = config;
        if (config.isCollectionEnable()) {
            TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        // GMRewardAd takes an Activity, so any other context fails at once: succeed stays false,
        // the "2011|context is no activity" detail is tracked, and message 3 is posted without any
        // SDK call.
        if (!(context instanceof Activity)) {
            record.succeed = false;
            TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_call_request), "2011|context is no activity", "");
            handler.sendMessage(handler.obtainMessage(3, record));
            return;
        }
        GMRewardAd rewardAd = new GMRewardAd((Activity) context, adModel.getAdId());
        // The listener is attached before loadAd, so events from a later show reach the record.
        // exposureListener is checked on each event because it can be null until a caller assigns
        // one.
        rewardAd.setRewardAdListener(new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                if (record.exposureListener != null) {
                    record.exposureListener.onAdExpose(record);
                }
                TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
            }

            @Override
            public void onRewardClick() {
                if (record.exposureListener != null) {
                    record.exposureListener.onAdClick(record);
                }
                TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
            }

            @Override
            public void onVideoComplete() {
                if (record.exposureListener != null) {
                    record.exposureListener.onVideoComplete(record);
                }
            }

            @Override
            public void onRewardVerify() {
                if (record.exposureListener != null) {
                    record.exposureListener.onReward(record, true);
                }
            }

            @Override
            public void onRewardedAdClosed() {
                // The close is tracked before the listener is told.
                TrackFunnel.trackClose(record);
                if (record.exposureListener != null) {
                    record.exposureListener.onAdClose(record);
                }
            }
        });
        rewardAd.loadAd(new GMAdSlotRewardVideo.Builder().build(), new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                // The SDK ad is stored on the record only on a successful load, and it is stored
                // before the filter check, so a filtered record still holds it.
                record.ad = rewardAd;
                // With bidding the best eCPM is the price; a value that is not a number keeps the
                // configured one.
                float price = adModel.getPrice();
                if (bidEnable) {
                    try {
                        // For example, "12.5" gives 12.5f. Text that does not parse, or any
                        // exception from getBestEcpm, is caught and logged, and price keeps
                        // adModel's value.
                        price = Float.parseFloat(rewardAd.getBestEcpm().getPreEcpm());
                    } catch (Exception e) {
                        CombineLog.logTaggedError("SplitGroMoreRewardLoader", "bidding get price failed");
                    }
                }
                record.price = price;
                // The filter check runs after the price is set, so a dropped record still carries
                // the price it was judged on.
                if (isChanged(0, config.getFilterType())) {
                    record.succeed = false;
                    handler.sendMessage(handler.obtainMessage(3, record));
                    TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
                    return;
                }
                record.succeed = true;
                // Message 3 is posted before tracking on this path, so the handler sees the result
                // first.
                handler.sendMessage(handler.obtainMessage(3, record));
                TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
            }

            @Override
            public void onRewardVideoLoadFail(@NonNull AdError error) {
                record.succeed = false;
                handler.sendMessage(handler.obtainMessage(3, record));
                // The SDK error is tracked as its code and message joined by "|".
                TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request), error.code + "|" + error.message, "");
            }
        });
    }
}
