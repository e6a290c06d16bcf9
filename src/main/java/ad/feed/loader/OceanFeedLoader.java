/*
 * Requests one native express feed ad from the ocean-engine SDK and hands the result to an
 * OceanFeedListener. doLoad builds a ToutiaoExpressFeedAd record and tracks the call-request stage
 * when collection is enabled. It then builds an AdSlot with the ad model's id, one ad, deep-link
 * support, the requested size, and a load type chosen by isBidCache.
 */
package ad.feed.loader;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;

import org.json.JSONObject;

import ad.base.AdLoader;
import ad.feed2.ToutiaoExpressFeedAd;

public final class OceanFeedLoader extends AdLoader {

    /**
     * Passed to the SDK unconverted as the accepted express view size.
     */
    public final float expressWidth;
    public final float expressHeight;

    public OceanFeedLoader(Context context, String requestId, JSONObject extra, Handler handler, float width, float height) {
        super(context, requestId, extra, handler);
        this.expressWidth = width;
        this.expressHeight = height;
    }

    @Override
    public final String getSdkName() {
        return "ocean_engine";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean isBidCache, boolean pushHighAdPrice, AdConfigModel config) {
        ToutiaoExpressFeedAd adRecord = new ToutiaoExpressFeedAd(adModel, slotId, requestId, isBidCache, extra, startTime, pushHighAdPrice);
        adRecord.config = config;
        if (config.isCollectionEnable()) {
            TrackFunnel.track(adRecord, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        int filterType = config.getFilterType();
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative mTTAdNative = ttAdManager.createAdNative(context);
        // Holds the ad model's ad id, which is used as the slot code id.
        String appId = adModel.getAdId();
        // Bid-cache requests use the PRELOAD load type and all other requests use LOAD.
        AdSlot.Builder builder = new AdSlot.Builder()
                //广告槽位的id
                .setCodeId(appId)
                //支持跳转到第三方深链
                .setSupportDeepLink(true)
                //设置请求的广告数量
                .setAdCount(1)
                .setAdLoadType(isBidCache ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD);
        //广告期望模板渲染的view的大小
        builder.setExpressViewAcceptedSize(expressWidth, expressHeight);
        AdSlot adSlot = builder.build();
        // The listener's fourth argument receives pushHighAdPrice. The filter type was read from
        // config once, above.
        mTTAdNative.loadNativeExpressAd(adSlot, new OceanFeedListener(this, adModel, adRecord, pushHighAdPrice, filterType));
    }
}
