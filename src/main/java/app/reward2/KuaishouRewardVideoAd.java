/*
 * Wraps a KsFullScreenVideoAd as a combine ad for mixed-reward placements. It holds its
 * AdConfigModel and an exposure listener that callers assign, and getDownloadStatus maps the SDK's
 * interaction type onto the combine layer's status codes.
 */
package app.reward2;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.kwad.sdk.api.KsFullScreenVideoAd;

import org.json.JSONObject;

/**
 * @desc 快手激励视频
 */
public final class KuaishouRewardVideoAd extends AbstractCombineAd<KsFullScreenVideoAd> {

    public MixRewardAdExposureListener exposureListener;
    public final AdConfigModel adConfigModel;

    public KuaishouRewardVideoAd(long loadTimeout, AdConfigModel adConfigModel, AdModel adModel, String pid, String dpid, JSONObject transitAbInfo, boolean isServer, boolean noSpread) {
        // Same argument reordering as the other wrappers: loadTimeout goes near the end of the
        // super call.
        super(adModel, pid, dpid, isServer, transitAbInfo, loadTimeout, noSpread);
        this.adConfigModel = adConfigModel;
    }

    @Override
    public final AdConfigModel getConfig() {
        return adConfigModel;
    }

    @Override
    public final int getDownloadStatus(KsFullScreenVideoAd o) {
        KsFullScreenVideoAd ad = o;
        if (ad == null) {
            return 0;
        }
        // Type 1 returns 1 and type 2 returns 2. A null ad or any other type, such as 3, returns
        // 0.
        int interactionType = ad.getInteractionType();

        if (interactionType == 1) {
            return 1;
        }
        if (interactionType == 2) {
            return 2;
        }

        return 0;
    }

    /**
     * Only drops the reference to ad; no SDK destroy call is made.
     */
    @Override
    public final void onDestroy() {
        ad = null;
    }
}
