/*
 * Receives the result of a single feed request for AlbevoRdFeedLoader and reports it through that
 * loader. The loader supplies the handler, the request start time used for the elapsed-time log,
 * and the isChanged filter check. A non-null ad is stored in the KyRdFeedAd together with its
 * price and bid hash before the download-type filter decides between success and "filter drop".
 */
package com.albevo.combine.core.base.rdfeed.loader;

import android.os.SystemClock;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.business.model.kyad.KyAdModel;
import com.albevo.combine.kyad.rdfeed.IKyRdFeedAd;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.xiaomi.push.AppHelpers;

import text.TextBuilder;

import ad.adapter.KyRdFeedAd;

/**
 * Receives the result of one Albevo feed request and posts it to the loader's handler as message
 * 3. The succeed flag is always set before posting.
 */
public final class KyRdFeedLoadListener implements IKyRdFeedAd.LoadListener {
    /**
     * The owning loader, used for its handler, startTime and isChanged.
     */
    public final AlbevoRdFeedLoader loader;
    public final AdModel adModel;
    public final KyRdFeedAd rdFeedAd;
    /**
     * Selects the price source: the ad's own bid price when true, otherwise the configured model
     * price.
     */
    public final boolean isBid;
    /**
     * Filter setting passed to loader.isChanged along with the ad's download flag.
     */
    public final int filterType;

    public KyRdFeedLoadListener(AlbevoRdFeedLoader loader, AdModel adModel, KyRdFeedAd rdFeedAd, boolean isBid, int filterType) {
        this.loader = loader;
        this.adModel = adModel;
        this.rdFeedAd = rdFeedAd;
        this.isBid = isBid;
        this.filterType = filterType;
    }

    @Override
    public final void onAdLoaded(IKyRdFeedAd ad) {
        // A null ad is treated the same as an empty response and reported as a failure with the
        // empty-data message.
        if (ad == null) {
            String message = Apps.getAppContext().getString(R.string.error_single_request_data_empty);
            StringBuilder builder = TextBuilder.concat("load error-->\tmessage:", message, "\tadId:");
            TextBuilder.logWithAdId(adModel, builder, "bjb1");
            rdFeedAd.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, rdFeedAd));
            TrackFunnel.track(rdFeedAd, Apps.getAppContext().getString(R.string.ad_stage_request), message, "");
        } else {
            StringBuilder builder = TextBuilder.create("load succeed-->\tadId:");
            TextBuilder.appendAdId(adModel, builder, "\tspendTime->");
            CombineLog.logTaggedInfo("bjb1", builder.append(SystemClock.elapsedRealtime() - loader.startTime).toString());
            // The source stays "" unless the ad model's ext map has a "from" entry. Any exception
            // while reading or casting it is ignored, so the failure keeps "".
            String source = "";
            KyAdModel kyAdModel = ad.getKyAdModel();
            try {
                if (kyAdModel != null && kyAdModel.getExt() != null) {
                    source = (String) kyAdModel.getExt().get("from");
                }
            } catch (Exception ignore) {
            }
            // The bid hash is copied only when the ad model exists. Otherwise sourceTag keeps its
            // previous value.
            if (kyAdModel != null) {
                rdFeedAd.sourceTag = kyAdModel.getBidHash();
            }
            rdFeedAd.ad = ad;
            rdFeedAd.price = isBid ? ad.getPrice() : adModel.getPrice();
            // A download ad maps to 1 and any other ad to 0. When isChanged rejects the ad, the
            // source is still tracked together with "filter drop".
            if (loader.isChanged(ad.isDownload() ? 1 : 0, filterType)) {
                rdFeedAd.succeed = false;
                loader.handler.sendMessage(loader.handler.obtainMessage(3, rdFeedAd));
                TrackFunnel.track(rdFeedAd, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", source);
                return;
            }
            rdFeedAd.succeed = true;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, rdFeedAd));
            TrackFunnel.track(rdFeedAd, Apps.getAppContext().getString(R.string.ad_stage_request), "", source);
        }
    }

    @Override
    public final void onLoadError(int code, String message) {
        // Logs both the code and the message. The tracked reason is built from both values by
        // AppHelpers.errorDetail.
        StringBuilder builder = TextBuilder.ofCode(code, "load error-->code:", "\tmessage:", message, "\tadId:");
        TextBuilder.logWithAdId(adModel, builder, "bjb1");
        rdFeedAd.succeed = false;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, rdFeedAd));
        TrackFunnel.track(rdFeedAd, Apps.getAppContext().getString(R.string.ad_stage_request), AppHelpers.errorDetail(code, message), "");
    }
}
