/*
 * Wraps a NativeTempletAd with an exposure listener; teardown destroys it and clears the field,
 * and download status is 0 for every input.
 */
package ad.feed2;

import com.heytap.msp.mobad.api.ad.NativeTempletAd;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.feed.FeedExposureListener;

import org.json.JSONObject;

public final class TemplateFeedAd extends AbstractCombineAd<Object> {
    public FeedExposureListener exposureListener;

    public TemplateFeedAd(AdModel adModel, String requestHash, String singleHash, boolean preloadFlag, JSONObject extras, long timestamp, boolean bidding) {
        super(adModel, requestHash, singleHash, preloadFlag, extras, timestamp, bidding);
    }

    @Override
    public final void onDestroy() {
        NativeTempletAd nativeTempletAd = (NativeTempletAd) this.ad;
        if (nativeTempletAd != null) {
            nativeTempletAd.destroyAd();
        }
        // Cleared whether or not an ad was present, so a later onDestroy finds null and skips
        // destroyAd.
        this.ad = null;
    }

    @Override
    public final int getDownloadStatus(Object ad) {
        if (((NativeTempletAd) ad) == null) {
            return 0;
        }
        return 0;
    }
}
