/*
 * Reports the result of one Albevo feed ad request back to KyFeedLoader. A null ad or an
 * onLoadError call posts the record as failed. A loaded ad gets its price, source tag and ad
 * reference filled in, then passes through the loader's isChanged filter and is posted as
 * succeeded or failed. Every outcome is sent as message 3 on the loader's handler and tracked
 * under the request stage. The ad's "from" extra is attached to the tracking when one was read.
 */
package ad.feed.loader;

import android.os.SystemClock;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.business.model.kyad.KyAdModel;
import com.albevo.combine.kyad.feed.IKyFeedAd;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.xiaomi.push.AppHelpers;

import ad.feed2.AlbevoFeedAd;
import text.TextBuilder;

/**
 * Turns Albevo feed load callbacks into one handler message 3 that carries adRecord.
 */
public final class KyFeedListener implements IKyFeedAd.LoadListener {

    public final KyFeedLoader loader;
    public final AlbevoFeedAd adRecord;
    public final AdModel adModel;
    public final boolean pushHighAdPrice;
    /**
     * The configured filter type, captured by the loader when the request started.
     */
    public final int filterType;

    public KyFeedListener(KyFeedLoader loader, AdModel adModel, AlbevoFeedAd adRecord, boolean pushHighAdPrice, int filterType) {
        this.loader = loader;
        this.adModel = adModel;
        this.adRecord = adRecord;
        this.pushHighAdPrice = pushHighAdPrice;
        this.filterType = filterType;
    }

    @Override
    public final void onAdLoaded(IKyFeedAd iKyFeedAd) {
        // A null ad counts as empty data: it is logged, posted as failed and tracked with the
        // empty-data message.
        if (iKyFeedAd == null) {
            String message = Apps.getAppContext().getString(R.string.error_single_request_data_empty);
            StringBuilder sb = TextBuilder.concat("load error-->\tmessage:", message, "\tadId:");
            TextBuilder.logWithAdId(adModel, sb, "KyeedLoader");
            adRecord.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, adRecord));
            TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_request), message, "");
        } else {
            {
                StringBuilder sb = TextBuilder.create("load succeed-->\tadId:");
                TextBuilder.appendAdId(adModel, sb, "\tspendTime->");
                // Spend time is measured from the loader's startTime on the elapsed-realtime
                // clock.
                sb.append(SystemClock.elapsedRealtime() - loader.startTime);
                CombineLog.logTaggedInfo("KyeedLoader", sb.toString());
            }
            // Stays empty when there is no model, no ext map or no "from" entry. A value that is
            // not a String makes the cast throw; the exception is swallowed and from stays empty.
            String from = "";
            KyAdModel kyAdModel = iKyFeedAd.getKyAdModel();
            if (kyAdModel != null) {
                try {
                    if (kyAdModel.getExt() != null) {
                        from = (String) kyAdModel.getExt().get("from");
                    }
                } catch (Exception exception) {
                    // ignore
                }
            }
            if (kyAdModel != null) {
                // The bid hash is stored as the record's sourceTag only when a model is present.
                adRecord.sourceTag = kyAdModel.getBidHash();
            }
            adRecord.ad = iKyFeedAd;
            // With pushHighAdPrice the ad's own price is used; otherwise the configured model
            // price is used.
            adRecord.price = pushHighAdPrice ? iKyFeedAd.getPrice() : adModel.getPrice();
            // Download ads are passed to isChanged as type 1 and all other ads as type 0. A true
            // result posts the record as failed with "filter drop".
            if (loader.isChanged(iKyFeedAd.isDownload() ? 1 : 0, filterType)) {
                adRecord.succeed = false;
                loader.handler.sendMessage(loader.handler.obtainMessage(3, adRecord));
                TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", from);
            } else {
                adRecord.succeed = true;
                loader.handler.sendMessage(loader.handler.obtainMessage(3, adRecord));
                TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_request), "", from);
            }
        }
    }

    @Override
    public final void onLoadError(int code, String message) {
        {
            // The raw code and message go to the log, and tracking gets the AppHelpers.errorDetail
            // form of the same pair.
            StringBuilder sb = TextBuilder.ofCode(code, "load error-->code:", "\tmessage:", message, "\tadId:");
            TextBuilder.logWithAdId(adModel, sb, "KyeedLoader");
        }
        adRecord.succeed = false;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, adRecord));
        TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_request), AppHelpers.errorDetail(code, message), "");
    }
}
