package ad.feed.loader;

import android.view.View;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;

import ad.feed2.VivoFeedAd;

/**
 * Listener given to UnifiedVivoNativeExpressAd by VivoFeedLoader.loadVivoAd. The load result goes
 * back as message 3 on the loader's handler, with succeed telling success from failure; expressAd
 * is set by the loader once the ad it listens to is built.
 */
public final class VivoExpressListener implements UnifiedVivoNativeExpressAdListener {

    public final VivoFeedLoader loader;
    public final AdModel adModel;
    public final VivoFeedAd ad;
    public final boolean isBidding;
    public UnifiedVivoNativeExpressAd expressAd;

    public VivoExpressListener(VivoFeedLoader loader, AdModel adModel, VivoFeedAd ad, boolean isBidding) {
        this.loader = loader;
        this.adModel = adModel;
        this.ad = ad;
        this.isBidding = isBidding;
    }

    @Override
    public void onAdReady(View view) {
        ad.ad = expressAd;
        // With bidding the price is the SDK's; otherwise it is the configured price.
        ad.price = isBidding ? expressAd.getPrice() : adModel.getPrice();
        if (loader.isChanged(0, ad.config.getFilterType())) {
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
    public void onAdFailed(VivoAdError error) {
        ad.succeed = false;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, ad));
        TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_request), error.getCode() + "|" + error.getMsg(), "");
    }
}
