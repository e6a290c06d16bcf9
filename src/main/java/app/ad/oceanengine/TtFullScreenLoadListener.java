/*
 * Receives the result of a full-screen video load and turns it into a filled ToutiaoRewardVideoAd.
 * On error and on success it sets the succeed flag and posts the holder to the loader's handler
 * with the same message code, so the receiver tells the outcomes apart by that flag. On success it
 * also builds an interaction listener that forwards show, click, close, skip and completion to the
 * holder's exposureListener and the tracking funnel. It sets the price from bidding data or from
 * the model, and drops the ad when the loader reports that its category conflicts with the
 * requested filter type.
 */
package app.ad.oceanengine;

import android.os.SystemClock;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.analysis.AnalysisFactory;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.xiaomi.push.AppHelpers;

import app.reward2.ToutiaoRewardVideoAd;
import text.TextBuilder;

public final class TtFullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {

    public final AdModel adModel;

    public final ToutiaoRewardVideoAd adInfo;

    public final boolean bidding;

    public final int filterType;

    public final OceanEngineFullScreenLoader loader;

    public TtFullScreenLoadListener(OceanEngineFullScreenLoader loader, AdModel adModel, ToutiaoRewardVideoAd adInfo, boolean bidding, int filterType) {
        this.adModel = adModel;
        this.adInfo = adInfo;
        this.bidding = bidding;
        this.filterType = filterType;
        this.loader = loader;
    }

    @Override
    public void onError(int code, String message) {
        StringBuilder sb = TextBuilder.ofCode(code, "load error-->code:", "\tmessage:", message, "\tadId:");
        TextBuilder.logWithAdId(adModel, sb, "TtFullScreenLoader");

        // The flag is set before posting so the handler sees the failure when it reads the holder.
        adInfo.succeed = false;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, adInfo));
        TrackFunnel.track(adInfo, Apps.getAppContext().getString(R.string.ad_stage_request), AppHelpers.errorDetail(code, message), "");
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        StringBuilder sb = TextBuilder.create("load succeed-->\tadId:");
        TextBuilder.appendAdId(adModel, sb, "\tspendTime->");
        CombineLog.logTaggedInfo("TtFullScreenLoader", sb.append(SystemClock.elapsedRealtime() - loader.startTime).toString());

        // This listener is stored on the holder below rather than registered here, so the SDK ad
        // and its callbacks travel together.
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener callback = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                adInfo.exposureListener.onAdExpose(adInfo);
                CombineAdSdk.getInstance().reportExposure(adInfo);
                CombineLog.logTaggedInfo("TtFullScreenLoader", "tt fullscreen onAdShow");
                TrackFunnel.track(adInfo, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
            }

            @Override
            public void onAdVideoBarClick() {
                adInfo.exposureListener.onAdClick(adInfo);
                TrackFunnel.track(adInfo, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
                CombineLog.logTaggedInfo("TtFullScreenLoader", "tt fullscreen onAdClick");
            }

            @Override
            public void onAdClose() {
                TrackFunnel.trackClose(adInfo);
                adInfo.exposureListener.onAdClose(adInfo);
            }

            @Override
            public void onVideoComplete() {
                adInfo.exposureListener.onVideoComplete(adInfo);
                // Completing the video both reports completion and grants the reward, with true
                // passed as the reward flag.
                adInfo.exposureListener.onReward(adInfo, true);
            }

            @Override
            public void onSkippedVideo() {
                // A skip is tracked as a close in the funnel but reported to the listener as a
                // skip.
                TrackFunnel.trackClose(adInfo);
                adInfo.exposureListener.onAdSkip(adInfo);
            }
        };

        adInfo.ad = ad;
        adInfo.callback = callback;

        // bidding ads carry their price in the media extra info
        if (bidding) {
            // A bidding price is read from the "price" entry of the media extra info and unboxed
            // by the cast, so it is expected to be an Integer. A missing map or entry leaves the
            // price at 0, and non-bidding loads take it from the ad model.
            int coin = 0;
            if (ad.getMediaExtraInfo() != null) {
                Object o = ad.getMediaExtraInfo().get("price");
                if (o != null) {
                    coin = (int) o;
                }
            }
            adInfo.price = coin;
        } else {
            adInfo.price = adModel.getPrice();
        }
        adInfo.analysisInfo = AnalysisFactory.create("ocean_engine").getFullScreenAnalysisModel(ad);
        adInfo.adId = String.valueOf(ad.getInteractionType());

        // map the interaction type to the filter category
        int filter = 2;
        int interactionType = ad.getInteractionType();
        if (interactionType == 4) {
            filter = 1;
        } else if (interactionType != 2 && interactionType != 3) {
            filter = 0;
        }

        // When isChanged returns true for the derived filter and the configured filterType, the ad
        // is reported as failed with a "filter drop" reason even though it loaded.
        if( loader.isChanged(filter, filterType)) {
            adInfo.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, adInfo));
            TrackFunnel.track(adInfo, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
        } else {
            adInfo.succeed = true;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, adInfo));
            TrackFunnel.track(adInfo, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
        }
    }

    /**
     * Neither cache callback does anything; the result has already been posted from
     * onFullScreenVideoAdLoad.
     */
    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
    }

    @Override
    public void onFullScreenVideoCached() {
    }
}
