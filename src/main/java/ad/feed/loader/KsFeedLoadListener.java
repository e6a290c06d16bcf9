/*
 * Handles the result of one feed request for a KsFeedLoader. Every outcome sets succeed on the
 * KuaishouFeedAd, sends it to the loader's handler as message 3 and tracks the request stage in
 * the funnel. On success the first returned ad is stored with its price, analysis model and
 * interaction type, unless the loader's filter rejects the mapped type.
 */
package ad.feed.loader;

import androidx.annotation.Nullable;

import com.albevo.combine.R;
import com.albevo.combine.analysis.AnalysisFactory;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.lanrenex.toolkits.java.Collections;
import com.xiaomi.push.AppHelpers;

import ad.feed2.KuaishouFeedAd;
import text.TextBuilder;

import java.util.List;

public final class KsFeedLoadListener implements KsLoadManager.FeedAdListener {

    public final KsFeedLoader loader;
    public final AdModel adModel;
    public final KuaishouFeedAd adLoadRequest;
    /**
     * When true, the price comes from the ad's eCPM; otherwise it comes from the configured
     * AdModel price.
     */
    public final boolean useEcpm;
    public final AdConfigModel filterConfig;

    public KsFeedLoadListener(KsFeedLoader loader, AdModel adModel, KuaishouFeedAd adLoadRequest, boolean useEcpm, AdConfigModel filterConfig) {
        this.loader = loader;
        this.adModel = adModel;
        this.adLoadRequest = adLoadRequest;
        this.useEcpm = useEcpm;
        this.filterConfig = filterConfig;
    }

    @Override
    public void onError(int code, String message) {
        // On error the request is logged with the model's ad id, marked failed, sent to the
        // handler and tracked with the detail from AppHelpers.errorDetail.
        StringBuilder info = TextBuilder.ofCode(code, "load error-->code:", "\tmessage:", message, "\tadId:");
        TextBuilder.logWithAdId(adModel, info, "KsFeedLoader");
        adLoadRequest.succeed = false;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, adLoadRequest));
        String detail = AppHelpers.errorDetail(code, message);
        TrackFunnel.track(adLoadRequest, Apps.getAppContext().getString(R.string.ad_stage_request), detail, "");
    }

    @Override
    public void onFeedAdLoad(@Nullable List<KsFeedAd> ksFeedAds) {
        if (Collections.isNotEmpty(ksFeedAds)) {
            // Only the first ad is used; any further ads in the list are ignored.
            KsFeedAd feedAd = ksFeedAds.get(0);
            if (useEcpm) {
                adLoadRequest.price = feedAd.getECPM();
            } else {
                adLoadRequest.price = adModel.getPrice();
            }
            adLoadRequest.ad = feedAd;
            adLoadRequest.analysisInfo = AnalysisFactory.create("ks").getFeedAnalysisModel(feedAd);
            // adId holds the interaction type as text, e.g. type 2 gives "2".
            adLoadRequest.adId = Integer.toString(feedAd.getInteractionType());

            // 按交互类型映射过滤类别
            int imageType = 0;
            // Types 1 and 2 keep their value as the image type, and any other type maps to 0, e.g.
            // 3 gives 0.
            switch (feedAd.getInteractionType()) {
                case 1:
                    imageType = 1;
                    break;
                case 2:
                    imageType = 2;
                    break;
            }
            // When isChanged matches the mapped type against the configured filter type, the ad is
            // dropped. It is marked failed, still sent as message 3, and tracked as "filter drop".
            if (loader.isChanged(imageType, filterConfig.getFilterType())) {
                adLoadRequest.succeed = false;
                loader.handler.sendMessage(loader.handler.obtainMessage(3, adLoadRequest));
                TrackFunnel.track(adLoadRequest, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
                return;
            }

            adLoadRequest.succeed = true;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, adLoadRequest));
            TrackFunnel.track(adLoadRequest, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
        } else {
            // An empty result is logged, marked failed and tracked, with the empty-data string
            // resource as the detail.
            String message = Apps.getAppContext().getString(R.string.error_single_request_data_empty);
            StringBuilder messageDesc = TextBuilder.concat("load error-->\tmessage:", message, "\tadId:");
            TextBuilder.logWithAdId(adModel, messageDesc, "KsFeedLoader");
            adLoadRequest.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, adLoadRequest));
            TrackFunnel.track(adLoadRequest, Apps.getAppContext().getString(R.string.ad_stage_request), message, "");
        }
    }
}
