package ad.reward.loader;

import android.content.Context;
import android.os.Handler;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.albevo.combine.AdManager;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.config.ConfigManager;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.MainHandler;
import com.albevo.player.services.base.Apps;
import com.mbridge.msdk.out.MBRewardVideoHandler;

import java.util.Objects;

import org.json.JSONObject;

import ad.base.AdLoader;
import ad.reward.MintegralRewardAdStock;

public final class MintegralRewardLoader extends AdLoader {
    public MintegralRewardLoader(Context context, String slotId, JSONObject extra, Handler handler) {
        super(context, slotId, extra, handler);
    }

    @Override
    public final void initSdkIfNeeded() {
        // The "Mintegral" entry is a Pair of two strings, passed in order to initMintegral. A
        // missing entry throws NullPointerException here, before the SDK is touched.
        Pair config = (Pair) ConfigManager.getInstance().getThirdSdk().get("Mintegral");
        Objects.requireNonNull(config);
        AdManager.getInstance().initMintegral((String) config.first, (String) config.second);
    }

    @Override
    public final String getSdkName() {
        return "Mintegral";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean useEcpm, boolean bidEnable, AdConfigModel config) {
        // The Mintegral request is started on the main thread.
        MainHandler.mainHandler.post(new RewardLoadTask(this, adModel, useEcpm, bidEnable, config, 0));
    }

    /**
     * Reached on the main thread through RewardLoadTask action 0.
     */
    public final void loadRewardAd(AdModel adModel, boolean useEcpm, boolean bidEnable,
                              AdConfigModel config) {
        MintegralRewardAdStock record = new MintegralRewardAdStock(
                startTime, config, adModel, slotId, requestId, extra, useEcpm, bidEnable);
        record.config = config;
        if (config.isCollectionEnable()) {
            TrackFunnel.track(record, Apps.getAppContext().getString(
                    R.string.ad_stage_call_request), "", "");
        }
        // The ad id holds the placement id and the unit id, separated by "-".
        String[] ids = adModel.getAdId().split("-");
        // The id needs exactly one dash. For example, "a-b-c" gives three parts, and "a-" gives
        // one because split drops trailing empty strings. This path answers the handler with a
        // failed result, tracks it, and makes no request.
        if (ids.length != 2) {
            record.succeed = false;
            handler.sendMessage(handler.obtainMessage(3, record));
            TrackFunnel.track(record, Apps.getAppContext().getString(
                    R.string.ad_stage_call_request), "ad id null", "");
            return;
        }
        MBRewardVideoHandler rewardVideoHandler = new MBRewardVideoHandler(ids[0], ids[1]);
        record.ad = rewardVideoHandler;
        MintegralRewardVideoListener listener = new MintegralRewardVideoListener(this, adModel, record, config);
        rewardVideoHandler.setRewardVideoListener(listener);
        rewardVideoHandler.load();
    }
}
