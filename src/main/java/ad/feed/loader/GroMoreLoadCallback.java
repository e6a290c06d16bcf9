/*
 * Receives the outcome of a GroMore native ad request and reports it to the loader that started
 * it. onAdLoaded keeps the first ad, picks a price, applies the loader's isChanged filter and
 * posts message 3 with the record. onAdLoadedFail posts the record as failed, with "code|message"
 * as the tracked reason. Each path sets succeed before sending, then tracks the request stage.
 */
package ad.feed.loader;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.lanrenex.toolkits.java.Collections;

import java.util.List;

import ad.feed2.GromoreFeedAd;

/**
 * Load callback passed to every GMUnifiedNativeAd.loadAd call in GroMoreFeedLoader. Every outcome
 * goes back as message 3 on the loader's handler, with succeed telling success from failure.
 */
public final class GroMoreLoadCallback implements GMNativeAdLoadCallback {

    /**
     * Supplies the handler and the isChanged filter used for every result.
     */
    public final GroMoreFeedLoader loader;
    public final AdModel adModel;
    public final GromoreFeedAd adRecord;
    /**
     * Kept so the best eCPM can be read after loading.
     */
    public final GMUnifiedNativeAd nativeAd;
    /**
     * Holds the loader's pushHighAdPrice value.
     */
    public final boolean bidding;
    public final AdConfigModel config;

    public GroMoreLoadCallback(GroMoreFeedLoader loader, AdModel adModel, GromoreFeedAd adRecord, GMUnifiedNativeAd nativeAd, boolean bidding, AdConfigModel config) {
        this.loader = loader;
        this.adModel = adModel;
        this.adRecord = adRecord;
        this.nativeAd = nativeAd;
        this.bidding = bidding;
        this.config = config;
    }

    @Override
    public void onAdLoaded(List<GMNativeAd> ads) {
        // Only the first ad of a non-empty list is used; an empty result is a failure.
        if (Collections.isEmpty(ads)) {
            String message = Apps.getAppContext().getString(R.string.error_single_request_data_empty);
            adRecord.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, adRecord));
            TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_request), message, "");
            return;
        }
        adRecord.ad = ads.get(0);
        // With bidding the best eCPM is the price; a value that is not a number keeps the
        // configured one.
        float price = adModel.getPrice();
        if (bidding) {
            try {
                price = Float.parseFloat(nativeAd.getBestEcpm().getPreEcpm());
            } catch (Exception e) {
                CombineLog.logTaggedError("GroMoreFeedLoader", "bidding get price failed");
            }
        }
        adRecord.price = price;
        // isChanged is called with filter type 0 and the configured filter type. A true result
        // drops the ad as a failed result tracked as "filter drop".
        if (loader.isChanged(0, config.getFilterType())) {
            adRecord.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, adRecord));
            TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
            return;
        }
        adRecord.succeed = true;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, adRecord));
        TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
    }

    @Override
    public void onAdLoadedFail(AdError error) {
        adRecord.succeed = false;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, adRecord));
        // For example, code 20001 with message "no fill" is tracked as "20001|no fill".
        TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_request), error.code + "|" + error.message, "");
    }
}
