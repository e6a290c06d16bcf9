package ad.interstitial;

import androidx.annotation.Nullable;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.config.ConfigManager;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.AdLifecycleCallbacks;
import com.albevo.combine.utils.CombineLog;
import com.albevo.combine.utils.ActivityAdHelper;
import com.albevo.combine.utils.RandomJitter;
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
public final class SigmobInterstitial extends AbstractCombineAd<WindNewInterstitialAd> implements IAdForceClose, IAdUiExist {

    /**
     * 曝光监听
     */
    public InterstitialAdExposureListener exposureListener;

    public final ActivityAdHelper lossHelper = new ActivityAdHelper();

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
    public int getDownloadStatus(WindNewInterstitialAd windNewInterstitialAd) {
        return 0;
    }

    /**
     * forceClosed is true only if the "sigmob" ad activity was finished. Tracking runs before onDestroy.
     */
    @Override
    public void forceClose(@Nullable Map<String, String> info) {
        boolean activityFinished = AdLifecycleCallbacks.getInstance().forceCloseAd(
                "sigmob");
        CombineLog.logDebug("ad activity force close:" + activityFinished);
        this.forceClosed = activityFinished;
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
        // When bidding is set and winner is not, the loss is reported once. Later calls find ad null and
        // skip it.
        if (ad != null) {
            // 竞价失败上报
            if (bidding && !winner) {
                float mPrice = RandomJitter.randomEnlarge(price);
                // The loss info carries the price, a fixed CNY currency, the low-price reason code
                // and the app id from ConfigManager. It is sent before destroy, because ad is
                // nulled right after.
                Map<String, Object> options = new HashMap<>();
                options.put("AUCTION_PRICE", mPrice);
                options.put("CURRENCY", "CNY");
                options.put("LOSS_REASON",
                        WindAdBiddingLossReason.LOSS_REASON_LOW_PRICE.getCode());
                options.put("ADN_ID",
                        ConfigManager.getInstance().getAppId());
                ad.sendLossNotificationWithInfo(options);
            }
            ad.destroy();
            ad = null;
        }
    }
}
