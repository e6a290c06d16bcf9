/*
 * Receives the JD feed SDK's load callbacks for one request and turns them into the shared result
 * message. On success it attaches the JADFeed object and price to the wrapper, runs the loader's
 * filter check, then posts message 3 and tracks the request stage. On failure it posts a failed
 * result with the SDK code and message as the reason. All state comes from the constructor and is
 * final, so each load gets its own listener.
 */
package ad.feed.loader;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.jd.ad.sdk.feed.JADFeed;
import com.jd.ad.sdk.feed.JADFeedListener;
import com.xiaomi.push.AppHelpers;

import ad.feed2.JdFeedAd;

/**
 * Listener given to JADFeed.loadAd by JadFeedLoader. The load result goes back as message 3 on the
 * loader's handler, with succeed telling success from failure.
 */
public final class JadFeedListener implements JADFeedListener {

    /**
     * Loader whose handler receives the result and whose isChanged decides filtering.
     */
    public final JadFeedLoader loader;
    public final AdModel adModel;
    public final JdFeedAd ad;
    public final JADFeed jadFeed;
    public final boolean isBidding;
    public final AdConfigModel adConfig;

    public JadFeedListener(JadFeedLoader loader, AdModel adModel, JdFeedAd ad, JADFeed jadFeed, boolean isBidding, AdConfigModel adConfig) {
        this.loader = loader;
        this.adModel = adModel;
        this.ad = ad;
        this.jadFeed = jadFeed;
        this.isBidding = isBidding;
        this.adConfig = adConfig;
    }

    @Override
    public void onLoadSuccess() {
        ad.ad = jadFeed;
        // Bidding takes the price from the SDK's extra info; otherwise the configured price is used.
        ad.price = isBidding ? jadFeed.getJADExtra().getPrice() : adModel.getPrice();
        // The action code given to the filter is always 0 here, so only the configured filter type
        // changes the outcome.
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
    public void onLoadFailure(int code, String message) {
        ad.succeed = false;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, ad));
        // The failure reason is built by AppHelpers.errorDetail from the SDK code and message.
        TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_request), AppHelpers.errorDetail(code, message), "");
    }
}
