/*
 * Wraps an IKyFeedAd in the shared AbstractCombineAd base, reporting its download status and
 * dropping the ad reference on destroy.
 */
package ad.feed2;

import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.kyad.feed.IKyFeedAd;

import org.json.JSONObject;

public final class AlbevoFeedAd extends AbstractCombineAd<Object> {
    public AlbevoFeedAd(AdModel adModel, String requestHash, String singleHash, boolean preloadFlag, JSONObject extras, long timestamp, boolean bidding) {
        super(adModel, requestHash, singleHash, preloadFlag, extras, timestamp, bidding);
    }

    @Override
    public final void onDestroy() {
        // No SDK call is made here; clearing the reference is the whole teardown.
        this.ad = null;
    }

    @Override
    public final int getDownloadStatus(Object ad) {
        IKyFeedAd feedAd = (IKyFeedAd) ad;
        // A null ad and one whose isDownload() is false both yield 0; only an ad reporting
        // isDownload() true yields 1.
        if (feedAd == null || !feedAd.isDownload()) {
            return 0;
        }
        return 1;
    }
}
