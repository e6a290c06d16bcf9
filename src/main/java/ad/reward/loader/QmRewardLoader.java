/*
 * Starts a Qumeng reward request for one ad model. doLoad builds the record and tracks the call
 * stage when collection is on. It then builds an AdRequestParam for the slot with a
 * QmAdLoadListener attached and invokes it through a request object from AiClkAdManager. The only
 * result this class posts to the handler is the failure when no request object is available.
 */
package ad.reward.loader;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdRequest;

import org.json.JSONObject;

import ad.base.AdLoader;
import ad.reward.QumengRewardAdStock;

public final class QmRewardLoader extends AdLoader {
    public QmRewardLoader(Context context, String slotId, JSONObject extra, Handler handler) {
        super(context, slotId, extra, handler);
    }

    @Override
    public final String getSdkName() {
        return "qm";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean useEcpm, boolean bidEnable, AdConfigModel config) {
        // Typed as AbstractCombineAd because only base fields such as config and succeed are set
        // here.
        AbstractCombineAd record = new QumengRewardAdStock(startTime, config, adModel, slotId, requestId, extra, useEcpm, bidEnable);
        record.config = config;
        if (config.isCollectionEnable()) {
            TrackFunnel.track(record, Apps.getAppContext().getString(
                    R.string.ad_stage_call_request), "", "");
        }
        // The listener attached here is a new QmAdLoadListener built with no reference to this
        // loader or the record.
        AdRequestParam adRequest = new AdRequestParam.Builder()
                .adslotID(adModel.getAdId())
                .adType(4)
                .adLoadListener(new QmAdLoadListener())
                .build();
        IMultiAdRequest multiAdRequest = AiClkAdManager.getInstance().createAdRequest();
        // A null request means nothing was sent, so the failure is reported at once instead of
        // through a callback.
        if (multiAdRequest != null) {
            multiAdRequest.invokeADV(adRequest);
        }
        else {
            record.succeed = false;
            handler.sendMessage(handler.obtainMessage(3, record));
            TrackFunnel.track(record, Apps.getAppContext().getString(
                    R.string.ad_stage_request), "qm reward error", "");
        }
    }
}
