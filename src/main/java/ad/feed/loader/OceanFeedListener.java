/*
 * Handles the result of one ocean-engine native express ad request made by OceanFeedLoader. An
 * error or an empty list posts the record as failed. Otherwise the first ad is kept, priced,
 * tagged with its interaction type and passed through the loader's isChanged filter. Every outcome
 * sets succeed, sends message 3 on the loader's handler with the record and tracks the request
 * stage.
 */
package ad.feed.loader;

import android.os.SystemClock;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.albevo.combine.R;
import com.albevo.combine.analysis.AnalysisFactory;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.lanrenex.toolkits.java.Collections;
import com.xiaomi.push.AppHelpers;

import java.util.List;

import ad.feed2.ToutiaoExpressFeedAd;
import text.TextBuilder;

public final class OceanFeedListener implements TTAdNative.NativeExpressAdListener {

    public final ToutiaoExpressFeedAd adRecord;
    public final OceanFeedLoader loader;
    public final AdModel adModel;
    /**
     * Filled from the fourth constructor argument. OceanFeedLoader passes its pushHighAdPrice flag
     * there, so this field chooses between the media-extra price and the configured price.
     */
    public final boolean isBidCache;
    public final int filterType;

    public OceanFeedListener(OceanFeedLoader loader, AdModel adModel, ToutiaoExpressFeedAd adRecord, boolean isBidCache, int filterType) {
        this.loader = loader;
        this.adModel = adModel;
        this.adRecord = adRecord;
        this.isBidCache = isBidCache;
        this.filterType = filterType;
    }

    @Override
    public final void onError(int error, String message) {
        {
            StringBuilder sb = TextBuilder.ofCode(error, "load error-->code:", "\tmessage:", message, "\tadId:");
            TextBuilder.logWithAdId(adModel, sb, "TtFeedLoader");
        }
        adRecord.succeed = false;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, adRecord));
        TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_request), AppHelpers.errorDetail(error, message), "");
    }

    @Override
    public final void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (Collections.isEmpty(ads)) {
            String message = Apps.getAppContext().getString(R.string.error_single_request_data_empty);
            StringBuilder sb = TextBuilder.concat("load error-->\tmessage:", message, "\tadId:");
            TextBuilder.logWithAdId(adModel, sb, "TtFeedLoader");
            adRecord.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, adRecord));
            TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_request), message, "");
        } else {
            {
                StringBuilder sb = TextBuilder.create("load succeed-->\tadId:");
                TextBuilder.appendAdId(adModel, sb, "\tspendTime->");
                sb.append(SystemClock.elapsedRealtime() - loader.startTime);
                CombineLog.logTaggedInfo("TtFeedLoader", sb.toString());
            }
            TTNativeExpressAd feedAd = ads.get(0);
            adRecord.ad = feedAd;
            int price = 0;
            String message = "";
            if (isBidCache) {
                // The price is read from the ad's media extra info only when an entry is present,
                // and the cast needs the stored value to be an Integer.
                if (ads.get(0).getMediaExtraInfo() != null && ads.get(0).getMediaExtraInfo().get("price") != null) {
                    price = (int) ads.get(0).getMediaExtraInfo().get("price");
                }
                // A missing or zero price leaves 0 and sets "get ecpm failed". That reason is
                // tracked even when the ad is posted as succeeded.
                if (price == 0) {
                    message = "get ecpm failed";
                }
                adRecord.price = price;
            } else {
                adRecord.price = adModel.getPrice();
            }
            adRecord.analysisInfo = AnalysisFactory.create(loader.getSdkName()).getFeedAnalysisModel(feedAd);
            // The ad id records the interaction type, so an ad with type 4 gets "4".
            adRecord.adId = String.valueOf(feedAd.getInteractionType());
            if (loader.isChanged(getAdFilterType(feedAd.getInteractionType()), filterType)) {
                adRecord.succeed = false;
                loader.handler.sendMessage(loader.handler.obtainMessage(3, adRecord));
                TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
            } else {
                adRecord.succeed = true;
                loader.handler.sendMessage(loader.handler.obtainMessage(3, adRecord));
                TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_request), message, "");
            }
        }
    }

    /**
     * Maps the interaction type to the filter type given to isChanged: 2 or 3 give 2, 4 gives 1,
     * and any other value, such as 5, gives 0.
     */
    private int getAdFilterType(int interactionType) {
        switch (interactionType) {
            case 2:
            case 3:
                return 2;
            case 4:
                return 1;
        }
        return 0;
    }
}
