/*
 * Requests one Ocean Engine (CSJ) reward video for the model's ad id through TTAdNative and fills
 * a TouTiaoRewardAdStock. Only the two load callbacks are handled. An error marks the record
 * failed. A load stores the ad, price and interaction type, runs the filter check and marks the
 * record failed or succeeded. Either way the record goes to the handler as message 3 and the
 * request stage is tracked. The call stage is tracked first, only when collection is enabled.
 */
package ad.reward.loader;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.json.JSONObject;

import ad.base.AdLoader;
import ad.reward.TouTiaoRewardAdStock;
import text.TextBuilder;

/**
 * Loads one Ocean Engine (CSJ) reward video into a TouTiaoRewardAdStock; the result is posted to
 * the handler as message 3.
 */
public final class OceanEngineRewardLoader extends AdLoader {

    public OceanEngineRewardLoader(Context context, String slotId, JSONObject extra, Handler handler) {
        super(context, slotId, extra, handler);
    }

    @Override
    public final String getSdkName() {
        return "ocean_engine";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean useEcpm, boolean bidEnable, AdConfigModel config) {
        TouTiaoRewardAdStock record = new TouTiaoRewardAdStock(startTime, config, adModel, slotId, requestId, extra, useEcpm, bidEnable);
        if (config.isCollectionEnable()) {
            TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        // The slot asks for a single ad for the model's ad id, with deep links supported and
        // orientation passed as 1.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adModel.getAdId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setOrientation(1)
                .build();
        // A new TTAdNative is created from TTAdSdk's manager for each load.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                TextBuilder.logWithAdId(adModel, TextBuilder.ofCode(code, "load error-->code:", "\tmessage:", message, "\tadId:"), "TtRewardLoader");
                record.succeed = false;
                handler.sendMessage(handler.obtainMessage(3, record));
                // The funnel detail joins code and message with "|", so code 20001 with "no ad"
                // gives "20001|no ad".
                TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request), code + "|" + message, "");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                CombineLog.logTaggedInfo("TtRewardLoader", TextBuilder.appendAdId(adModel, TextBuilder.create("load succeed-->\tadId:"), "\tspendTime->")
                        .append(SystemClock.elapsedRealtime() - startTime).toString());
                record.ad = ad;
                // With bidding the price is the "price" the SDK reports; otherwise the configured price.
                Object price = ad.getMediaExtraInfo().get("price");
                // A missing or non-numeric price falls back to the configured one. A Double 12.5
                // becomes 12.5f, while a String "12.5" is ignored.
                record.price = bidEnable && price instanceof Number ? ((Number) price).floatValue() : adModel.getPrice();
                // adId is set to the interaction type as text, so type 4 becomes "4".
                record.adId = String.valueOf(ad.getInteractionType());
                // The ad's interaction type is what the filter check tests against the config's
                // filter type.
                if (isChanged(ad.getInteractionType(), config.getFilterType())) {
                    record.succeed = false;
                    handler.sendMessage(handler.obtainMessage(3, record));
                    TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
                    return;
                }
                record.succeed = true;
                handler.sendMessage(handler.obtainMessage(3, record));
                TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
            }
        });
    }
}
