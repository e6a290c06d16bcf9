/*
 * Receives the result of one draw express ad request and turns it into a single outcome on the
 * loader's handler. Every path sets feedAd.succeed, sends message 3 and then tracks the request
 * stage. The tracking detail is empty on success and holds error text on failure. A successful
 * load fills feedAd's price, analysis info, id and SDK ad from the first ad in the list. The
 * loader's filter then decides whether the load counts as a success.
 */
package app.ad.nativeloader;

import androidx.annotation.Nullable;

import com.albevo.combine.R;
import com.albevo.combine.analysis.AnalysisFactory;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xiaomi.push.AppHelpers;

import java.util.List;

import app.ad.feed.TtFeedAd;
import text.TextBuilder;

/**
 * Reports every load outcome of an Ocean Engine draw ad to the loader's handler as message 3
 * carrying feedAd, with succeed set first.
 */
public final class OceanEngineDrawLoadCallback implements TTAdNative.NativeExpressAdListener {
    public final OceanEngineDrawLoader loader;
    public final AdModel adModel;
    public final TtFeedAd feedAd;
    public final boolean unitPrice;
    public final AdConfigModel config;

    public OceanEngineDrawLoadCallback(OceanEngineDrawLoader loader, AdModel adModel, TtFeedAd feedAd, boolean unitPrice, AdConfigModel config) {
        this.loader = loader;
        this.adModel = adModel;
        this.feedAd = feedAd;
        this.unitPrice = unitPrice;
        this.config = config;
    }

    @Override
    public void onError(int code, String message) {
        // The SDK's code and message are logged with the ad's id under the "TtFeedDrawLoader" tag.
        TextBuilder.logWithAdId(adModel, TextBuilder.ofCode(code, "load error-->code:", "\tmessage:", message, "\tadId:"), "TtFeedDrawLoader");
        // succeed is set before the message is queued, so the handler sees the final value.
        feedAd.succeed = false;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, feedAd));
        // The error detail tracked here is built from the SDK's code and message.
        TrackFunnel.track(feedAd, Apps.getAppContext().getString(R.string.ad_stage_request), AppHelpers.errorDetail(code, message), "");
    }

    @Override
    public void onNativeExpressAdLoad(@Nullable List<TTNativeExpressAd> list) {
        // A null or empty list counts as a failed request, tracked with the empty-data string.
        if (list == null || list.isEmpty()) {
            String message = Apps.getAppContext().getString(R.string.error_single_request_data_empty);
            TextBuilder.logWithAdId(adModel, TextBuilder.concat("load error-->\tmessage:", message, "\tadId:"), "TtFeedDrawLoader");
            feedAd.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, feedAd));
            TrackFunnel.track(feedAd, Apps.getAppContext().getString(R.string.ad_stage_request), message, "");
            return;
        }
        // Only the first ad is read; any further ones are ignored.
        TTNativeExpressAd drawAd = list.get(0);
        // With unitPrice the price is the "price" media extra, otherwise the configured price.
        if (unitPrice) {
            // A missing extras map and a non-numeric "price" both give 0. For example, an Integer
            // 120 becomes 120.0f.
            Object price = drawAd.getMediaExtraInfo() == null ? null : drawAd.getMediaExtraInfo().get("price");
            feedAd.price = price instanceof Number ? ((Number) price).floatValue() : 0f;
        } else {
            feedAd.price = adModel.getPrice();
        }
        feedAd.analysisInfo = AnalysisFactory.create(loader.getSdkName()).getFeedAnalysisModel(drawAd);
        // adId holds the interaction type as text, for example "4", not the slot's ad id.
        feedAd.adId = String.valueOf(drawAd.getInteractionType());
        feedAd.ad = drawAd;
        // Interaction types 2 and 3 (browser, landing page) filter as 2, 4 (download) as 1.
        int filterType;
        switch (drawAd.getInteractionType()) {
            case 2:
            case 3:
                filterType = 2;
                break;
            case 4:
                filterType = 1;
                break;
            // Any other interaction type filters as 0.
            default:
                filterType = 0;
                break;
        }
        // isChanged is given the ad's filter type and the configured one. When it returns true,
        // the loaded ad still stays on feedAd, but the load counts as failed and is tracked as
        // "filter drop".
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
