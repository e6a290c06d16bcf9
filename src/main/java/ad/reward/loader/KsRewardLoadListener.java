/*
 * Handles the Kuaishou reward video load result for a KsRewardLoader, filling the KsRewardAdStock
 * passed in at construction. Each outcome (SDK error, empty list, filter drop or success) sets
 * succeed, posts the record through the loader's handler as message 3 and tracks the request
 * stage. The tracked detail is empty on success. Only load callbacks are handled here.
 */
package ad.reward.loader;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.lanrenex.toolkits.java.Collections;
import com.xiaomi.push.AppHelpers;

import java.util.List;

import ad.reward.KsRewardAdStock;
import text.TextBuilder;

/**
 * KS reward video load callback. Every outcome goes back as message 3 on the loader's handler,
 * with succeed telling success from failure.
 */
public final class KsRewardLoadListener implements KsLoadManager.RewardVideoAdListener {

    /**
     * The loader is kept for its handler and its filter check; the other fields are the
     * per-request state the callbacks fill in or read.
     */
    public final KsRewardLoader loader;
    public final AdModel adModel;
    public final KsRewardAdStock record;
    public final boolean bidding;
    public final AdConfigModel config;

    public KsRewardLoadListener(KsRewardLoader loader, AdModel adModel, KsRewardAdStock record, boolean bidding, AdConfigModel config) {
        this.loader = loader;
        this.adModel = adModel;
        this.record = record;
        this.bidding = bidding;
        this.config = config;
    }

    @Override
    public void onError(int code, String message) {
        TextBuilder.logWithAdId(adModel, TextBuilder.ofCode(code, "load error-->code:", "\tmessage:", message, "\tadId:"), "KsRewardLoader");
        record.succeed = false;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, record));
        // The funnel detail comes from AppHelpers.errorDetail applied to the code and message.
        TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request), AppHelpers.errorDetail(code, message), "");
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
        // Only the first ad of a non-empty list is used; an empty result is a failure.
        if (Collections.isEmpty(ads)) {
            // An empty result is reported with the app's empty-data string as both the log and the
            // funnel detail.
            String message = Apps.getAppContext().getString(R.string.error_single_request_data_empty);
            TextBuilder.logWithAdId(adModel, TextBuilder.concat("load error-->\tmessage:", message, "\tadId:"), "KsRewardLoader");
            record.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, record));
            TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request), message, "");
            return;
        }
        // Only the first ad of the list is used.
        KsRewardVideoAd rewardVideoAd = ads.get(0);
        record.ad = rewardVideoAd;
        // With bidding the price is the SDK-reported eCPM; otherwise it is the configured price.
        record.price = bidding ? rewardVideoAd.getECPM() : adModel.getPrice();
        // adId is set to the interaction type as text, so type 1 becomes "1".
        record.adId = Integer.toString(rewardVideoAd.getInteractionType());
        // The ad's own interaction type, not 0, goes into the filter check together with the
        // config's filter type.
        if (loader.isChanged(rewardVideoAd.getInteractionType(), config.getFilterType())) {
            record.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, record));
            TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
            return;
        }
        record.succeed = true;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, record));
        TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
    }
}
