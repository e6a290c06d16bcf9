/*
 * Starts an asynchronous full-screen video load through the bytedance open ad SDK for one ad
 * model. It builds the result holder, optionally tracks the request stage, and configures a slot
 * for a single ad. It then hands the outcome to a TtFullScreenLoadListener, which posts back
 * through the loader's handler.
 */
package app.ad.oceanengine;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;

import org.json.JSONObject;

import ad.base.AdLoader;
import app.reward2.ToutiaoRewardVideoAd;

public final class OceanEngineFullScreenLoader extends AdLoader {

    public OceanEngineFullScreenLoader(Context context, String requestId, JSONObject delay, Handler handler) {
        super(context, requestId, delay, handler);
    }

    @Override
    public String getSdkName() {
        return "ocean_engine";
    }

    @Override
    public void doLoad(@NonNull AdModel adModel, boolean preload, boolean bidding, AdConfigModel adConfig) {

        // The holder created here is shared with the listener, which fills in the loaded ad, price
        // and success flag.
        ToutiaoRewardVideoAd adInfo = new ToutiaoRewardVideoAd(startTime, adConfig, adModel, slotId, requestId, extra, preload, bidding);

        // The request-stage funnel event is sent only when collection is enabled in the ad config.
        if (adConfig.isCollectionEnable()) {
            TrackFunnel.track(adInfo, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        // Read now so the listener can compare it with the category of the ad that comes back.
        int filterType = adConfig.getFilterType();

        // 异步请求广告
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        AdSlot.Builder mAdSlotBuilder = new AdSlot.Builder().
                setCodeId(adModel.getAdId()).
                setSupportDeepLink(true).
                setAdCount(1).
                setImageAcceptedSize(1080, 1920).
                setOrientation(1);

        // Preload requests are marked as such to the SDK; otherwise a normal load is requested.
        mAdSlotBuilder.setAdLoadType(preload? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD);
        mAdSlotBuilder.setExpressViewAcceptedSize(500, 500);

        AdSlot adSlot = mAdSlotBuilder.build();

        mTTAdNative.loadFullScreenVideoAd(adSlot, new TtFullScreenLoadListener(OceanEngineFullScreenLoader.this, adModel, adInfo, bidding, filterType));
    }
}
