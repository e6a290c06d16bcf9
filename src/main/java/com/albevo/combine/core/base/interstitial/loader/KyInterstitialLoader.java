/*
 * Requests one interstitial from the albevo ad SDK and turns the result into a
 * BaiduDialogInterstitial that reaches the caller through the handler. doLoad builds that object
 * from the loader's start time, request id and extras, optionally tracks the request stage, then
 * asks the SDK for an ad sized to the screen. The anonymous listener fills in the ad, its price
 * and its source tag, posts the result, and only then tracks the outcome. Three cases post a
 * failure: an SDK error, a null ad, and an ad dropped by the download filter.
 */
package com.albevo.combine.core.base.interstitial.loader;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.business.model.kyad.KyAdModel;
import com.albevo.combine.kyad.KyAdSdk;
import com.albevo.combine.kyad.interstitial.IKyInterstitialAd;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.lanrenex.toolkits.android.screen.Screens;
import com.xiaomi.push.AppHelpers;

import org.json.JSONObject;

import ad.base.AdLoader;
import ad.interstitial.BaiduDialogInterstitial;

/**
 * Loads a albevo interstitial into a BaiduDialogInterstitial. Every outcome is posted to the
 * handler as message 3 carrying combineAd, and succeed tells success from failure.
 */
public final class KyInterstitialLoader extends AdLoader {

    public KyInterstitialLoader(Context context, String slotId, JSONObject requestExtra, Handler handler) {
        super(context, slotId, requestExtra, handler);
    }

    @Override
    public final String getSdkName() {
        return "albevo";
    }

    @Override
    public final void doLoad(@NonNull final AdModel adModel, boolean canReportData, boolean asyncRequest, final AdConfigModel mixCfgInfo) {
        final BaiduDialogInterstitial combineAd = new BaiduDialogInterstitial(
                startTime, mixCfgInfo, adModel, slotId, requestId, extra, canReportData, asyncRequest
        );
        combineAd.config = mixCfgInfo;
        // The request stage is tracked only when the config enables collection, while the outcome
        // stages below are tracked in every case.
        if (mixCfgInfo.isCollectionEnable()) {
            TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        // Width is the screen width minus 25 dp and height a fixed 400 dp, both turned into pixels
        // through Screens.dip2px.
        int width = Screens.getWidth(Apps.getAppContext()) - Screens.dip2px(25.0F);
        int height = Screens.dip2px(400.0F);
        KyAdSdk.getAdManager().createAdNative().loadInterstitialAd(adModel.getAdId(), slotId, new IKyInterstitialAd.LoadListener() {
            @Override
            public void onLoadError(int code, String errorMsg) {
                String msg = "load error-->" + "code:" + code + "\tmessage:" + errorMsg + "\tadId:" + adModel.getAdId();
                CombineLog.logTaggedInfo("KyInterstitialLoader", msg);
                combineAd.succeed = false;
                // Posting comes before tracking, so the handler receives the result first.
                handler.sendMessage(handler.obtainMessage(3, combineAd));
                TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_request), AppHelpers.errorDetail(code, errorMsg), "");
            }

            @Override
            public void onAdLoaded(IKyInterstitialAd ad) {
                // A null ad is handled like a load error, with the empty-data string as its
                // message.
                if (ad == null) {
                    String loadError = Apps.getAppContext().getString(R.string.error_single_request_data_empty);
                    String msg = "load error-->" + "\tmessage:" + loadError + "\tadId:" + adModel.getAdId();
                    CombineLog.logTaggedInfo("KyInterstitialLoader", msg);
                    combineAd.succeed = false;
                    handler.sendMessage(handler.obtainMessage(3, combineAd));
                    TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_request), loadError, "");
                    return;
                }
                KyAdModel kyAdModel = ad.getKyAdModel();
                // Without a KyAdModel, the source tag stays unset and from falls back to an empty
                // string.
                if (kyAdModel != null) {
                    combineAd.sourceTag = kyAdModel.getBidHash();
                }
                String from;
                // Any exception while reading the from entry, such as a non-String value failing
                // the cast, leaves from empty instead of aborting the success path.
                try {
                    from = kyAdModel != null && kyAdModel.getExt() != null ? (String) kyAdModel.getExt().get("from") : "";
                } catch (Exception e) {
                    from = "";
                }
                String msg = "load succeed-->" + "\tadId:" + adModel.getAdId() + "\tspendTime->" + (SystemClock.elapsedRealtime() - startTime);
                CombineLog.logTaggedInfo("KyInterstitialLoader", msg);
                combineAd.ad = ad;
                // For an async request the price reported by the ad is used; otherwise the price
                // configured on the AdModel is used.
                combineAd.price = asyncRequest ? ad.getPrice() : adModel.getPrice();

                // Drop the ad when its download type is filtered out by the config.
                if (isChanged(ad.isDownload() ? 1 : 0, mixCfgInfo.getFilterType())) {
                    // The filter check passes 1 for a download ad and 0 otherwise, together with
                    // the config's filter type. A dropped ad still has ad and price set, but it is
                    // posted with succeed false and tracked as filter drop.
                    combineAd.succeed = false;
                    handler.sendMessage(handler.obtainMessage(3, combineAd));
                    TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", from);
                } else {
                    // Only this branch sets succeed to true, so a handler that gets message 3 with
                    // succeed true can rely on ad and price being filled in.
                    combineAd.succeed = true;
                    handler.sendMessage(handler.obtainMessage(3, combineAd));
                    TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_request), "", from);
                }
            }
        }, width, height);
    }
}
