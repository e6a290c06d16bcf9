/*
 * Handles load results for a full-screen video interstitial from the ByteDance SDK and fills in
 * one TtFullScreenInterstitial record. On load it prices the record and sets its analysis info, id
 * and ad. It then maps the interaction type to a filter type and either drops or accepts the
 * record, posting message 3 with the record to the loader's handler in both cases. On error it
 * reports an exposure failure or a request failure, depending on the record's callExposed flag and
 * exposure listener. The TtInteractionListener it creates reads this object's fields for later
 * show, click and close events.
 */
package com.albevo.combine.core.base.interstitial.loader;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.albevo.combine.R;
import com.albevo.combine.analysis.AnalysisFactory;
import com.albevo.combine.analysis.KyPluginHelper;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.xiaomi.push.AppHelpers;

import ad.exposure.CacheKey;
import ad.interstitial.TtFullScreenInterstitial;
import text.TextBuilder;

public final class TtFullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {
    public final OceanEngineInterstitialLoader loader;
    public final AdModel adModel;
    public final TtFullScreenInterstitial adRecord;
    public final AdConfigModel adConfig;
    public final boolean useEcpm;
    public final int filterType;

    public TtFullScreenLoadListener(OceanEngineInterstitialLoader loader, AdModel adModel, TtFullScreenInterstitial adRecord, AdConfigModel adConfig, boolean useEcpm, int filterType) {
        this.loader = loader;
        this.adModel = adModel;
        this.adRecord = adRecord;
        this.adConfig = adConfig;
        this.useEcpm = useEcpm;
        this.filterType = filterType;
    }

    @Override
    public void onError(int code, String message) {

        StringBuilder sb = new StringBuilder();
        sb.append("load error-->").append("code:").append(code).append("\tmessage:").append(message).append("\tadId:");
        TextBuilder.logWithAdId(adModel, sb, "TtInterstitialLoader");

        adRecord.succeed = false;
        // Once showing was requested, the error goes to the exposure listener. A true from
        // onExposureFailed suppresses onAdRenderError, whose text is "code|message".
        if (adRecord.callExposed && adRecord.exposureListener != null) {
            boolean isNotCallError = false;
            // A null message becomes an empty string in the cache key.
            CacheKey ck = new CacheKey(code, message == null ? "" : message);
            isNotCallError |= adRecord.exposureListener.onExposureFailed(ck);
            TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_exposure), AppHelpers.errorDetail(code, message), "");
            if (!isNotCallError) {
                adRecord.exposureListener.onAdRenderError(adRecord, code + "|" + message);
            }
            return;
        }

        // A request failure reports the record back to the loader and stops the loss helper's
        // lifecycle tracking.
        TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_request), AppHelpers.errorDetail(code, message), "");
        loader.handler.sendMessage(loader.handler.obtainMessage(3, this.adRecord));
        adRecord.lossHelper.unregisterLifecycle();
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
    }

    @Override
    public void onFullScreenVideoCached() {
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        TtInteractionListener interactionListener = new TtInteractionListener(this);
        String ecpmTip = "";
        // With useEcpm the price comes from the plugin. If that price is zero or less, a "price"
        // entry in the media extra replaces it, unboxed to an int. For example, plugin -1 with no
        // price entry leaves -1 and sets the tip, while plugin -1 with price 300 gives 300.
        if (useEcpm) {
            float ecpm = KyPluginHelper.getInstance().getTtEcpm(ad, "interstitial_ad");
            // ecpm 无效时回退到 media extra 中的 price
            if (ecpm <= 0 && ad.getMediaExtraInfo() != null) {
                Object price = ad.getMediaExtraInfo().get("price");
                if (price != null) {
                    ecpm = (int) price;
                }
            }
            if (ecpm == -1) {
                ecpmTip = "get ecpm failed";
            }
            adRecord.price = ecpm;
        } else {
            // Without useEcpm the model's own price is used.
            adRecord.price = adModel.getPrice();
        }
        adRecord.analysisInfo = AnalysisFactory.create("ocean_engine").getInterstitialAnalysisModel(ad);
        adRecord.adId = String.valueOf(ad.getInteractionType());
        adRecord.loader = interactionListener;
        adRecord.ad = ad;
        int adType = 0;
        // Interaction types 2 and 3 map to filter type 2, type 4 maps to 1, and any other type
        // stays 0.
        switch (ad.getInteractionType()) {
            case 2:
            case 3:
                adType = 2;
                break;
            case 4:
                adType = 1;
                break;
            default:
                break;
        }
        // A filter hit still posts the record, with succeed false, so the loader receives a
        // result.
        if (loader.isChanged(adType, filterType)) {
            adRecord.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, this.adRecord));
            TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
            return;
        }
        adRecord.succeed = true;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, this.adRecord));
        String adSource;
        // Only GroMore sources attach the plugin version, as "kyadsdk:" plus the version, to the
        // request-stage track.
        if ("GroMore".equals(adModel.getAdSource())) {
            adSource = TextBuilder.create("kyadsdk:").append(KyPluginHelper.getInstance().getVersion()).toString();
        } else {
            adSource = "";
        }
        TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_request), ecpmTip, adSource);
    }

}
