/*
 * Receives Tanx table-screen load results for one TanxInterstitial and reports them through the
 * owning TanxInterstitialLoader's handler. Every path sets succeed, posts a message with code 3
 * that carries the interstitial, and tracks the request stage, so the receiver learns the outcome
 * only from succeed. For a usable ad it attaches the ad, the analysis info and the price before
 * the loader's filter check decides success.
 */
package com.albevo.combine.core.base.interstitial.loader

import ad.interstitial.TanxInterstitial
import com.alimm.tanx.core.ad.ad.template.rendering.table.screen.ITanxTableScreenExpressAd
import com.alimm.tanx.core.ad.listener.ITanxAdLoader
import com.alimm.tanx.core.request.TanxError
import com.albevo.combine.R
import com.albevo.combine.analysis.AnalysisFactory
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.track.TrackFunnel
import com.albevo.player.services.base.Apps
import com.lanrenex.toolkits.java.Collections

class TanxInterstitialLoadListener(private val interstitial: TanxInterstitial, private val loader: TanxInterstitialLoader, private val useBidPrice: Boolean, private val adModel: AdModel, private val adConfig: AdConfigModel) : ITanxAdLoader.OnAdLoadListener<ITanxTableScreenExpressAd> {

    /**
     * A timeout counts as a failed load, with "time out" as the tracked reason.
     */
    override fun onTimeOut() {
        interstitial.succeed = false
        loader.handler.sendMessage(
            loader.handler.obtainMessage(3, interstitial)
        )
        TrackFunnel.track(
            interstitial,
            Apps.getAppContext().getString(R.string.ad_stage_request),
            "time out",
            ""
        )
    }

    /**
     * An empty list and a null first entry both count as failure with an empty reason. Only the
     * first ad is used; any further entries are ignored.
     */
    override fun onLoaded(adList: List<ITanxTableScreenExpressAd?>) {
        if (Collections.isEmpty(adList)) {
            interstitial.succeed = false
            loader.handler.sendMessage(
                loader.handler.obtainMessage(
                    3,
                    interstitial
                )
            )
            TrackFunnel.track(
                interstitial,
                Apps.getAppContext().getString(R.string.ad_stage_request),
                "",
                ""
            )
            return
        }
        val ad = adList[0]
        if (ad == null) {
            interstitial.succeed = false
            loader.handler.sendMessage(
                loader.handler.obtainMessage(3, interstitial)
            )
            TrackFunnel.track(
                interstitial,
                Apps.getAppContext().getString(R.string.ad_stage_request),
                "",
                ""
            )
            return
        }
        interstitial.ad = ad
        val analysisModel =
            AnalysisFactory.create("tanx").getInterstitialAnalysisModel(ad)
        interstitial.analysisInfo = analysisModel

        // With useBidPrice the price is the ad's bid price, so bidPrice 120 gives 120.0f;
        // otherwise the configured adModel.price is used.
        val finalPrice =
            if (useBidPrice) ad.bidInfo.bidPrice.toFloat() else adModel.price
        interstitial.price = finalPrice
        // A filter change drops the ad: it stays attached with its price set but is posted as
        // failed and tracked as "filter drop".
        if (loader.isChanged(0, adConfig.filterType)) {
            interstitial.succeed = false
            loader.handler.sendMessage(
                loader.handler.obtainMessage(3, interstitial)
            )
            TrackFunnel.track(
                interstitial,
                Apps.getAppContext().getString(R.string.ad_stage_request),
                "filter drop",
                ""
            )
        } else {
            interstitial.succeed = true
            loader.handler.sendMessage(
                loader.handler.obtainMessage(3, interstitial)
            )
            TrackFunnel.track(
                interstitial,
                Apps.getAppContext().getString(R.string.ad_stage_request),
                "",
                ""
            )
        }
    }

    /**
     * The TanxError message becomes the tracked reason for the failure.
     */
    override fun onError(error: TanxError) {
        interstitial.succeed = false
        loader.handler.sendMessage(
            loader.handler.obtainMessage(3, interstitial)
        )
        TrackFunnel.track(
            interstitial,
            Apps.getAppContext().getString(R.string.ad_stage_request),
            error.getMessage(),
            ""
        )
    }
}
