/*
 * Turns the Huawei reward load callbacks for one request into a result on the loader's handler. It
 * uses loader.handler and loader.isChanged from the HuaweiRewardLoader that created it. On success
 * it fills the shared record with the chosen ad and its price before posting.
 */
package ad.reward.loader;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;
import com.lanrenex.toolkits.java.Collections;

import java.util.List;
import java.util.Map;

import ad.reward.HuaweiRewardAdStock;

/**
 * Listener set on the RewardAdLoader that HuaweiRewardLoader creates for each load. Every outcome
 * goes back as message 3 on the loader's handler, with succeed telling success from failure.
 */
public final class HuaweiRewardListener implements RewardAdListener {

    /**
     * Supplies the handler and the filter check; this listener posts through the loader instead of
     * holding its own handler.
     */
    public final HuaweiRewardLoader loader;
    /**
     * Its ad id is the key looked up in the loaded map, and its price becomes record.price.
     */
    public final AdModel adModel;
    public final HuaweiRewardAdStock record;
    public final AdConfigModel config;

    public HuaweiRewardListener(HuaweiRewardLoader loader, AdModel adModel, HuaweiRewardAdStock record, AdConfigModel config) {
        this.loader = loader;
        this.adModel = adModel;
        this.record = record;
        this.config = config;
    }

    @Override
    public void onAdFailed(int errorCode) {
        // Only the numeric error code is tracked as the reason, since this callback gives no
        // message text.
        record.succeed = false;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, record));
        TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request), String.valueOf(errorCode), "");
    }

    @Override
    public void onAdsLoaded(Map<String, List<IRewardAd>> ads) {
        // The ads come keyed by slot id; only the first ad of this load's slot is used, and none
        // is a failure.
        List<IRewardAd> slotAds = ads.get(adModel.getAdId());
        if (Collections.isEmpty(slotAds)) {
            record.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, record));
            TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request),
                    Apps.getAppContext().getString(R.string.error_single_request_data_empty), "");
            return;
        }
        record.ad = slotAds.get(0);
        // The price comes from the configured ad model; no price is read from the Huawei ad.
        record.price = adModel.getPrice();
        // A loaded ad can still be rejected by isChanged with the filter type. The record then
        // keeps the ad but reports succeed false with reason "filter drop".
        if (loader.isChanged(0, config.getFilterType())) {
            record.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, record));
            TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
            return;
        }
        // succeed is written before posting, so the handler reads the final outcome.
        record.succeed = true;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, record));
        TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
    }
}
