/*
 * Wraps a NativeAdData feed ad for the combine layer, taking download status from the ad's
 * download flag, destroying the SDK ad on teardown and dismissing its interstitial dialog when
 * forced to close.
 */
package ad.adapter;

import androidx.annotation.Nullable;

import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.view.IAdForceClose;
import com.albevo.combine.view.ZalleRoDialog;
import com.galtedor.adsdk.nativ.NativeAdData;

import java.util.Map;

import org.json.JSONObject;

public final class GaltedorFeedAd extends AbstractCombineAd<NativeAdData> implements IAdForceClose {

    public ZalleRoDialog interstitialDialog;

    public GaltedorFeedAd(AdModel model, String adn, String adSceneId, boolean winner, JSONObject extra, long expiredTime, boolean bidding) {
        super(model, adn, adSceneId, winner, extra, expiredTime, bidding);
    }

    @Override
    public int getDownloadStatus(NativeAdData combineAd) {
        // A download-type ad gives 1 and any other ad gives 0; the argument must be non-null
        // because it is read directly.
        return combineAd.isDownloadType() ? 1 : 0;
    }

    @Override
    public void onDestroy() {
        // The SDK ad is destroyed before the reference is cleared, so a second call finds null and
        // does nothing.
        if (null != ad) {
            ad.destroy();
            ad = null;
        }
    }

    @Override
    public void forceClose(@Nullable Map<String, String> mutedReason) {
        if (interstitialDialog != null && interstitialDialog.isShowing()) {
            interstitialDialog.dismiss();
        }
    }
}
