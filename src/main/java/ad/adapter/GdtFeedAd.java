/*
 * Wraps a NativeUnifiedADData feed ad for the combine layer. On destroy it first tells the SDK
 * about a lost bid when this ad took part in bidding and did not win, then releases the SDK ad. A
 * forced close dismisses the interstitial dialog if it is showing.
 */
package ad.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.utils.CombineLog;
import com.albevo.combine.utils.RandomJitter;
import com.albevo.combine.view.IAdForceClose;
import com.albevo.combine.view.ZalleRoDialog;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.Map;

import org.json.JSONObject;

public final class GdtFeedAd extends AbstractCombineAd<NativeUnifiedADData> implements IAdForceClose {

    public ViewGroup container;
    public ZalleRoDialog interstitialDialog;

    public GdtFeedAd(AdModel model, String adn, String adSceneId, boolean winner, JSONObject extra, long expiredTime, boolean bidding) {
        super(model, adn, adSceneId, winner, extra, expiredTime, bidding);
    }

    @Override
    public int getDownloadStatus(NativeUnifiedADData combineAd) {
        // App ads give 1 and all others give 0; the argument must be non-null.
        return combineAd.isAppAd() ? 1 : 0;
    }

    @Override
    public void onDestroy() {
        if (null != ad) {
            if (bidding && !winner) {
                // The loss price is the jittered price cast to int, so any fraction is dropped,
                // for example 123.7 becomes 123; it is sent before destroy, while the SDK ad still
                // exists.
                int lose = (int) RandomJitter.randomEnlarge(price);
                ad.sendLossNotification(lose, 1, "");
                CombineLog.logDebug("gdt native feed loss:" + lose);
            }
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
