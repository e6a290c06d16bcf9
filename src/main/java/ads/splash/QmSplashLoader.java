/*
 * Requests one splash ad through AiClkAdManager. doLoad builds a QmAdInfo, copies slotId2 to it
 * for tracking and tracks the call-request stage when collection is enabled. It then builds an
 * AdRequestParam for the model's ad id with a QmAdLoadListener and invokes it. If no request
 * object is available, it reports a failure directly.
 */
package ads.splash;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdRequest;

import ad.base.AdLoader;
import elralin.QmAdInfo;

public final class QmSplashLoader extends AdLoader {
    /**
     * Copied onto each adapter and used as the tracking extra for request results.
     */
    public final String slotId2;

    public QmSplashLoader(Context context, String slotId, Handler handler, String slotId2) {
        super(context, slotId, null, handler);
        this.slotId2 = slotId2;
    }

    @Override
    public final String getSdkName() {
        return "qm";
    }

    @Override
    public final void doLoad(@NonNull AdModel model, boolean requestBidding, boolean bidBackMode, AdConfigModel adConfigModel) {
        QmAdInfo adapter = new QmAdInfo(startTime, adConfigModel, model, slotId, requestId, extra, requestBidding, bidBackMode);
        adapter.config = adConfigModel;
        adapter.slotId2 = slotId2;
        if (adConfigModel.isCollectionEnable()) {
            TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        // The listener is bound into the parameters, so load results come back through
        // QmAdLoadListener rather than here.
        AdRequestParam adRequestParams = new AdRequestParam.Builder()
                .adslotID(model.getAdId())
                .adType(6)
                .adLoadListener(new QmAdLoadListener(this, model, adapter, adConfigModel))
                .build();
        IMultiAdRequest multiAdRequest = AiClkAdManager.getInstance().createAdRequest();
        // A null request object means nothing is sent to the SDK: the handler gets message 3 with
        // succeed false, tracked as "qm splash error".
        if (multiAdRequest != null) {
            multiAdRequest.invokeADV(adRequestParams);
        } else {
            adapter.succeed = false;
            handler.sendMessage(handler.obtainMessage(3, adapter));
            TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_request), "qm splash error", slotId2);
        }
    }
}
