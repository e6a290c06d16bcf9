/*
 * Wraps a GroMore GMNativeAd, destroying it on teardown; its download status is 0 for every input.
 */
package ad.feed2;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;

import org.json.JSONObject;

public final class GromoreFeedAd extends AbstractCombineAd<Object> {
    public GromoreFeedAd(AdModel adModel, String requestHash, String singleHash, boolean preloadFlag, JSONObject extras, long timestamp, boolean bidding) {
        super(adModel, requestHash, singleHash, preloadFlag, extras, timestamp, bidding);
    }

    @Override
    public final void onDestroy() {
        GMNativeAd nativeAd = (GMNativeAd) this.ad;
        // destroy() runs when an ad is present, but this.ad stays assigned afterwards, so a repeat
        // onDestroy reaches destroy() again.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public final int getDownloadStatus(Object ad) {
        if (((GMNativeAd) ad) == null) {
            return 0;
        }
        return 0;
    }
}
