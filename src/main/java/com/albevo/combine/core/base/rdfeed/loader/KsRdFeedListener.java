/*
 * Receives the outcome of one KS native load that KsRdFeedLoader started, logs it, and fills the
 * shared KsNativeAdapter with the price, the ad object, its analysis info and its interaction
 * type. It then asks the loader whether that type passes the configured filter. The loader,
 * adapter, model and config are fixed at construction. The listener reads loader.startTime for
 * timing and loader.handler to report back, so the handler only ever sees the adapter object that
 * doLoad created.
 */
package com.albevo.combine.core.base.rdfeed.loader;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.albevo.combine.R;
import com.albevo.combine.analysis.AnalysisFactory;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.lanrenex.toolkits.java.Collections;
import com.xiaomi.push.AppHelpers;

import java.util.List;

import ad.adapter.KsNativeAdapter;

/**
 * Handles KS native load callbacks for one KsRdFeedLoader request. Every path posts message 3 with
 * adRequest on the loader's handler, with succeed marking the result, and tracks the request
 * stage.
 */
public final class KsRdFeedListener implements KsLoadManager.NativeAdListener {
    public final KsRdFeedLoader loader;
    public final AdModel adModel;

    public final KsNativeAdapter adRequest;
    /**
     * Chooses the price source: true takes the eCPM of the first loaded ad, and false takes the
     * configured price from adModel.
     */
    public final boolean useEcpm;
    public final AdConfigModel adConfig;

    public KsRdFeedListener(
            KsRdFeedLoader loader,
            AdModel adModel,
            KsNativeAdapter adRequest,
            boolean useEcpm,
            AdConfigModel adConfig) {
        this.loader = loader;
        this.adModel = adModel;
        this.adRequest = adRequest;
        this.useEcpm = useEcpm;
        this.adConfig = adConfig;
    }

    @Override
    public void onError(int code, String msg) {
        // The SDK code and message are logged with the slot's ad id appended, and the same pair is
        // turned into the tracked error detail below.
        String error = "load error-->code:" + code + "\tmessage:" + msg + "\tadId:";
        CombineLog.logTaggedError("KsRdFeedLoader", error + adModel.getAdId());
        // succeed is set before the message is posted, so the handler reads the final flag when it
        // takes the adapter.
        adRequest.succeed = false;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, adRequest));
        TrackFunnel.track(adRequest, Apps.getAppContext().getString(R.string.ad_stage_request), AppHelpers.errorDetail(code, msg), "");
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
        // An empty list is reported like an SDK error, but the tracked reason is the empty-data
        // message instead of a code.
        if (Collections.isEmpty(adList)) {
            String message = Apps.getAppContext().getString(R.string.error_single_request_data_empty);
            String error = "load error-->" + "\tmessage:" + message + "\tadId:";
            CombineLog.logTaggedError("KsRdFeedLoader", error + adModel.getAdId());
            adRequest.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, adRequest));
            TrackFunnel.track(adRequest, Apps.getAppContext().getString(R.string.ad_stage_request), message, "");
        } else {
            String log = "load succeed-->" + "\tadId:"
                    + adModel.getAdId() + "\tspendTime->";
            // Spend time is measured from loader.startTime on the monotonic elapsedRealtime clock,
            // so wall-clock changes do not skew it.
            CombineLog.logTaggedInfo("KsRdFeedLoader", log + (SystemClock.elapsedRealtime() - loader.startTime));
            // Only the first ad is used, and any further ads in the list are ignored.
            KsNativeAd originAd = adList.get(0);
            if (useEcpm) {
                adRequest.price = originAd.getECPM();
            } else {
                adRequest.price = adModel.getPrice();
            }
            adRequest.setAd(originAd);
            adRequest.analysisInfo = AnalysisFactory.create("ks").getRdFeedAnalysisModel(originAd);
            // adId on the adapter is overwritten with the interaction type as text, not with the
            // slot's ad id.
            adRequest.adId = String.valueOf(originAd.getInteractionType());
            // map the SDK interaction type to the filter's type; other types become 0
            int interactionType = originAd.getInteractionType();
            int resolvedType;
            // For example, type 1 gives 1, type 2 gives 2, and type 3 or any other value gives 0.
            if (interactionType != 1) {
                resolvedType = 2;
                if (interactionType != 2) {
                    resolvedType = 0;
                }
            } else {
                resolvedType = 1;
            }
            // When isChanged returns true, the loaded ad is dropped: it is posted as a failure
            // with the reason filter drop, and return skips the success path.
            if (loader.isChanged(resolvedType, adConfig.getFilterType())) {
                adRequest.succeed = false;
                loader.handler.sendMessage(loader.handler.obtainMessage(3, adRequest));
                TrackFunnel.track(adRequest, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
                return;
            }
            // Success is posted only after price, ad and analysis info are set, so the handler
            // sees a filled adapter.
            adRequest.succeed = true;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, adRequest));
            TrackFunnel.track(adRequest, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
        }
    }

}
