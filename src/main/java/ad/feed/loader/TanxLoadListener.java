/*
 * Handles the Tanx feed load callbacks for one request and turns each into message 3 on the
 * loader's handler, with the wrapper's succeed flag set. A non-empty result attaches the first
 * express ad, its view and its analysis info, and sets the price. Under bidding the price comes
 * from the bid info, otherwise from the configured price, and then the loader's filter check runs.
 * An empty list, an error or a timeout each report failure, with the SDK error message or "time
 * out" as the track reason.
 */
package ad.feed.loader;

import com.alimm.tanx.core.ad.ad.template.rendering.feed.ITanxFeedExpressAd;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.request.TanxError;
import com.albevo.combine.R;
import com.albevo.combine.analysis.AnalysisFactory;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.lanrenex.toolkits.java.Collections;

import java.util.List;

import ad.feed2.TanxFeedAd;

public final class TanxLoadListener implements ITanxAdLoader.OnAdLoadListener<ITanxFeedExpressAd> {
    /**
     * Loader whose handler receives the result and whose isChanged decides filtering.
     */
    public final TanxFeedLoader loader;
    public final TanxFeedAd ad;
    public final boolean isBidding;
    public final AdModel adModel;
    public final AdConfigModel adConfig;

    public TanxLoadListener(final TanxFeedLoader loader,
                            final TanxFeedAd ad, final boolean isBidding,
                            final AdModel adModel,
                            final AdConfigModel adConfig) {
        this.loader = loader;
        this.ad = ad;
        this.isBidding = isBidding;
        this.adModel = adModel;
        this.adConfig = adConfig;
    }

    @Override
    public final void onLoaded(List<ITanxFeedExpressAd> list) {
        // An empty list fails with an empty track reason, unlike the error and timeout paths.
        if (Collections.isEmpty(list)) {
            ad.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, ad));
            TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
        } else {
            // Only the first ad of the list is used; the slot asked for one.
            ITanxFeedExpressAd feedExpressAd = list.get(0);
            ad.view = feedExpressAd.getAdView();
            ad.ad = feedExpressAd;
            ad.analysisInfo = AnalysisFactory.create("tanx").getFeedAnalysisModel(feedExpressAd);
            if (isBidding) {
                ad.price = feedExpressAd.getBidInfo().getBidPrice();
            } else {
                ad.price = adModel.getPrice();
            }
            // Action code 0 is passed to the filter. When isChanged returns true, the ad is
            // dropped with reason "filter drop" even though its view, ad and price were already
            // set.
            if(loader.isChanged(0, adConfig.getFilterType())){
                ad.succeed = false;
                loader.handler.sendMessage(loader.handler.obtainMessage(3, ad));
                TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
                return;
            }
            ad.succeed = true;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, ad));
            TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
        }
    }

    @Override
    public final void onError(TanxError tanxError) {
        // On error and timeout the track call comes before the handler message, the reverse order
        // of the load paths.
        ad.succeed = false;
        TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_request), tanxError.getMessage(), "");
        loader.handler.sendMessage(loader.handler.obtainMessage(3, ad));
    }

    @Override
    public final void onTimeOut() {
        ad.succeed = false;
        TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_request), "time out", "");
        loader.handler.sendMessage(loader.handler.obtainMessage(3, ad));
    }
}
