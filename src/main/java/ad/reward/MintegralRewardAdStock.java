/*
 * Holds a loaded reward video handler with its config for the combine layer; destroy clears the
 * handler's video and bitmap caches before dropping it.
 */
package ad.reward;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.mbridge.msdk.out.MBRewardVideoHandler;

import org.json.JSONObject;

public final class MintegralRewardAdStock extends AbstractCombineAd<MBRewardVideoHandler> {

    /**
     * Not touched inside this class.
     */
    public MixRewardAdExposureListener exposureListener;

    public MintegralRewardAdStock(long loadTime, AdConfigModel adConfigModel, AdModel adModel, String sourceType, String requestId, JSONObject extras, boolean isBidding, boolean isPreload) {
        super(adModel, sourceType, requestId, isBidding, extras, loadTime, isPreload);
        this.config = adConfigModel;
    }

    @Override  // com.albevo.combine.core.base.AbstractCombineAd
    public final int getDownloadStatus(MBRewardVideoHandler handler) {
        return 0;
    }

    @Override  // com.albevo.combine.core.base.AbstractCombineAd
    public final AdConfigModel getConfig() {
        return this.config;
    }

    @Override  // com.albevo.combine.core.base.AbstractCombineAd
    public final void onDestroy() {
        // The null check makes destroy idempotent: after the first call the caches are not cleared
        // again.
        if(this.ad != null) {
            // The caches are cleared while the handler is still referenced, since the reference is
            // dropped right after.
            this.ad.clearVideoCache();
            this.ad.clearBitmapCache();
            this.ad = null;
        }
    }
}
