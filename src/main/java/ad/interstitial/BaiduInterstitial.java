/*
 * Wraps a Baidu ExpressInterstitialAd that shows in its own activity, so closing it and checking
 * its presence go through AdLifecycleCallbacks under the key "baidu" rather than through the ad
 * object. forceClose asks that registry to finish the activity, stores whether it did in
 * forceClosed, tracks the close and then calls onDestroy. onDestroy destroys the SDK ad and clears
 * the reference. getDownloadStatus reports 0 whatever ad it is given.
 */
package ad.interstitial;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.AdLifecycleCallbacks;
import com.albevo.combine.utils.CombineLog;
import com.albevo.combine.utils.ActivityAdHelper;
import com.albevo.combine.view.IAdForceClose;
import com.albevo.combine.view.IAdUiExist;

import java.util.Map;

import org.json.JSONObject;

/**
 * @description bd全屏
 */
public final class BaiduInterstitial extends AbstractCombineAd<ExpressInterstitialAd> implements IAdForceClose, IAdUiExist {

    /**
     * 曝光监听
     */
    public InterstitialAdExposureListener exposureListener;

    public final ActivityAdHelper lossHelper = new ActivityAdHelper();

    public BaiduInterstitial(long price,
                               AdConfigModel config,
                               AdModel adModel,
                               String requestId,
                               String sceneId,
                               JSONObject requestExtra,
                               boolean present,
                               boolean bid
    ) {
        super(adModel, requestId, sceneId, present, requestExtra, price, bid);
        this.config = config;
    }

    @Override
    public int getDownloadStatus(ExpressInterstitialAd expressInterstitialAd) {
        // Always 0, for any ad and for null.
        return 0;
    }

    /**
     * forceClosed is true only if the "baidu" ad activity was finished. This key must match the one used
     * by isAdUiExist. Tracking runs before onDestroy.
     */
    @Override
    public void forceClose(@Nullable Map<String, String> info) {
        boolean activityFinished = AdLifecycleCallbacks.getInstance().forceCloseAd(
                "baidu");
        CombineLog.logDebug("ad activity force close:" + activityFinished);
        this.forceClosed = activityFinished;
        TrackFunnel.trackForceClose(this);
        onDestroy();
    }

    @Override
    public AdConfigModel getConfig() {
        return this.config;
    }

    @Override
    public boolean isAdUiExist() {
        // Uses the same "baidu" key as forceClose, so both refer to the same registered activity.
        return AdLifecycleCallbacks.getInstance().isAdUiExist("baidu");
    }

    @Override
    public void onDestroy() {
        // ad.destroy() runs before the reference is dropped, and the null check turns every later
        // call into a no-op.
        if (ad != null) {
            ad.destroy();
            CombineLog.logDebug("bd interstitial ad destroyed");
            ad = null;
        }
    }
}
