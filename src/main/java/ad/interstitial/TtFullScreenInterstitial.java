/*
 * Wraps a TTFullScreenVideoAd that shows in an activity registered with AdLifecycleCallbacks under
 * "ocean_engine", the key that both forceClose and isAdUiExist use. forceClose records whether the
 * registry finished that activity, tracks the close, then calls onDestroy. onDestroy reports a bid
 * loss when this ad bid and did not win, destroys the mediation manager while swallowing any
 * error, and clears both ad and the loader listener. getDownloadStatus maps the SDK interaction
 * type to 0, 1 or 2.
 */
package ad.interstitial;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.core.base.interstitial.loader.TtInteractionListener;
import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.AdLifecycleCallbacks;
import com.albevo.combine.utils.CombineLog;
import com.albevo.combine.utils.ActivityAdHelper;
import com.albevo.combine.utils.RandomJitter;
import com.albevo.combine.view.IAdForceClose;
import com.albevo.combine.view.IAdUiExist;

import java.util.Map;

import org.json.JSONObject;

/**
 * @description ocean engine全屏
 */
public final class TtFullScreenInterstitial extends AbstractCombineAd<TTFullScreenVideoAd> implements IAdForceClose, IAdUiExist {
    /**
     * loader
     */
    public TtInteractionListener loader;

    /**
     * 曝光监听
     */
    public InterstitialAdExposureListener exposureListener;

    public final ActivityAdHelper lossHelper = new ActivityAdHelper();

    public TtFullScreenInterstitial(long price,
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
    public int getDownloadStatus(TTFullScreenVideoAd ttFullScreenVideoAd) {
        // Example: interaction type 2 or 3 gives 2, type 4 gives 1, and any other type or a null
        // ad gives 0.
        int interactionType = 0;
        if (ttFullScreenVideoAd != null) {
            interactionType = ttFullScreenVideoAd.getInteractionType();
            switch (interactionType) {
                case 2:
                case 3:
                    return 2;
                case 4:
                    return 1;
            }
        }
        return 0;
    }

    /**
     * forceClosed is true only if the "ocean_engine" ad activity was actually finished. Tracking runs
     * before onDestroy, which clears ad.
     */
    @Override
    public void forceClose(@Nullable Map<String, String> info) {
        boolean activityFinished = AdLifecycleCallbacks.getInstance().forceCloseAd(
                "ocean_engine");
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
        // Uses the same "ocean_engine" key as forceClose, so the presence check and the close
        // refer to one activity.
        return AdLifecycleCallbacks.getInstance().isAdUiExist("ocean_engine");
    }

    /**
     * When bidding is set and winner is not, a loss is reported with the price from RandomJitter.randomEnlarge(price) before
     * the mediation manager is destroyed.
     */
    @Override
    public void onDestroy() {
        // 竞价失败上报
        if (ad != null) {
            if (bidding && !winner) {
                double randomPrice = RandomJitter.randomEnlarge(price);
                // Only the price is supplied; the other two loss arguments are passed as null.
                ad.loss(randomPrice, null, null);
                CombineLog.logDebug("tt interstitial :" + randomPrice);
            }
            // Errors from destroy are swallowed so that ad is still cleared. Because ad is
            // nulled, a second call does nothing.
            try {
                ad.getMediationManager().destroy();
            } catch (Throwable ignored) {
            }

            ad = null;
        }
        // Sits outside the ad check, so loader is cleared on every call, even when ad was already
        // null.
        if (loader != null) {
            loader = null;
        }
    }
}
