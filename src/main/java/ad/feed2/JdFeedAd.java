/*
 * Wraps a JADFeed plus an exposure listener; teardown destroys the SDK object and clears the
 * field, and download status is 0 for any input.
 */
package ad.feed2;

import com.jd.ad.sdk.feed.JADFeed;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.feed.FeedExposureListener;

import org.json.JSONObject;

public final class JdFeedAd extends AbstractCombineAd<Object> {
    public FeedExposureListener exposureListener;

    public JdFeedAd(AdModel adModel, String requestHash, String singleHash, boolean preloadFlag, JSONObject extras, long timestamp, boolean bidding) {
        super(adModel, requestHash, singleHash, preloadFlag, extras, timestamp, bidding);
    }

    @Override
    public final void onDestroy() {
        JADFeed feed = (JADFeed) this.ad;
        // When the field is already null nothing runs, so a second onDestroy does nothing.
        if (feed != null) {
            feed.destroy();
            this.ad = null;
        }
    }

    @Override
    public final int getDownloadStatus(Object ad) {
        if (((JADFeed) ad) == null) {
            return 0;
        }
        return 0;
    }
}
