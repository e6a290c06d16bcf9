/*
 * Receives Tanx feed request results for TanxRdFeedLoader and forwards them through that loader's
 * handler. On success it takes the first ad, fills the analysis info and the price, and applies
 * the loader's filter check. On an empty list, an error or a timeout it marks the adapter failed.
 * Every path posts the adapter with the same message code and tracks a request-stage funnel event.
 */
package com.albevo.combine.core.base.rdfeed.loader;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.alimm.tanx.core.request.TanxError;
import com.albevo.combine.R;
import com.albevo.combine.analysis.AnalysisFactory;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;

import java.util.List;

import ad.adapter.TanxFeedAdapter;

public final class TanxFeedLoadListener implements ITanxRequestLoader.ITanxRequestListener<ITanxFeedAd> {
    /**
     * Owns the handler that outcomes are posted to and the isChanged filter check.
     */
    public final TanxRdFeedLoader feedLoader;
    /**
     * Filled in place here; the handler message carries this same object.
     */
    public final TanxFeedAdapter combineAd;
    public final boolean bidding;
    public final AdModel adModel;
    public final AdConfigModel adConfig;

    public TanxFeedLoadListener(TanxRdFeedLoader tanxRdFeedLoader, TanxFeedAdapter feedAd, boolean bidding, AdModel adModel, AdConfigModel adConfig) {
        this.feedLoader = tanxRdFeedLoader;
        this.combineAd = feedAd;
        this.bidding = bidding;
        this.adModel = adModel;
        this.adConfig = adConfig;
    }

    @Override
    public final void onSuccess(List<ITanxFeedAd> list) {
        // An empty or null list is a failure, but it is tracked with an empty reason rather than
        // an error text.
        if (com.lanrenex.toolkits.java.Collections.isEmpty(list)) {
            combineAd.succeed = false;
            feedLoader.handler.sendMessage(feedLoader.handler.obtainMessage(3, combineAd));
            TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
            return;
        }
        // Only the first ad is used; any others in the list are ignored.
        ITanxFeedAd tanxAd = list.get(0);
        combineAd.ad = tanxAd;
        combineAd.analysisInfo = AnalysisFactory.create("tanx").getRdFeedAnalysisModel(tanxAd);
        if (bidding) {
            // When bidding, the price comes from the ad's bid info; otherwise it comes from the ad
            // model's configured price.
            combineAd.price = tanxAd.getBidInfo().getBidPrice();
        } else {
            combineAd.price = adModel.getPrice();
        }

        // The filter is checked with 0 as the creative value rather than a value read from the ad,
        // so the outcome depends only on the configured filter type.
        if (feedLoader.isChanged(0, adConfig.getFilterType())) {
            combineAd.succeed = false;
            feedLoader.handler.sendMessage(feedLoader.handler.obtainMessage(3, combineAd));
            TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
        } else {
            combineAd.succeed = true;
            feedLoader.handler.sendMessage(feedLoader.handler.obtainMessage(3, combineAd));
            TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
        }
    }

    @Override
    public final void onError(TanxError tanxError) {
        combineAd.succeed = false;
        // On error and timeout the funnel event is tracked before the handler is notified, the
        // reverse of the success path.
        TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_request), tanxError.getMessage(), "");
        feedLoader.handler.sendMessage(feedLoader.handler.obtainMessage(3, combineAd));
    }

    @Override
    public final void onTimeOut() {
        combineAd.succeed = false;
        // A timeout is tracked with the fixed reason "time out" and otherwise handled exactly like
        // an error.
        TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_request), "time out", "");
        feedLoader.handler.sendMessage(feedLoader.handler.obtainMessage(3, combineAd));
    }
}
