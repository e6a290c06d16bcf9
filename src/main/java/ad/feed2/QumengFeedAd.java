/*
 * Wraps an IMultiAdObject and derives download status from its put type; teardown only clears the
 * reference.
 */
package ad.feed2;

import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.qumeng.advlib.core.IMultiAdObject;

import org.json.JSONObject;

public final class QumengFeedAd extends AbstractCombineAd<Object> {
    public QumengFeedAd(AdModel adModel, String requestHash, String singleHash, boolean preloadFlag, JSONObject extras, long timestamp, boolean bidding) {
        super(adModel, requestHash, singleHash, preloadFlag, extras, timestamp, bidding);
    }

    @Override
    public final void onDestroy() {
        this.ad = null;
    }

    @Override
    public final int getDownloadStatus(Object ad) {
        IMultiAdObject adObject = (IMultiAdObject) ad;
        if (adObject == null) {
            return 0;
        }
        // Only put type 2 returns 2; every other put type, including 0, returns 1, so 0 comes back
        // only for a null ad.
        if (adObject.getPutType() == 2) {
            return 2;
        }
        return 1;
    }
}
