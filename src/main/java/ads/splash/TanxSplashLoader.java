/*
 * Requests a splash ad through TanxSdk. doLoad builds an AdLoaderHolder and tracks the
 * call-request stage when collection is enabled. It then creates an ad loader for the context,
 * stores it on the holder and calls loadSplashAd with a one-ad slot for the model's ad id, a
 * TanxSplashListener and the model's launch timeout.
 */
package ads.splash;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.ui.TanxSdk;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;

import ad.base.AdLoader;
import elralin.AdLoaderHolder;

public final class TanxSplashLoader extends AdLoader {
    public TanxSplashLoader(Context context, String slotId, Handler handler) {
        super(context, slotId, null, handler);
    }

    @Override
    public final String getSdkName() {
        return "tanx";
    }

    @Override
    public final void doLoad(@NonNull AdModel model, boolean requestBidding, boolean bidBackMode, AdConfigModel adConfigModel) {
        AdLoaderHolder adapter = new AdLoaderHolder(startTime, adConfigModel, model, slotId, requestId, extra, requestBidding, bidBackMode);
        adapter.config = adConfigModel;
        if (adConfigModel.isCollectionEnable()) {
            TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        // One ad is requested. The loader is kept on the holder before loadSplashAd runs, so the
        // holder keeps a reference to it for the request.
        TanxAdSlot adSlot = new TanxAdSlot.Builder()
                .adCount(1)
                .pid(model.getAdId())
                .build();
        (adapter.adLoader = TanxSdk.getSDKManager().createAdLoader(context))
                .loadSplashAd(adSlot, new TanxSplashListener(this, adapter, bidBackMode, model, adConfigModel), model.getLaunchAdTimeout());
    }
}
