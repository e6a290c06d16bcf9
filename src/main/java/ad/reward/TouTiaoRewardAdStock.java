/*
 * Holds a loaded reward video ad with its config for the combine layer, derives a download status
 * from its interaction type and tears down its mediation manager on destroy.
 */
package ad.reward;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.utils.CombineLog;

import org.json.JSONObject;

public final class TouTiaoRewardAdStock extends AbstractCombineAd<TTRewardVideoAd> {

    public TouTiaoRewardAdStock(long loadTime, AdConfigModel adConfigModel, AdModel adModel, String sourceType, String requestId, JSONObject extras, boolean isBidding, boolean isPreload) {
        super(adModel, sourceType, requestId, isBidding, extras, loadTime, isPreload);
        this.config = adConfigModel;
    }

    @Override  // com.albevo.combine.core.base.AbstractCombineAd
    public final int getDownloadStatus(TTRewardVideoAd ad) {
        if(ad == null) {
            return 0;
        }

        // Types 2 and 3 both map to 2 and type 4 maps to 1; any other type, or a null ad, gives 0.
        switch(ad.getInteractionType()) {
            case 2:
            case 3: {
                return 2;
            }
            case 4: {
                return 1;
            }
        }

        return 0;
    }

    @Override  // com.albevo.combine.core.base.AbstractCombineAd
    public final AdConfigModel getConfig() {
        return this.config;
    }

    @Override  // com.albevo.combine.core.base.AbstractCombineAd
    public final void onDestroy() {
        CombineLog.logTaggedInfo("CombineAdStock", "destroy:" + this);
        if(this.ad != null) {
            // Any throwable from the mediation teardown is swallowed, so the reference is still
            // cleared and destroy passes no error on.
            try {
                this.ad.getMediationManager().destroy();
            }
            catch(Throwable ignored) {
            }

            this.ad = null;
        }
    }
}
