/*
 * Wraps a Gromore GMInterstitialAd together with its config. It has no force close and no UI
 * check. onDestroy destroys the held ad and nulls it, so later calls do nothing, and
 * getDownloadStatus returns 0 for any ad.
 */
package ad.interstitial;

import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;

import org.json.JSONObject;

/**
 * Gromore
 */
public final class GromoreInterstitial extends AbstractCombineAd<GMInterstitialAd> {
    public GromoreInterstitial(long price,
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
    public int getDownloadStatus(GMInterstitialAd rewardAd) {
        // Always 0, for any ad and for null.
        return 0;
    }

    @Override
    public AdConfigModel getConfig() {
        return this.config;
    }

    @Override
    public void onDestroy() {
        // The guard makes destroy run at most once per held ad, since ad is nulled right after.
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }
}
