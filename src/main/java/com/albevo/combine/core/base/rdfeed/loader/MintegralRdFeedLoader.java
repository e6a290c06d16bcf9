/*
 * Loads one Mintegral native feed ad and maps its callbacks onto the shared loader handler and the
 * tracking funnel. doLoad does not request directly: it posts a RewardLoadTask to the main
 * handler, while startLoad is a static route into the private runLoad, which calls loadNativeAd.
 * loadNativeAd splits the ad id into two parts, builds an MBNativeHandler, and posts its load call
 * to the main thread. Besides load results, the listener forwards clicks and impressions to the
 * ad's exposure listener, the funnel and CombineAdSdk.
 */
package com.albevo.combine.core.base.rdfeed.loader;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.albevo.combine.AdManager;
import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.config.ConfigManager;
import com.albevo.combine.strategy.rdfeed.RdFeedExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.combine.utils.MainHandler;
import com.albevo.player.services.base.Apps;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.NativeListener;
import com.lanrenex.toolkits.java.Collections;
import com.lanrenex.toolkits.java.Strings;

import text.TextBuilder;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import ad.adapter.MintegralFeedAd;
import ad.base.AdLoader;
import ad.reward.loader.RewardLoadTask;

import org.json.JSONObject;

/**
 * Every load result is posted to the handler as message 3, using the same MintegralFeedAd holder
 * for that request.
 */
public final class MintegralRdFeedLoader extends AdLoader {
    public static final int SOURCE_TYPE = 0;

    public MintegralRdFeedLoader(Context context, String slotId, JSONObject extra, Handler handler) {
        super(context, slotId, extra, handler);
    }

    private void runLoad(AdModel adModel, boolean isBid, boolean isCache, AdConfigModel adConfigModel) {
        loadNativeAd(adModel, isBid, isCache, adConfigModel);
    }

    /**
     * Static bridge that lets code outside the class run a load on a given loader through the
     * private runLoad.
     */
    public static void startLoad(MintegralRdFeedLoader loader, AdModel adModel, boolean isBid, boolean isCache, AdConfigModel adConfigModel) {
        loader.runLoad(adModel, isBid, isCache, adConfigModel);
    }

    /**
     * No already-initialized check is made here, so each call passes both config values to
     * AdManager. A missing "Mintegral" entry throws NullPointerException from requireNonNull.
     */
    @Override
    public final void initSdkIfNeeded() {
        Pair mintegralConfig = (Pair) ConfigManager.getInstance().getThirdSdk().get("Mintegral");
        Objects.requireNonNull(mintegralConfig);
        AdManager.getInstance().initMintegral((String) mintegralConfig.first, (String) mintegralConfig.second);
    }

    @Override
    public final String getSdkName() {
        return "Mintegral";
    }

