/*
 * Receives the result of a Tanx splash request and reports it for a TanxSplashLoader. Each outcome
 * (error, empty list, timeout, filter drop or success) sets holder.succeed, posts holder as
 * message 3 on the provider's handler, and tracks the request stage with a reason text. Only the
 * first ad in the list is kept, priced from the bid info when bidding and from AdModel otherwise.
 */
package ads.splash;

import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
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

import elralin.AdLoaderHolder;

public final class TanxSplashListener implements ITanxAdLoader.OnAdLoadListener<ITanxSplashExpressAd> {
    /**
     * Supplies the handler for results and the isChanged filter.
     */
    public final TanxSplashLoader provider;
    public final AdLoaderHolder holder;
    public final boolean bidding;
    public final AdModel model;
    public final AdConfigModel config;

    public TanxSplashListener(TanxSplashLoader provider,
                       AdLoaderHolder holder,
                       boolean bidding,
                       AdModel model,
                       AdConfigModel config) {
        this.provider = provider;
        this.holder = holder;
        this.bidding = bidding;
        this.model = model;
        this.config = config;
    }

    @Override
    public final void onError(TanxError tanxError) {
        holder.succeed = false;
        provider.handler.sendMessage(provider.handler.obtainMessage(3, holder));
        // The SDK's error message is the tracked reason.
        TrackFunnel.track(holder, Apps.getAppContext()
                .getString(R.string.ad_stage_request), tanxError.getMessage(), "");
    }

    @Override
    public final void onLoaded(List<ITanxSplashExpressAd> list) {
        // An empty result is a no-fill: failed result, empty reason, nothing stored on the holder.
        if (Collections.isEmpty(list)) {
            holder.succeed = false;
            provider.handler.sendMessage(provider.handler.obtainMessage(3, holder));
            TrackFunnel.track(holder, Apps.getAppContext()
                    .getString(R.string.ad_stage_request), "", "");
            return;
        }
        // Only the first ad is used; any others in the list are ignored.
        ITanxSplashExpressAd splashAd = list.get(0);
        holder.ad = splashAd;
        holder.analysisInfo = AnalysisFactory.create("tanx").getSplashAnalysisModel(splashAd);

        /*填充cpm值*/
        if (bidding) {
            // When bidding, the SDK's bid price replaces the configured price.
            holder.price = splashAd.getBidInfo().getBidPrice();
        } else {
            holder.price = model.getPrice();
        }

        // Ad, analysis info and price are already set, so a dropped holder still carries them.
        boolean filterTriggered = provider.isChanged(0, config.getFilterType());
        if (filterTriggered) {
            holder.succeed = false;
            provider.handler.sendMessage(provider.handler.obtainMessage(3, holder));
            TrackFunnel.track(holder, Apps.getAppContext()
                    .getString(R.string.ad_stage_request), "filter drop", "");
        } else {
            holder.succeed = true;
            provider.handler.sendMessage(provider.handler.obtainMessage(3, holder));
            TrackFunnel.track(holder, Apps.getAppContext()
                    .getString(R.string.ad_stage_request), "", "");
        }
    }

    @Override
    public final void onTimeOut() {
        holder.succeed = false;
        provider.handler.sendMessage(provider.handler.obtainMessage(3, holder));
        // A timeout is tracked with the reason "time out".
        TrackFunnel.track(holder, Apps.getAppContext()
                .getString(R.string.ad_stage_request), "time out", "");
    }
}
