/*
 * Wraps an IMultiAdObject for the combine layer, deriving download status from its put type,
 * dropping the reference on destroy and dismissing its interstitial dialog when forced to close.
 */
package ad.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.view.IAdForceClose;
import com.albevo.combine.view.ZalleRoDialog;
import com.qumeng.advlib.core.IMultiAdObject;

import java.util.Map;

import org.json.JSONObject;

public final class QumengFeedAd extends AbstractCombineAd<IMultiAdObject> implements IAdForceClose {
    public ViewGroup container;
    public ZalleRoDialog interstitialDialog;

    public QumengFeedAd(AdModel model, String adn, String adSceneId, boolean winner, JSONObject extra, long expiredTime, boolean bidding) {
        super(model, adn, adSceneId, winner, extra, expiredTime, bidding);
    }

    @Override
    public int getDownloadStatus(IMultiAdObject combineAd) {
        if (combineAd != null) {
            // Put type 2 gives 2 and every other put type gives 1, so only a null object yields 0;
            // for example, put type 1 returns 1.
            int putType = combineAd.getPutType();
            if (putType == 2) {
                return 2;
            } else {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        // Clears the reference without calling into the SDK object.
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
