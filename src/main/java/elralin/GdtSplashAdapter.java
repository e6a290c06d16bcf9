/*
 * Wraps a SplashAD for the combine layer. It keeps the config it was built with, and it reports no
 * download state and no visible UI. On destroy, a bidding ad that did not win sends a loss notice
 * before the SDK reference is dropped.
 */
package elralin;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.splash.SplashAdExposureListener;
import com.albevo.combine.utils.CombineLog;
import com.albevo.combine.utils.RandomJitter;
import com.albevo.combine.view.IAdUiExist;
import com.qq.e.ads.splash.SplashAD;

import org.json.JSONObject;

public final class GdtSplashAdapter extends AbstractCombineAd<SplashAD> implements IAdUiExist {


    /**
     * getConfig returns this unchanged, and it is fixed at construction.
     */
    public final AdConfigModel config5;

    public GdtSplashAdapter(long delayTime, AdConfigModel config5, AdModel adModel, String sceneId, String sdkSourceId, JSONObject request, boolean isBiddingType, boolean preloadMaterial) {
        super(adModel, sceneId, sdkSourceId, isBiddingType, request, delayTime, preloadMaterial);

        this.config5 = config5;
    }


    @Override
    public int getDownloadStatus(SplashAD materialAd) {
        return 0;
    }


    @Override
    public AdConfigModel getConfig() {
        return config5;
    }


    @Override
    public boolean isAdUiExist() {
        // Logs, then reports false on every call whatever the ad's state.
        CombineLog.logDebug("广告界面不存在或不可见");
        return false;
    }

    @Override
    public void onDestroy() {
        if (ad != null) {
            // Only a bidding ad that lost reports here. Winners and non-bidding ads go straight to
            // clearing the reference.
            if (bidding && !winner) {
                // The cast truncates the jittered value toward zero, so for example 123.9 becomes
                // 123.
                int loss = (int) RandomJitter.randomEnlarge(this.price);
                ad.sendLossNotification(loss, 1, "");
                CombineLog.logInfoOrError("gdt splash loss:" + loss);
            }
            // This is cleared inside the null check, so a second onDestroy does nothing.
            ad = null;
        }
    }


    public SplashAdExposureListener exposureListener;

    public boolean enabled = true;

}
