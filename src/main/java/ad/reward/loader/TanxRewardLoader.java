/*
 * Loads one Tanx reward ad and reports the result through a TanxRewardAdStock record. doLoad
 * creates a fresh SDK loader for each request and stores it on the record. It then asks for a
 * single ad. onLoaded, onError and onTimeOut each end in either the success path or the shared
 * fail helper, and both paths post message 3 with the record to the handler and track the request
 * stage.
 */
package ad.reward.loader;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.alimm.tanx.core.ad.ad.template.rendering.reward.ITanxRewardExpressAd;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.ui.TanxSdk;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.lanrenex.toolkits.java.Collections;

import org.json.JSONObject;

import java.util.List;

import ad.base.AdLoader;
import ad.reward.TanxRewardAdStock;

/**
 * Loads one Tanx reward ad into a TanxRewardAdStock, which keeps the loader for its bidding
 * result; the load result is posted to the handler as message 3.
 */
public final class TanxRewardLoader extends AdLoader {

    public TanxRewardLoader(Context context, String slotId, JSONObject extra, Handler handler) {
        super(context, slotId, extra, handler);
    }

    @Override
    public final String getSdkName() {
        return "tanx";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean useEcpm, boolean bidEnable, AdConfigModel config) {
        // Each call builds its own record, so concurrent loads do not share state.
        TanxRewardAdStock record = new TanxRewardAdStock(startTime, config, adModel, slotId, requestId, extra, useEcpm, bidEnable);
        if (config.isCollectionEnable()) {
            TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        ITanxAdLoader adLoader = TanxSdk.getSDKManager().createAdLoader(context);
        // The loader stays with the record because the ad's bidding result later goes through it.
        record.adLoader = adLoader;
        // Only one ad is requested, and onLoaded reads only the first element.
        TanxAdSlot slot = new TanxAdSlot.Builder()
                .adCount(1)
                .pid(adModel.getAdId())
                .build();
        adLoader.loadRewardAd(slot, new ITanxAdLoader.OnAdLoadListener<ITanxRewardExpressAd>() {
            @Override
            public void onLoaded(List<ITanxRewardExpressAd> ads) {
                // A null or empty list is treated as a failure with an empty detail.
                if (Collections.isEmpty(ads)) {
                    fail("");
                    return;
                }
                ITanxRewardExpressAd rewardAd = ads.get(0);
                record.ad = rewardAd;
                // Bidding takes the price from the SDK bid info; otherwise the configured price.
                record.price = bidEnable ? rewardAd.getBidInfo().getBidPrice() : adModel.getPrice();
                // The filter check runs after the price is set, so a dropped record still carries
                // its price and ad.
                if (isChanged(0, config.getFilterType())) {
                    fail("filter drop");
                    return;
                }
                record.succeed = true;
                handler.sendMessage(handler.obtainMessage(3, record));
                TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
            }

            @Override
            public void onError(TanxError error) {
                fail(error.getMessage());
            }

            @Override
            public void onTimeOut() {
                fail("time out");
            }

            // Every failure path, whether empty result, filter drop, SDK error or timeout, goes
            // through this helper. It marks the record failed, posts message 3 and tracks the
            // given detail.
            private void fail(String detail) {
                record.succeed = false;
                handler.sendMessage(handler.obtainMessage(3, record));
                TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request), detail, "");
            }
        });
    }
}
