/*
 * Wraps a UnifiedVivoNativeExpressAd with an exposure listener; teardown only drops the reference
 * with no SDK call, and download status is 0 for every input.
 */
package ad.feed2;

import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.feed.FeedExposureListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;

import org.json.JSONObject;

public final class VivoFeedAd extends AbstractCombineAd<UnifiedVivoNativeExpressAd> {
    public FeedExposureListener exposureListener;

    public VivoFeedAd(AdModel adModel, String requestHash, String singleHash, boolean preloadFlag, JSONObject extras, long timestamp, boolean bidding) {
        super(adModel, requestHash, singleHash, preloadFlag, extras, timestamp, bidding);
    }

    @Override
    public final void onDestroy() {
        if (this.ad != null) {
            this.ad = null;
        }
    }

    @Override
    public final int getDownloadStatus(UnifiedVivoNativeExpressAd expressAd) {
        // Null and non-null ads both give 0; the interaction details of the ad are not consulted.
        if (expressAd == null) {
            return 0;
        }
        return 0;
    }
}
