/*
 * Loads one feed ad through the openadsdk feed API. initSdkIfNeeded starts SDK init with the
 * ocean_engine app id from config when the SDK is not yet initialised. doLoad builds a
 * TouTiaoFeedAd adapter and either calls requestFeedAd at once or, while init is pending,
 * registers an Observer on AdManager that requests once an ocean_engine init result arrives. An
 * AtomicBoolean shared by that observer and the check after registration lets the deferred request
 * run at most once. requestFeedAd asks for one ad, fills the adapter's price, ad and analysis
 * info, applies the filter, and posts message 3 on handler.
 */
package com.albevo.combine.core.base.rdfeed.loader;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.albevo.combine.AdManager;
import com.albevo.combine.R;
import com.albevo.combine.analysis.AnalysisModel;
import com.albevo.combine.analysis.KyPluginHelper;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.config.ConfigManager;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.AdSdkVersionTool;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.lanrenex.toolkits.java.Collections;
import com.xiaomi.push.AppHelpers;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

import ad.adapter.TouTiaoFeedAd;

import org.json.JSONObject;

import ad.base.AdLoader;

/**
 * 穿山甲信息流广告加载类
 */
public final class OceanEngineRdFeedLoader2 extends AdLoader {

    public static final int DEFAULT_VALUE = 0;

    public OceanEngineRdFeedLoader2(Context context, String slotId, JSONObject extra, Handler handler) {
        super(context, slotId, extra, handler);
    }

    @Override
    public final void initSdkIfNeeded() {
        if (!AdSdkVersionTool.isTTSdkInit()) {
            // requireNonNull throws NullPointerException when the third-party SDK config has no
            // ocean_engine entry; first holds the app id.
            String appId = Objects.requireNonNull(ConfigManager.getInstance().getThirdSdk().get("ocean_engine")).first;
            AdManager.getInstance().initTT(context.getApplicationContext(), appId);
        }
    }

    @Override
    public final String getSdkName() {
        return "ocean_engine";
    }

