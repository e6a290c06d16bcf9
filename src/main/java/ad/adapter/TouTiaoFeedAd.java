/*
 * Wraps a TTFeedAd for the combine layer. Download status comes from the ad's interaction type. On
 * destroy, an ad that lost a bid reports a jittered loss price to the SDK before it is destroyed.
 * A forced close dismisses the interstitial dialog if it is showing.
 */
package ad.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.utils.CombineLog;
import com.albevo.combine.utils.RandomJitter;
import com.albevo.combine.view.IAdForceClose;
import com.albevo.combine.view.ZalleRoDialog;

import java.util.Map;

import org.json.JSONObject;

public final class TouTiaoFeedAd extends AbstractCombineAd<TTFeedAd> implements IAdForceClose {

    public ViewGroup container;
    public ZalleRoDialog interstitialDialog;

    public TouTiaoFeedAd(AdModel model, String adn, String adSceneId, boolean winner, JSONObject extra, long expiredTime, boolean bidding) {
        super(model, adn, adSceneId, winner, extra, expiredTime, bidding);
    }

    @Override
    public int getDownloadStatus(TTFeedAd combineAd) {
        if (null != combineAd) {
            int interactionType = combineAd.getInteractionType();
            // Interaction types 2 and 3 give 2 and type 4 gives 1, while any other type or a null
            // ad gives 0; for example, type 4 returns 1.
            switch (interactionType) {
                default:
                    return 0;
                case 2:
                case 3:
                    return 2;
                case 4:
                    return 1;
            }
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        if (null != ad) {
            if (bidding && !winner) {
                // The jittered price is passed as a double with no truncation, and the loss must
                // be sent before destroy releases the ad.
                double lose = RandomJitter.randomEnlarge(price);
                ad.loss(lose, null, null);
                CombineLog.logDebug("tt native feed lose:" + lose);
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
