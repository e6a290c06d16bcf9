/*
 * Starts a Huawei reward ad load for one ad model. It builds the record, tracks the call stage
 * when collection is on, and hands both to a HuaweiRewardListener on a new RewardAdLoader. Results
 * arrive only through that listener, which posts them to this loader's handler.
 */
package ad.reward.loader;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;

import org.json.JSONObject;

import ad.base.AdLoader;
import ad.reward.HuaweiRewardAdStock;

public final class HuaweiRewardLoader extends AdLoader {
    public HuaweiRewardLoader(Context context, String slotId, JSONObject extra, Handler handler) {
        super(context, slotId, extra, handler);
    }

    @Override
    public final String getSdkName() {
        return "huawei";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean useEcpm, boolean bidEnable, AdConfigModel config) {
        HuaweiRewardAdStock record = new HuaweiRewardAdStock(startTime, config, adModel, slotId, requestId, extra, useEcpm, bidEnable);
        record.config = config;
        if (config.isCollectionEnable()) {
            TrackFunnel.track(record, Apps.getAppContext().getString(
                    R.string.ad_stage_call_request), "", "");
        }
        // The loader is asked for this one slot id, which is also the key the listener looks up in
        // the returned map.
        RewardAdLoader rewardAdLoader = new RewardAdLoader(context, new String[]{adModel.getAdId()});
        rewardAdLoader.setListener(new HuaweiRewardListener(this, adModel, record, config));
        // The listener is set before loading starts, so callbacks have a receiver.
        rewardAdLoader.loadAds(4, false);
    }
}