    /**
     * Every outcome, success or failure, reaches the handler as message 3 carrying the adapter,
     * and succeed tells which. If the SDK is not ready yet, the request is deferred until an
     * init result arrives.
     */
    @Override
    public final void doLoad(
            @NonNull AdModel adModel,
            boolean preload,
            boolean ecpmLayer,
            AdConfigModel adConfigModel) {
        TouTiaoFeedAd adapter = new TouTiaoFeedAd(
                adModel,
                slotId,
                requestId,
                preload,
                extra,
                startTime,
                ecpmLayer);
        adapter.config = adConfigModel;
        if (adConfigModel.isCollectionEnable()) {
            TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }

        if (!AdSdkVersionTool.isTTSdkInit()) {
            // wait for the SDK init result before requesting
            AtomicBoolean handled = new AtomicBoolean(false);
            // Notifications whose argument is null or does not start with ocean_engine are
            // ignored, and the observer stays registered for the next one.
            Observer observer = new Observer() {
                @Override
                public void update(Observable observable, Object arg) {
                    if (arg == null) {
                        return;
                    }

                    String result = (String) arg;
                    if (!result.startsWith("ocean_engine")) {
                        return;
                    }
                    // Only the first of the observer and the check after addObserver wins this
                    // compareAndSet. For example, if init finishes right after registration, both
                    // may see it, but only one requests.
                    if (!handled.compareAndSet(false, true)) {
                        return;
                    }
                    // The observer removes itself so that later notifications from AdManager
                    // cannot reach this request again.
                    AdManager.getInstance().deleteObserver(this);
                    // An init result that still leaves the SDK uninitialised is posted as a
                    // failure, and the tracked reason is "2007|", the message, "|" and the init
                    // result string.
                    if (AdSdkVersionTool.isTTSdkInit()) {
                        requestFeedAd(adapter, adModel, preload, ecpmLayer, adConfigModel.getFilterType());
                    } else {
                        String message = Apps.getAppContext().getString(R.string.error_init_tt_exception);
                        CombineLog.logTaggedError("jd", "error message -->" + message);
                        adapter.succeed = false;
                        handler.sendMessage(handler.obtainMessage(3, adapter));
                        TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_request), "2007|" + message + "|" + result, "");
                    }
                }
            };
            AdManager.getInstance().addObserver(observer);
            // Init may have finished before the observer was registered.
            if (AdSdkVersionTool.isTTSdkInit() && handled.compareAndSet(false, true)) {
                // handled is already true here, so a notification that slips in before removal
                // returns early in the observer.
                AdManager.getInstance().deleteObserver(observer);
                requestFeedAd(adapter, adModel, preload, ecpmLayer, adConfigModel.getFilterType());
            }
        } else {
            // With the SDK already initialised, no observer is registered and the request goes out
            // directly.
            requestFeedAd(adapter, adModel, preload, ecpmLayer, adConfigModel.getFilterType());
        }
    }

    public final void requestFeedAd(
            TouTiaoFeedAd adapter,
            AdModel adModel,
            boolean isPreLoad,
            boolean ecpmLayer,
            int filterType) {
        // A new TTAdNative is created for every request from the loader's context.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        // Requests exactly one ad with deep-link support, as PRELOAD when isPreLoad is true and as
        // LOAD otherwise.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(adModel.getAdId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setAdLoadType(isPreLoad ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .build();
        adNative.loadFeedAd(slot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                String error = "load error-->code:" + code + "\tmessage:" + message + "\tadId:";
                CombineLog.logTaggedError("jd", error + adModel.getAdId());
                adapter.succeed = false;
                handler.sendMessage(handler.obtainMessage(3, adapter));
                TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_request), AppHelpers.errorDetail(code, message), "");
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // An empty list is posted as a failure and tracked with the empty-data message.
                if (Collections.isEmpty(list)) {
                    String message = Apps.getAppContext().getString(R.string.error_single_request_data_empty);
                    String error = "load error-->" + "\tmessage:" + message + "\tadId:";
                    CombineLog.logTaggedError("jd", error + adModel.getAdId());
                    adapter.succeed = false;
                    handler.sendMessage(handler.obtainMessage(3, adapter));
                    TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_request), message, "");
                    return;
                }
                String log = "load succeed-->" + "\tadId:"
                        + adModel.getAdId() + "\tspendTime->";
                CombineLog.logTaggedInfo("jd", log + (SystemClock.elapsedRealtime() - startTime));
                // Only the first ad is kept as the adapter's ad.
                TTFeedAd originalObject = list.get(0);
                adapter.setAd(originalObject);
                Map<String, Object> mediaExtraInfo = originalObject.getMediaExtraInfo();
                if (ecpmLayer) {
                    // The price starts from the helper's eCPM for the ad and is replaced by a
                    // "price" entry in the media extra info when one exists. For example, a helper
                    // value of 12.5 with a price entry of 30 gives 30.0.
                    float price = KyPluginHelper.getInstance().getTtEcpm(originalObject, "interstitial_ad");
                    if (null != mediaExtraInfo) {
                        Object ecpm = originalObject.getMediaExtraInfo().get("price");
                        if (ecpm != null) {
                            price = (int) ecpm;
                        }
                    }
                    adapter.price = price;
                } else {
                    // Without ecpmLayer, the configured price from adModel is used and the ad's
                    // own values are not read.
                    adapter.price = adModel.getPrice();
                }
                // The analysis info is built here from the ad's source, title and description, not
                // through AnalysisFactory as in the KS listener.
                AnalysisModel analysisModel = new AnalysisModel();
                analysisModel.setAdvertiser(originalObject.getSource());
                analysisModel.setTitle(originalObject.getTitle());
                analysisModel.setDesc(originalObject.getDescription());
                adapter.analysisInfo = analysisModel;
                // adId is overwritten with the interaction type as text.
                adapter.adId = String.valueOf(originalObject.getInteractionType());
                // The filter compares the adapter's download status for this ad with filterType,
                // and a true result drops the ad as filter drop.
                if (isChanged(adapter.getDownloadStatus(originalObject), filterType)) {
                    adapter.succeed = false;
                    handler.sendMessage(handler.obtainMessage(3, adapter));
                    TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
                    return;
                }
                // Success is posted only after all adapter fields are set.
                adapter.succeed = true;
                handler.sendMessage(handler.obtainMessage(3, adapter));
                TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
            }
        });
    }
}
