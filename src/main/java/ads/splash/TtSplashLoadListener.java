/*
 * Turns CSJ splash load and render events into the combine SDK's result protocol. An outcome sets
 * the adapter's succeed flag, posts message 3 carrying the adapter to the loader's handler, and
 * writes a funnel record. A render failure after a show was requested goes to the exposure
 * listener instead. On render success it fills price, analysis info, ad id and the SDK ad on the
 * adapter, then attaches show, click and close callbacks that forward to the adapter's exposure
 * listener. It drops the ad when the loader's isChanged check matches the interaction group. The
 * show callback sets loader.lastRequestTime and the close callback reads it.
 */
package ads.splash;

import android.os.SystemClock;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.analysis.AnalysisFactory;
import com.albevo.combine.analysis.KyPluginHelper;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.splash.loader.KyCSJSplashAdListener;
import com.albevo.combine.strategy.splash.SplashAdExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;

import ad.exposure.CacheKey;
import elralin.TtSplashAdapter;

public final class TtSplashLoadListener extends KyCSJSplashAdListener {
    public final OceanEngineSplashLoader loader;
    public final TtSplashAdapter splashAd;
    /**
     * Chooses between the SDK-reported ecpm and the configured price from adModel.
     */
    public final boolean isBid;
    public final AdModel adModel;
    /**
     * Passed to loader.isChanged together with the interaction group to decide whether the loaded
     * ad is dropped.
     */
    public final int position;

    public TtSplashLoadListener(OceanEngineSplashLoader loader, TtSplashAdapter splashAd, boolean isBid, AdModel adModel, int position) {
        this.loader = loader;
        this.splashAd = splashAd;
        this.isBid = isBid;
        this.adModel = adModel;
        this.position = position;
    }

