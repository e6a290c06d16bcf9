/*
 * Holds a TTNativeExpressAd with its View; on destroy a bidding ad that did not win reports and
 * logs a loss before the ad is destroyed, and download status comes from the interaction type.
 */
package ad.feed2;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.utils.CombineLog;
import com.albevo.combine.utils.RandomJitter;

import org.json.JSONObject;

public final class ToutiaoExpressFeedAd extends AbstractCombineAd<TTNativeExpressAd> {
    public View view;

    public ToutiaoExpressFeedAd(AdModel adModel, String requestHash, String singleHash, boolean preloadFlag, JSONObject extras, long timestamp, boolean bidding) {
        super(adModel, requestHash, singleHash, preloadFlag, extras, timestamp, bidding);
    }

    @Override
    public final void onDestroy() {
        if (this.ad != null) {
            if (this.bidding && !this.winner) {
                double adOnLose = RandomJitter.randomEnlarge(this.price);
                // loss receives the value randomEnlarge returns for this.price, with null for both
                // remaining arguments.
                this.ad.loss(adOnLose, null, null);
                CombineLog.logInfoOrError("tt feed lose:" + adOnLose);
            }
            this.ad.destroy();
            this.ad = null;
        }
    }

    @Override
    public final int getDownloadStatus(TTNativeExpressAd expressAd) {
        if (expressAd == null) {
            return 0;
        }
        int interactionType = expressAd.getInteractionType();
        // Interaction types 2 and 3 map to 2, type 4 maps to 1, and anything else, such as 5, maps
        // to 0.
        if (interactionType == 2 || interactionType == 3) {
            return 2;
        }
        if (interactionType == 4) {
            return 1;
        }
        return 0;
    }
}
