/*
 * Listener for a draw-ad load started by KsDrawLoader. It fills the KsFeedAd2 wrapper with price,
 * analysis data and the loaded ad, sets its succeed flag, and posts it to the loader's handler
 * with what 3. Every outcome also records a request-stage funnel event: error, empty result,
 * filter drop or success. Failures carry their text as the detail.
 */
package app.ad.nativeloader;

import androidx.annotation.Nullable;

import com.albevo.combine.R;
import com.albevo.combine.analysis.AnalysisFactory;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.xiaomi.push.AppHelpers;

import java.util.List;

import app.ad.feed.KsFeedAd2;
import text.TextBuilder;

public final class KsDrawLoadCallback implements KsLoadManager.DrawAdListener {
    public final AdModel adModel;
    public final KsDrawLoader loader;
    public final KsFeedAd2 feedAd;
    public final boolean unitPrice;
    public final AdConfigModel config;

    public KsDrawLoadCallback(KsDrawLoader loader, AdModel adModel, KsFeedAd2 feedAd, boolean unitPrice, AdConfigModel config) {
        this.loader = loader;
        this.adModel = adModel;
        this.feedAd = feedAd;
        this.unitPrice = unitPrice;
        this.config = config;
    }

    @Override
    public void onError(int code, String message) {
        // The code and message are logged with the ad id under the KsFeedDrawLoader tag before the
        // wrapper is marked failed and posted.
        StringBuilder builder = TextBuilder.ofCode(code, "load error-->code:", "\tmessage:", message, "\tadId:");
        TextBuilder.logWithAdId(adModel, builder, "KsFeedDrawLoader");
        feedAd.succeed = false;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, feedAd));
        TrackFunnel.track(feedAd, Apps.getAppContext().getString(R.string.ad_stage_request), AppHelpers.errorDetail(code, message), "");
    }

    @Override
    public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
        // A null list and an empty list are handled alike: the wrapper is marked failed and the
        // funnel detail is the empty-data string resource.
        if (list == null || list.isEmpty()) {
            String message = Apps.getAppContext().getString(R.string.error_single_request_data_empty);
            TextBuilder.logWithAdId(adModel, TextBuilder.concat("load error-->\tmessage:", message, "\tadId:"), "KsFeedDrawLoader");
            feedAd.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, feedAd));
            TrackFunnel.track(feedAd, Apps.getAppContext().getString(R.string.ad_stage_request), message, "");
            return;
        }
        // Only the first draw ad is used.
        KsDrawAd drawAd = list.get(0);
        // With unitPrice set, the price comes from the loaded ad's own eCPM; otherwise the price
        // configured on the AdModel is used.
        if (unitPrice) {
            feedAd.price = drawAd.getECPM();
        } else {
            feedAd.price = adModel.getPrice();
        }
        feedAd.analysisInfo = AnalysisFactory.create("ks").getInterstitialAnalysisModel(drawAd);
        // adId holds the interaction type as text, so an ad of type 2 gets adId "2".
        feedAd.adId = String.valueOf(drawAd.getInteractionType());
        feedAd.ad = drawAd;
        // map the interaction type to the category checked by the filter
        int filterType;
        // Types 1 and 2 keep their value and any other type becomes 0, so a type-5 ad is checked
        // as category 0.
        switch (drawAd.getInteractionType()) {
            case 1:
                filterType = 1;
                break;
            case 2:
                filterType = 2;
                break;
            default:
                filterType = 0;
                break;
        }
        // When isChanged reports true for this category against the config's filter type, the
        // loaded ad is still dropped, with "filter drop" as the detail. Otherwise the wrapper is
        // marked succeeded with an empty detail.
        if (loader.isChanged(filterType, config.getFilterType())) {
            feedAd.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, feedAd));
            TrackFunnel.track(feedAd, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
        } else {
            feedAd.succeed = true;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, feedAd));
            TrackFunnel.track(feedAd, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
        }
    }
}
