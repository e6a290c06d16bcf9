/*
 * Holds a loaded reward ad with its config for the combine layer, and derives a download status
 * from the ad's interaction type.
 */
package ad.reward;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.qumeng.advlib.core.IMultiAdObject;

import org.json.JSONObject;

public final class QumengRewardAdStock extends AbstractCombineAd<IMultiAdObject> {

    public QumengRewardAdStock(long loadTime, AdConfigModel adConfigModel, AdModel adModel, String sourceType, String requestId, JSONObject extras, boolean isBidding, boolean isPreload) {
        super(adModel, sourceType, requestId, isBidding, extras, loadTime, isPreload);
        this.config = adConfigModel;
    }

    @Override  // com.albevo.combine.core.base.AbstractCombineAd
    public final int getDownloadStatus(IMultiAdObject ad) {
        if(ad == null) {
            return 0;
        }

        // Interaction type 1 maps to 2 and type 2 maps to 1; any other type, or a null ad, yields
        // 0.
        switch(ad.getInteractionType()) {
            case 1: {
                return 2;
            }
            case 2: {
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
        // Only the reference is dropped; no SDK cleanup is called.
        this.ad = null;
    }
}
