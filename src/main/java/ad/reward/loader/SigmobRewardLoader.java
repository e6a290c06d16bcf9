/*
 * Starts a Sigmob reward video load for one ad model. doLoad builds the record, tracks the call
 * stage when collection is on, and turns away a non-Activity context with an immediate failure
 * carrying code 2011. Otherwise it builds a WindRewardVideoAd, stores it on the record and
 * registers a SigmobRewardVideoListener. It applies a bid floor when bidding is on, then loads.
 */
package ad.reward.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;

import org.json.JSONObject;

import ad.base.AdLoader;
import ad.reward.SigmobRewardAdStock;

public final class SigmobRewardLoader extends AdLoader {
    public SigmobRewardLoader(Context context, String slotId, JSONObject extra, Handler handler) {
        super(context, slotId, extra, handler);
    }

    @Override
    public final String getSdkName() {
        return "sigmob";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean useEcpm, boolean bidEnable, AdConfigModel config) {
        SigmobRewardAdStock record = new SigmobRewardAdStock(startTime, config, adModel, slotId, requestId, extra, useEcpm, bidEnable);
        record.config = config;
        if (config.isCollectionEnable()) {
            TrackFunnel.track(record, Apps.getAppContext().getString(
                    R.string.ad_stage_call_request), "", "");
        }
        // Sigmob needs an Activity context.
        if (!(context instanceof Activity)) {
            record.succeed = false;
            handler.sendMessage(handler.obtainMessage(3, record));
            String error_message = Apps.getAppContext().getString(R.string.error_illegal_context);
            TrackFunnel.track(record, Apps.getAppContext().getString(
                    R.string.ad_stage_request), "2011|" + error_message, "");
            return;
        }
        WindRewardVideoAd windRewardVideoAd = new WindRewardVideoAd(new WindRewardAdRequest(
                adModel.getAdId(), null, null));
        // Stored before loadAd, so the record already holds the ad when a load callback arrives.
        record.ad = windRewardVideoAd;
        SigmobRewardVideoListener listener = new SigmobRewardVideoListener(this, adModel, record, config);
        windRewardVideoAd.setWindRewardVideoAdListener(listener);
        if (bidEnable) {
            // The floor is the model's minimum price cast to int, which truncates (12.9 becomes
            // 12), and the currency is set to CNY.
            windRewardVideoAd.setBidFloor((int) adModel.getMinPrice());
            windRewardVideoAd.setCurrency("CNY");
        }
        windRewardVideoAd.loadAd();
    }
}
