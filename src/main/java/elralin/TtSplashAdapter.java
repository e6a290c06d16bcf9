/*
 * Adapts a CSJSplashAd to the combine base, mapping its interaction type to a download status and
 * keeping a fixed config. On destroy, a bidding ad that lost reports a jittered price through the
 * SDK's loss call. The mediation manager is then torn down and the reference dropped.
 */
package elralin;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.splash.SplashAdExposureListener;
import com.albevo.combine.utils.CombineLog;
import com.albevo.combine.utils.RandomJitter;
import com.albevo.combine.view.IAdUiExist;

import org.json.JSONObject;

public final class TtSplashAdapter extends AbstractCombineAd<CSJSplashAd> implements IAdUiExist {

    public final AdConfigModel config9;

    public TtSplashAdapter(long delayTime, AdConfigModel config9, AdModel adModel, String sceneId, String sdkSourceId, JSONObject request, boolean isBiddingType, boolean preloadMaterial) {
        super(adModel, sceneId, sdkSourceId, isBiddingType, request, delayTime, preloadMaterial);

        this.config9 = config9;
    }

    public SplashAdExposureListener exposureListener;

    @Override
    public int getDownloadStatus(CSJSplashAd materialAd) {
        if (null != materialAd) {
            // Type 4 maps to 1, and types 2 and 3 map to 2. Any other type, or a null ad, falls
            // through to 0.
            switch (materialAd.getInteractionType()) {
                case 4:
                    // 当前类型为下载类型广告
                    return 1;

                case 2:
                case 3:
                    // 当前类型为非下载类型广告
                    return 2;
            }
        }
        return 0;
    }

    @Override
    public AdConfigModel getConfig() {
        return config9;
    }


    @Override
    public boolean isAdUiExist() {
        // Logs, then reports false on every call.
        CombineLog.logDebug("广告界面不存在或不可见");
        return false;
    }


    @Override
    public void onDestroy() {
        if (ad != null) {
            if (bidding && !winner) {
                double price1 = RandomJitter.randomEnlarge(this.price);
                // Passes the jittered value unrounded, with the other two arguments null.
                ad.loss(price1, null, null);
                CombineLog.logInfoOrError("tt splash lose:" + price1);
            }
            // Any Throwable from the mediation teardown is swallowed, so the reference below is
            // still cleared.
            try {
                ad.getMediationManager().destroy();
            } catch (Throwable ignore) {
            }
            ad = null;
        }
    }


}
