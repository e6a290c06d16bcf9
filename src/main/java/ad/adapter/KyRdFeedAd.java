/*
 * Wraps an IKyRdFeedAd for the combine layer, taking download status from the ad's download flag,
 * dropping the reference on destroy and dismissing its interstitial dialog when forced to close.
 */
package ad.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.kyad.rdfeed.IKyRdFeedAd;
import com.albevo.combine.view.IAdForceClose;
import com.albevo.combine.view.ZalleRoDialog;

import java.util.Map;

import org.json.JSONObject;

public final class KyRdFeedAd extends AbstractCombineAd<IKyRdFeedAd> implements IAdForceClose {

    public ViewGroup container;
    public ZalleRoDialog interstitialDialog;

    public KyRdFeedAd(AdModel model, String adn, String adSceneId, boolean winner, JSONObject extra, long expiredTime, boolean bidding) {
        super(model, adn, adSceneId, winner, extra, expiredTime, bidding);
    }

    @Override
    public int getDownloadStatus(IKyRdFeedAd combineAd) {
        // A null ad gives 0, a download ad gives 1, and any other ad gives 0.
        return combineAd == null ? 0 : (combineAd.isDownload() ? 1 : 0);
    }

    @Override
    public void onDestroy() {
        // Only the reference is cleared; no destroy call is made on the wrapped ad.
        if (null != ad) {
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
