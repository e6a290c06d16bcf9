package ad.interstitial;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.fb_2;
import com.albevo.combine.core.base.interstitial.loader.k6_2$fb;
import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.AdLifecycleCallbacks;
import com.albevo.combine.utils.b55;
import com.albevo.combine.utils.bjb1;
import com.albevo.combine.utils.k6_2;
import com.albevo.combine.view.IAdForceClose;
import com.albevo.combine.view.IAdUiExist;

import java.util.Map;

import org.json.JSONObject;

/**
 * @description ocean engine全屏
 */
public final class TtFullScreenInterstitial extends fb_2<TTFullScreenVideoAd> implements IAdForceClose, IAdUiExist {
    /**
     * loader
     */
    public k6_2$fb loader;

    /**
     * 曝光监听
     */
    public InterstitialAdExposureListener exposureListener;

    public final bjb1 lossHelper = new bjb1();
    public final AdConfigModel config;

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

    /**
     * Maps the TT interaction type to the combine code: 2 or 3 give 2, and 4 gives 1. A null ad or
     * any other type gives 0.
     */
    @Override
    public int fb(TTFullScreenVideoAd ttFullScreenVideoAd) {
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
     * db0 is true only if the "ocean_engine" ad activity was actually finished. Tracking runs
     * before onDestroy, which clears dbfc.
     */
    @Override
    public void forceClose(@Nullable Map<String, String> info) {
        boolean activityFinished = AdLifecycleCallbacks.getInstance().forceCloseAd(
                "ocean_engine");
        b55.bkk3("ad activity force close:" + activityFinished);
        this.db0 = activityFinished;
        TrackFunnel.trackForceClose(this);
        onDestroy();
    }

    @Override
    public AdConfigModel getConfig() {
        return this.config;
    }

    @Override
    public boolean isAdUiExist() {
        return AdLifecycleCallbacks.getInstance().isAdUiExist("ocean_engine");
    }

    /**
     * When d0 is set and k4 is not, a loss is reported with the price from k6_2.c5(bjb1) before
     * the mediation manager is destroyed.
     */
    @Override
    public void onDestroy() {
        // 竞价失败上报
        if (dbfc != null) {
            if (d0 && !k4) {
                double randomPrice = k6_2.c5(bjb1);
                dbfc.loss(randomPrice, null, null);
                b55.bkk3("tt interstitial :" + randomPrice);
            }
            // Errors from destroy are swallowed so that dbfc is still cleared. Because dbfc is
            // nulled, a second call does nothing.
            try {
                dbfc.getMediationManager().destroy();
            } catch (Throwable ignored) {
            }

            dbfc = null;
        }
        // loader is cleared too, so this object keeps no reference to it after destroy.
        if (loader != null) {
            loader = null;
        }
    }
}