    public final void loadNativeAd(@NonNull final AdModel adModel, boolean isBid, boolean isCache, AdConfigModel adConfigModel) {
        final MintegralFeedAd rdFeedAd = new MintegralFeedAd(adModel, slotId, requestId, isBid, extra, startTime, isCache);
        rdFeedAd.config = adConfigModel;
        // The call-request stage is tracked only when the config enables collection.
        if (adConfigModel.isCollectionEnable()) {
            TrackFunnel.track(rdFeedAd, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        // The ad id must contain exactly one "-": "123-456" gives the two ids "123" and "456".
        // Inputs such as "123" or "1-2-3" mark the holder failed, track "ad id null" at the
        // call-request stage, and return without starting a request.
        final String[] split = adModel.getAdId().split("-");
        if (split.length != 2) {
            rdFeedAd.succeed = false;
            TrackFunnel.track(rdFeedAd, Apps.getAppContext().getString(R.string.ad_stage_call_request), "ad id null", "");
            return;
        }
        Map<String, Object> properties = MBNativeHandler.getNativeProperties(split[0], split[1]);
        final MBNativeHandler nativeHandler = new MBNativeHandler(properties, Apps.getAppContext());
        // request only 1 native ad
        properties.put("ad_num", 1);
        nativeHandler.setAdListener(new NativeListener.NativeAdListener() {

            // Frame results are not used, so this callback does nothing.
            @Override
            public void onAdFramesLoaded(List<Frame> list) {

            }

            @Override
            public void onAdLoadError(String message) {
                // The SDK passes only a message string, so it fills both the code and the message
                // fields of the log.
                StringBuilder builder = new StringBuilder().append("load error-->code:").append(message).append("\tmessage:")
                        .append(message).append("\tadId:");
                TextBuilder.logWithAdId(adModel, builder, "dbfc");
                rdFeedAd.succeed = false;
                handler.sendMessage(handler.obtainMessage(3, rdFeedAd));
                TrackFunnel.track(rdFeedAd, Apps.getAppContext().getString(R.string.ad_stage_request), message, "");
            }

            // The exposure listener is optional, and a click is tracked at the click stage even
            // when none is set.
            @Override
            public void onAdClick(Campaign campaign) {
                CombineLog.logTaggedInfo("dbfc", "onAdClick");
                RdFeedExposureListener exposureListener = rdFeedAd.exposureListener;
                if (exposureListener != null) {
                    exposureListener.onAdClick(rdFeedAd);
                }
                TrackFunnel.track(rdFeedAd, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
            }

            @Override
            public void onAdLoaded(List<Campaign> list, int arg) {
                // An empty or missing campaign list fails with the empty-data message as the
                // tracked reason.
                if (Collections.isEmpty(list)) {
                    String message = Apps.getAppContext().getString(R.string.error_single_request_data_empty);
                    StringBuilder builder = TextBuilder.concat("load error-->\tmessage:", message, "\tadId:");
                    TextBuilder.logWithAdId(adModel, builder, "dbfc");
                    rdFeedAd.succeed = false;
                    handler.sendMessage(handler.obtainMessage(3, rdFeedAd));
                    TrackFunnel.track(rdFeedAd, Apps.getAppContext().getString(R.string.ad_stage_request), message, "");
                } else {
                    StringBuilder builder = TextBuilder.create("load succeed-->\tadId:");
                    TextBuilder.appendAdId(adModel, builder, "\tspendTime->");
                    CombineLog.logTaggedInfo("dbfc", builder.append(SystemClock.elapsedRealtime() - startTime).toString());
                    // Only the first campaign is used, and it must have an image URL. Otherwise
                    // the load fails as "image url is empty".
                    Campaign ad = list.get(0);
                    if (Strings.isEmpty(ad.getImageUrl())) {
                        rdFeedAd.succeed = false;
                        handler.sendMessage(handler.obtainMessage(3, rdFeedAd));
                        TrackFunnel.track(rdFeedAd, Apps.getAppContext().getString(R.string.ad_stage_request), "image url is empty", "");
                        return;
                    }
                    rdFeedAd.ad = ad;
                    // The native handler is stored with the ad, so later handling of this ad can
                    // reach the same handler that loaded it.
                    rdFeedAd.nativeHandler = nativeHandler;
                    rdFeedAd.price = adModel.getPrice();
                    // The download flag is always passed as 0 here, so only the filter type
                    // affects isChanged.
                    if (isChanged(0, adConfigModel.getFilterType())) {
                        rdFeedAd.succeed = false;
                        handler.sendMessage(handler.obtainMessage(3, rdFeedAd));
                        TrackFunnel.track(rdFeedAd, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
                        return;
                    }
                    rdFeedAd.succeed = true;
                    handler.sendMessage(handler.obtainMessage(3, rdFeedAd));
                    TrackFunnel.track(rdFeedAd, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
                }
            }

            // On impression the exposure listener is notified if set. The exposure is then tracked
            // and reported to CombineAdSdk, in that order.
            @Override
            public void onLoggingImpression(int arg) {
                CombineLog.logTaggedInfo("dbfc", "onADExposed");
                RdFeedExposureListener exposureListener = rdFeedAd.exposureListener;
                if (exposureListener != null) {
                    exposureListener.onAdExpose(rdFeedAd);
                }
                TrackFunnel.track(rdFeedAd, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
                CombineAdSdk.getInstance().reportExposure(rdFeedAd);
            }
        });
        // The actual load is posted to the main thread instead of running on the caller's thread.
        MainHandler.mainHandler.post(nativeHandler::load);
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean isBid, boolean isCache, AdConfigModel adConfigModel) {
        // Loading is deferred by posting a RewardLoadTask built from this loader and the request
        // arguments.
        MainHandler.mainHandler.post(new RewardLoadTask(this, adModel, isBid, isCache, adConfigModel, 1));
    }

}
