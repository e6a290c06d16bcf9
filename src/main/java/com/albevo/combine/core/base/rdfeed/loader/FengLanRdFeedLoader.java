/*
 * Loads one native feed ad from the FengLan SDK and converts the SDK's callbacks into results for
 * the shared loader handler. initSdkIfNeeded starts the SDK once from third-party config. doLoad
 * creates the GaltedorFeedAd result holder, attaches a listener, and then starts a request sized
 * to the screen. Each listener path marks the holder as succeeded or failed, posts it to the
 * handler, and then records a request-stage tracking event.
 */
package com.albevo.combine.core.base.rdfeed.loader;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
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
import com.galtedor.adsdk.nativ.NativeAd;
import com.galtedor.adsdk.nativ.NativeAdData;
import com.lanrenex.toolkits.android.screen.Screens;
import com.lanrenex.toolkits.java.Collections;

import text.TextBuilder;

import java.util.List;

import ad.adapter.GaltedorFeedAd;
import ad.base.AdLoader;

import org.json.JSONObject;

/**
 * Loader for the FengLan feed SDK. Each listener callback posts a result to the handler as message
 * 3 carrying the GaltedorFeedAd, and its succeed flag separates success from failure.
 */
public final class FengLanRdFeedLoader extends AdLoader {

    public FengLanRdFeedLoader(Context context, String slotId, JSONObject jsonExtra, Handler handler) {
        super(context, slotId, jsonExtra, handler);
    }

    /**
     * Initialization runs only while AdManager reports FengLan as not yet started. If the
     * "FengLan" third-party config entry is missing, it returns silently and leaves the SDK
     * uninitialized. Only the pair's first element is passed on.
     */
    @Override
    public final void initSdkIfNeeded() {
        if (!AdManager.getInstance().getFengLanInit()) {
            Pair fengLanConfig = (Pair) ConfigManager.getInstance().getThirdSdk().get("FengLan");
            if (fengLanConfig == null) {
                return;
            }
            AdManager.getInstance().initFengLan((String) fengLanConfig.first);
        }
    }

    @Override
    public final String getSdkName() {
        return "FengLan";
    }

    /**
     * The listener is built before the request and closes over rdFeedAd and adModel, so every
     * callback reports on the same holder. The request itself runs asynchronously after loadAd.
     */
    @Override
    public final void doLoad(@NonNull final AdModel adModel, final boolean isBid, boolean isCache, AdConfigModel adConfigModel) {
        final GaltedorFeedAd rdFeedAd = new GaltedorFeedAd(adModel, slotId, requestId, isBid, extra, startTime, isCache);
        rdFeedAd.config = adConfigModel;
        NativeAd.NativeAdListener nativeAdListener = new NativeAd.NativeAdListener() {
            @Override
            public final void onADLoaded(List<NativeAdData> ads) {
                // An empty or missing list counts as an empty response. It is logged with the ad
                // id and reported as a failure that carries the localized empty-data message as
                // the tracked reason.
                if (Collections.isEmpty(ads)) {
                    String message = Apps.getAppContext().getString(R.string.error_single_request_data_empty);
                    StringBuilder builder = TextBuilder.concat("load error-->\tmessage:", message, "\tadId:");
                    TextBuilder.logWithAdId(adModel, builder, "FengLanRdFeedLoader");
                    rdFeedAd.succeed = false;
                    handler.sendMessage(handler.obtainMessage(3, rdFeedAd));
                    TrackFunnel.track(rdFeedAd, Apps.getAppContext().getString(R.string.ad_stage_request), message, "");
                } else {
                    StringBuilder builder = TextBuilder.create("load succeed-->\tadId:");
                    TextBuilder.appendAdId(adModel, builder, "\tspendTime->");
                    CombineLog.logTaggedInfo("FengLanRdFeedLoader", builder.append(SystemClock.elapsedRealtime() - startTime).toString());
                    // Only the first returned ad is used, and any extra items are dropped.
                    final NativeAdData item = ads.get(0);
                    final int nativeType = item.getNativeType();
                    // Only native types 0 and 1 are accepted. Any other type fails with the reason
                    // "native type error".
                    if (nativeType == 0 || nativeType == 1) {
                        // The ad and the configured price are stored before the filter check, so a
                        // filtered failure still carries them.
                        rdFeedAd.ad = item;
                        rdFeedAd.price = adModel.getPrice();
                        boolean isCustomName = item.isDownloadType();
                        // The download flag becomes 1 or 0 and is checked with the slot's filter
                        // type. When isChanged returns true, the ad is rejected as "filter drop"
                        // and the method returns before the success path.
                        if (isChanged(isCustomName ? 1 : 0, adConfigModel.getFilterType())) {
                            rdFeedAd.succeed = false;
                            handler.sendMessage(handler.obtainMessage(3, rdFeedAd));
                            TrackFunnel.track(rdFeedAd, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
                            return;
                        }
                        rdFeedAd.succeed = true;
                        handler.sendMessage(handler.obtainMessage(3, rdFeedAd));
                        TrackFunnel.track(rdFeedAd, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
                    } else {
                        rdFeedAd.succeed = false;
                        handler.sendMessage(handler.obtainMessage(3, rdFeedAd));
                        TrackFunnel.track(rdFeedAd, Apps.getAppContext().getString(R.string.ad_stage_request), "native type error", "");
                    }
                }
            }

            // The numeric error code followed by "|" becomes the tracked reason, for example code
            // 40004 gives "40004|".
            @Override
            public final void onADError(int errorCode) {
                rdFeedAd.succeed = false;
                handler.sendMessage(handler.obtainMessage(3, rdFeedAd));
                TrackFunnel.track(rdFeedAd, Apps.getAppContext().getString(R.string.ad_stage_request), errorCode + "|", "");
            }

            // A no-fill is reported as a failure with an empty reason, which distinguishes it from
            // the empty-list case.
            @Override
            public final void onNoAD() {
                rdFeedAd.succeed = false;
                handler.sendMessage(handler.obtainMessage(3, rdFeedAd));
                TrackFunnel.track(rdFeedAd, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
            }
        };
        // The screen width is converted from pixels to dp, and the height keeps a 16:9 ratio. For
        // example, 360 dp gives 360 * 0.5625 = 202.5, which is truncated to 202.
        final int imgAcceptedWidth = Screens.px2dip(Screens.getWidth(context));
        final int imgAcceptedHeight = (int) (imgAcceptedWidth * 0.5625F);
        NativeAd nativeAd = new NativeAd(context, adModel.getAdId(), imgAcceptedWidth, imgAcceptedHeight, 1, nativeAdListener);
        nativeAd.setMute(false);
        // Results arrive later through nativeAdListener.
        nativeAd.loadAd();
    }
}