    @Override
    public void onSplashLoadFail(CSJAdError csjAdError) {
        CombineLog.logTaggedInfoOrError("TtSplashLoader", "onError : " + csjAdError.getMsg());
        splashAd.succeed = false;

        // The message goes out before tracking, and the handler reads the failure from succeed
        // false on the adapter.
        loader.handler.sendMessage(loader.handler.obtainMessage(3, splashAd));
        TrackFunnel.track(splashAd, Apps.getAppContext().getString(R.string.ad_stage_request), csjAdError.getCode() + "|" + csjAdError.getMsg(), loader.codeId);
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
        CombineLog.logTaggedInfoOrError("TtSplashLoader", "onError : " + csjAdError.getMsg());
        splashAd.succeed = false;
        // A render failure is reported to the exposure listener only after a show was requested.
        // Otherwise the flag is cleared and message 3 is sent so the loader gets the result.
        if (splashAd.callExposed) {
            // When no exposure listener is set, the failure is neither reported nor sent as
            // message 3.
            final SplashAdExposureListener exposureListener = splashAd.exposureListener;
            if (exposureListener != null) {
                exposureListener.onAdRenderError(splashAd, csjAdError.getCode() + "|" + csjAdError.getMsg());
                splashAd.exposureListener.onExposureFailed(new CacheKey(csjAdError.getCode(), csjAdError.getMsg() == null ? "" : csjAdError.getMsg()));
                TrackFunnel.track(splashAd, Apps.getAppContext().getString(R.string.ad_stage_exposure), csjAdError.getCode() + "|" + csjAdError.getMsg(), loader.codeId);
            }
        } else {
            loader.handler.sendMessage(loader.handler.obtainMessage(3, splashAd));
        }
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
        // Logs load duration as elapsed-realtime milliseconds since loader.startTime, with both
        // endpoints.
        CombineLog.logTaggedInfo("TtSplashLoader", "on tt splash loaded:" + (SystemClock.elapsedRealtime() - loader.startTime) + "\tstart:" + loader.startTime + "\tend:" + SystemClock.elapsedRealtime());
        String desc = "";
        float price;

        // The plugin's ecpm is tried first. If it is zero or negative, the "price" entry of media
        // extra info replaces it, so an ecpm of 0 with an extra price of 150 gives 150.0.
        if (isBid) {
            price = KyPluginHelper.getInstance().getTtEcpm(csjSplashAd, "launch_screen");
            if (price <= 0 && null != csjSplashAd.getMediaExtraInfo()) {
                Object mediaExtraInfoPrice = csjSplashAd.getMediaExtraInfo().get("price");
                if (null != mediaExtraInfoPrice) {
                    price = (int) mediaExtraInfoPrice;
                }
            }
            // Only a final value of exactly -1.0 marks "get ecpm failed". A -1 that was replaced
            // by the extra price leaves desc empty.
            if (price == -1.0f) {
                desc = "get ecpm failed";
            }
            splashAd.price = price;
        } else {
            // Non-bid ads take the price configured on the ad model.
            splashAd.price = adModel.getPrice();
        }

        splashAd.analysisInfo = AnalysisFactory.create("ocean_engine").getSplashAnalysisModel(csjSplashAd);
        // adId holds the interaction type as text, for example "4".
        splashAd.adId = String.valueOf(csjSplashAd.getInteractionType());
        splashAd.ad = csjSplashAd;
        csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                CombineLog.logTaggedInfoOrError("TtSplashLoader", "on ad close");
                TrackFunnel.trackClose(splashAd);
                splashAd.exposureListener.onAdSkip(splashAd);
                // stage_p4 is the time from the last show to this close; for example, shown at
                // 10000 ms and closed at 15000 ms gives 5000. A value of 0 means no show was
                // recorded, so nothing is tracked.
                if(loader.lastRequestTime != 0) {
                    TrackFunnel.trackTime("stage_p4", loader.slotId, adModel.getGroupHash(), adModel.getGroupId(), SystemClock.elapsedRealtime() - loader.lastRequestTime);
                }
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                CombineLog.logTaggedInfoOrError("TtSplashLoader", "onAdClicked");
                splashAd.exposureListener.onAdClick(splashAd);
                TrackFunnel.track(splashAd, Apps.getAppContext().getString(R.string.ad_stage_click),"", loader.codeId);
            }

            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                CombineLog.logTaggedInfoOrError("TtSplashLoader", "onAdShow");
                // Stores the show time that the close callback measures from.
                loader.lastRequestTime = SystemClock.elapsedRealtime();
                splashAd.exposureListener.onAdExpose(splashAd);
                CombineAdSdk.getInstance().reportExposure(splashAd);
                TrackFunnel.track(splashAd, Apps.getAppContext().getString(R.string.ad_stage_exposure),"", loader.codeId);
            }
        });
        // Interaction types 2 and 3 give group 2, 4 gives group 1, anything else gives 0.
        // TtDraraRoAd.getDownloadStatus uses the same grouping.
        int interactionType = csjSplashAd.getInteractionType();
        int group = 0;
        switch (interactionType) {
            case 2:
            case 3:
                group = 2;
                break;
            case 4:
                group = 1;
                break;
            case 5:
            default:
                group = 0;
                break;
        }
        // isChanged decides whether this group at this position is filtered. A true result reports
        // the ad as failed with "filter drop".
        boolean needDrop = loader.isChanged(group, position);

        String trackId = loader.codeId;

        // 3: load result message, the outcome is carried by the ad's succeed flag
        if (needDrop) {
            splashAd.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, splashAd));
            TrackFunnel.track(splashAd, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", trackId);
        } else {
            splashAd.succeed = true;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, splashAd));
            // For the GroMore source the track id gets the plugin version appended, turning codeId
            // "123" into "123;kyadsdk:" followed by the version.
            if("GroMore".equals(adModel.getAdSource())) {
                trackId = trackId + ";kyadsdk:" + KyPluginHelper.getInstance().getVersion();
            }
            TrackFunnel.track(splashAd, Apps.getAppContext().getString(R.string.ad_stage_request), desc, trackId);
        }
    }
}
