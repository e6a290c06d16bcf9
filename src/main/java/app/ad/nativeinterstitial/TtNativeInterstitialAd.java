/*
 * Wraps a TTNativeAd for the combine framework, deriving a download status from its interaction
 * type. On destroy, a bidding ad that did not win first reports a loss with a jittered price, then
 * the ad is destroyed and its reference cleared.
 */
package app.ad.nativeinterstitial;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.utils.CombineLog;
import com.albevo.combine.utils.RandomJitter;

import org.json.JSONObject;

public final class TtNativeInterstitialAd extends AbstractCombineAd<TTNativeAd> {

    public TtNativeInterstitialAd(AdModel adModel, String adUnitId, String sceneId, boolean isBidding, JSONObject bidEcpm, long expireTimestamp, boolean isCache) {
        super(adModel, adUnitId, sceneId, isBidding, bidEcpm, expireTimestamp, isCache);
    }

    // Maps the ad's interaction type to a download status (0 when there is no ad)
    @Override
    public final int getDownloadStatus(TTNativeAd o) {
        TTNativeAd ttNativeAd = o;
        if (ttNativeAd == null) {
            return 0;
        }
        // Types 2 and 3 both map to status 2 and type 4 maps to 1, so the result is not the raw
        // type; for example type 4 gives 1, and type 1 gives 0.
        switch (ttNativeAd.getInteractionType()) {
            case 2:
            case 3:
                return 2;
            case 4:
                return 1;
        }
        return 0;
    }

    @Override
    public final void onDestroy() {
        if (ad != null) {
            // 媒体竞败上报
            if (bidding && !winner) {
                // The reported price is this.price passed through RandomJitter.randomEnlarge, and
                // that same adjusted value is the one logged.
                double price = RandomJitter.randomEnlarge(this.price);
                ad.loss(price, null, null);
                CombineLog.logInfoOrError("tt native interstitial:" + price);
            }
            // Destroy and clearing happen for every non-null ad, whether or not a loss was
            // reported; the null check makes a repeated onDestroy a no-op.
            ad.destroy();
            ad = null;
        }
    }
}
