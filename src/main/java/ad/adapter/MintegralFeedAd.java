/*
 * Wraps a Campaign for the combine layer and keeps, beside it, a native handler, a feed exposure
 * listener and an interstitial dialog as public fields. Download status is fixed, destroy only
 * drops the campaign reference, and a forced close dismisses the dialog when it is showing.
 */
package ad.adapter;

import androidx.annotation.Nullable;

import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.rdfeed.RdFeedExposureListener;
import com.albevo.combine.view.IAdForceClose;
import com.albevo.combine.view.ZalleRoDialog;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;

import java.util.Map;

import org.json.JSONObject;

public final class MintegralFeedAd extends AbstractCombineAd<Campaign> implements IAdForceClose {
    public MBNativeHandler nativeHandler;
    public RdFeedExposureListener exposureListener;
    public ZalleRoDialog interstitialDialog;

    public MintegralFeedAd(AdModel model, String adn, String adSceneId, boolean winner, JSONObject extra, long expiredTime, boolean bidding) {
        super(model, adn, adSceneId, winner, extra, expiredTime, bidding);
    }

    @Override
    public int getDownloadStatus(Campaign combineAd) {
        // Every campaign, null included, reports 0; the campaign is not inspected.
        return 0;
    }

    @Override
    public void onDestroy() {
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
