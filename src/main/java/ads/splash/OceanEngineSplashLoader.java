/*
 * Requests one splash ad through TTAdNative for the AdLoader base. The slot is sized from the
 * loader's width and height, and the result goes to a TtSplashLoadListener that also gets the
 * config's filter type and the returnOnLoaded flag. The request is issued on the calling thread,
 * and the model's launch timeout is passed with it.
 */
package ads.splash;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.utils.CombineLog;
import com.lanrenex.toolkits.android.screen.Screens;

import ad.base.AdLoader;
import elralin.TtSplashAdapter;

public final class OceanEngineSplashLoader extends AdLoader {

    public final int width;
    public final int height;
    public final String codeId;
    public long lastRequestTime;

    public OceanEngineSplashLoader(Context context, String scene, Handler handler, int width, int height, String codeId) {
        super(context, scene, null, handler);
        this.height = height;
        this.width = width;
        this.codeId = codeId;
    }

    @Override
    public final String getSdkName() {
        return "ocean_engine";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean returnOnLoaded, boolean biddingMode, AdConfigModel adConfig) {
        TtSplashAdapter ttAdWrapper = new TtSplashAdapter(startTime, adConfig, adModel, slotId, requestId, extra, returnOnLoaded, biddingMode);
        ttAdWrapper.config = adConfig;
        int filterType = adConfig.getFilterType();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        String adId = adModel.getAdId();
        CombineLog.logTaggedInfoOrError("TtSplashLoader", "request width height:" + width + "|" + height);
        // Image size is converted from dp to pixels while the express view size is passed
        // unchanged. Width 360 gives Screens.dip2px(360) for the image and 360 for the express
        // view.
        AdSlot adSlot =
                new AdSlot.Builder()
                        .setCodeId(adId)
                        .setAdCount(1)
                        .setImageAcceptedSize(Screens.dip2px(width), Screens.dip2px(height))
                        .setExpressViewAcceptedSize(width, height)
                        .setSupportDeepLink(true)
                        .setAdLoadType(TTAdLoadType.LOAD)
                        .build();
        // The model's launch timeout goes straight to loadSplashAd.
        int timeout = adModel.getLaunchAdTimeout();
        TtSplashLoadListener splashLoadListener = new TtSplashLoadListener(OceanEngineSplashLoader.this, ttAdWrapper, returnOnLoaded, adModel, filterType);
        ttAdNative.loadSplashAd(adSlot, splashLoadListener, timeout);
    }
}
