/*
 * Wraps a TTFullScreenVideoAd as a combine ad. It holds its AdConfigModel plus three public hooks
 * that other code fills in: an exposure listener, a load callback and an interaction listener.
 * getDownloadStatus translates the SDK's interaction type into the combine layer's codes.
 */
package app.reward2;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;

import org.json.JSONObject;

import app.ad.oceanengine.TtFullScreenLoadListener;

/**
 * @desc 激励视频包装
 */
public final class ToutiaoRewardVideoAd extends AbstractCombineAd<TTFullScreenVideoAd> {

    public MixRewardAdExposureListener exposureListener;
    /**
     * This load listener is assigned from outside. Nothing in this class reads or calls it.
     */
    public TtFullScreenLoadListener loadCallback;

    /** The interaction listener the loader built; set on the ad when it is shown. */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener callback;
    public final AdConfigModel adConfigModel;

    public ToutiaoRewardVideoAd(long loadTimeout, AdConfigModel adConfigModel, AdModel adModel, String pid, String dpid, JSONObject transitAbInfo, boolean isServer, boolean noSpread) {
        super(adModel, pid, dpid, isServer, transitAbInfo, loadTimeout, noSpread);
        this.adConfigModel = adConfigModel;
    }

    @Override
    public final AdConfigModel getConfig() {
        return adConfigModel;
    }

    @Override
    public final int getDownloadStatus(TTFullScreenVideoAd o) {
        TTFullScreenVideoAd ad = o;
        if (ad == null) {
            return 0;
        }
        // Types 2 and 3 both return 2, and type 4 returns 1. A null ad or any other type, such as
        // 5, returns 0. These numbers differ from the Kuaishou wrapper's, where type 1 is the one
        // that returns 1.
        int interactionType = ad.getInteractionType();
        if (interactionType == 2 || interactionType == 3) {
            return 2;
        }
        if (interactionType == 4) {
            return 1;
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
