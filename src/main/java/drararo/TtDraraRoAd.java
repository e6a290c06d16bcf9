/*
 * Wraps a CSJ draw feed ad for the combine framework. It maps the ad's interaction type to a
 * download status and releases the SDK ad on destroy, reporting a bid loss first when it bid and
 * did not win.
 */
package drararo;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.utils.CombineLog;
import com.albevo.combine.utils.RandomJitter;

public final class TtDraraRoAd extends AbstractCombineAd<TTDrawFeedAd> {

    @Override
    public final int getDownloadStatus(TTDrawFeedAd o) {
        TTDrawFeedAd ttDraraRoAd = o;
        if (null != ttDraraRoAd) {
            // Interaction types 2 and 3 give 2 and type 4 gives 1. Any other type, or a null ad,
            // gives 0.
            if (ttDraraRoAd.getInteractionType() == 2) {
                return 2;
            } else if (ttDraraRoAd.getInteractionType() == 3) {
                return 2;
            } else if (ttDraraRoAd.getInteractionType() == 4) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public final void onDestroy() {
        if (null != ad) {
            // A losing bidder reports the loss with the price passed through
            // RandomJitter.randomEnlarge, and logs that value.
            if (bidding && !winner) {
                double randomEnlarge = com.albevo.combine.utils.RandomJitter.randomEnlarge(price);
                ad.loss(randomEnlarge, null, null);
                com.albevo.combine.utils.CombineLog.logInfoOrError("tt native feed lose:" + randomEnlarge);
            }
            ad.destroy();
            // Clearing the reference makes a repeated onDestroy skip both the loss report and
            // destroy.
            ad = null;
        }
    }

    protected TtDraraRoAd() {
        super(null, null, null, false, null, 0L, false);
    }
}
