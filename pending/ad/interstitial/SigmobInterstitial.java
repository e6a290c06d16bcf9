package ad.interstitial;

import androidx.annotation.Nullable;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.config.ConfigManager;
import com.albevo.combine.core.base.fb_2;
import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.AdLifecycleCallbacks;
import com.albevo.combine.utils.b55;
import com.albevo.combine.utils.bjb1;
import com.albevo.combine.utils.k6_2;
import com.albevo.combine.view.IAdForceClose;
import com.albevo.combine.view.IAdUiExist;
import com.sigmob.windad.WindAdBiddingLossReason;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @description Sigmob插屏
 */
public final class SigmobInterstitial extends fb_2<WindNewInterstitialAd> implements IAdForceClose, IAdUiExist {

    /**
     * 曝光监听
     */
    public InterstitialAdExposureListener exposureListener;

    public final bjb1 lossHelper = new bjb1();
    public final AdConfigModel config;

    public SigmobInterstitial(long price,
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
     * Always 0; the Sigmob ad is not inspected.
     */
    @Override
    public int fb(WindNewInterstitialAd windNewInterstitialAd) {
        return 0;
    }

    /**
     * db0 is true only if the "sigmob" ad activity was finished. Tracking runs before onDestroy.
     */
    @Override
    public void forceClose(@Nullable Map<String, String> info) {
        boolean activityFinished = AdLifecycleCallbacks.getInstance().forceCloseAd(
                "sigmob");
        b55.bkk3("ad activity force close:" + activityFinished);
        this.db0 = activityFinished;
        TrackFunnel.trackForceClose(this);
        onDestroy();
    }

    @Override
    public AdConfigModel getConfig() {
        return this.config;
    }

    /**
     * Uses the same "sigmob" key as forceClose.
     */
    @Override
    public boolean isAdUiExist() {
        return AdLifecycleCallbacks.getInstance().isAdUiExist("sigmob");
    }

    @Override
    public void onDestroy() {
        // When d0 is set and k4 is not, the loss is reported once. Later calls find dbfc null and
        // skip it.
        if (dbfc != null) {
            // 竞价失败上报
            if (d0 && !k4) {
                float mPrice = k6_2.c5(bjb1);
                // The loss info carries the price, a fixed CNY currency, the low-price reason code
                // and the app id from ConfigManager. It is sent before destroy, because dbfc is
                // nulled right after.
                Map<String, Object> options = new HashMap<>();
                options.put("AUCTION_PRICE", mPrice);
                options.put("CURRENCY", "CNY");
                options.put("LOSS_REASON",
                        WindAdBiddingLossReason.LOSS_REASON_LOW_PRICE.getCode());
                options.put("ADN_ID",
                        ConfigManager.getInstance().getAppId());
                dbfc.sendLossNotificationWithInfo(options);
            }
            dbfc.destroy();
            dbfc = null;
        }
    }
}
