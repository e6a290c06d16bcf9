/*
 * Wraps a Tanx ITanxTableScreenExpressAd that shows in an activity tracked by AdLifecycleCallbacks
 * under the key "tanx". forceClose finishes that activity through the registry, stores whether it
 * did so in forceClosed, tracks the close and then calls onDestroy. isAdUiExist asks the same
 * registry. onDestroy only drops the reference to ad and calls nothing on it, and it leaves the
 * loader field as it is.
 */
package ad.interstitial;

import androidx.annotation.Nullable;

import com.alimm.tanx.core.ad.ad.template.rendering.table.screen.ITanxTableScreenExpressAd;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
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
 * @description tanx全屏
 */
public final class TanxInterstitial extends AbstractCombineAd<ITanxTableScreenExpressAd> implements IAdForceClose, IAdUiExist {
    /**
     * loader
     */
    public ITanxAdLoader loader;

    /**
     * 曝光监听
     */
    public InterstitialAdExposureListener exposureListener;

    public final ActivityAdHelper lossHelper = new ActivityAdHelper();

    public TanxInterstitial(long price,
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
    public int getDownloadStatus(ITanxTableScreenExpressAd expressAd) {
        // Always 0, whatever the ad.
        return 0;
    }

    /**
     * forceClosed is true only if the "tanx" ad activity was finished. The key must match isAdUiExist.
     * Tracking runs before onDestroy.
     */
    @Override
    public void forceClose(@Nullable Map<String, String> info) {
        boolean activityFinished = AdLifecycleCallbacks.getInstance().forceCloseAd(
                "tanx");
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
        // Shares the "tanx" key with forceClose; true while the registry still holds that
        // activity.
        return AdLifecycleCallbacks.getInstance().isAdUiExist("tanx");
    }

    @Override
    public void onDestroy() {
        // Logs and clears only when an ad is held, so a second call logs nothing.
        if (ad != null) {
            CombineLog.logDebug("tanx interstitial ad destroyed");
            ad = null;
        }
    }
}
