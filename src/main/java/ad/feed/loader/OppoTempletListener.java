package ad.feed.loader;

import android.view.View;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.heytap.msp.mobad.api.ad.NativeTempletAd;
import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.xiaomi.push.AppHelpers;

import java.util.List;

import ad.feed2.TemplateFeedAd;

/**
 * Listener given to each NativeTempletAd that OppoFeedLoader creates. The load result goes back as
 * message 3 on the loader's handler, with succeed telling success from failure; templetAd is set
 * by the loader once the ad it listens to is built.
 */
public final class OppoTempletListener implements INativeTempletAdListener {

    public final OppoFeedLoader loader;
    public final AdModel adModel;
    public final TemplateFeedAd ad;
    public final boolean isBidding;
    public final AdConfigModel adConfig;
    public NativeTempletAd templetAd;

    public OppoTempletListener(OppoFeedLoader loader, AdModel adModel, TemplateFeedAd ad, boolean isBidding, AdConfigModel adConfig) {
        this.loader = loader;
        this.adModel = adModel;
        this.ad = ad;
        this.isBidding = isBidding;
        this.adConfig = adConfig;
    }

    @Override
    public void onAdSuccess(List<View> views) {
        ad.ad = templetAd;
        // Bidding takes the SDK's eCPM; otherwise the configured price is used.
        ad.price = isBidding ? templetAd.getECPM() : adModel.getPrice();
        if (loader.isChanged(0, adConfig.getFilterType())) {
            ad.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, ad));
            TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
            return;
        }
        ad.succeed = true;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, ad));
        TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
    }

    @Override
    public void onAdFailed(int code, String message) {
        ad.succeed = false;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, ad));
        TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_request), AppHelpers.errorDetail(code, message), "");
    }
}
