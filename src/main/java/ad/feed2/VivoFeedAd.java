package ad.feed2;

import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.feed.FeedExposureListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;

import org.json.JSONObject;

public final class VivoFeedAd extends AbstractCombineAd<UnifiedVivoNativeExpressAd> {
    public FeedExposureListener exposureListener;

    public VivoFeedAd(AdModel adModel, String str, String str2, boolean z, JSONObject jsonObject, long j, boolean z2) {
        super(adModel, str, str2, z, jsonObject, j, z2);
    }

    @Override
    public final void onDestroy() {
        // No release call is made on the ad. Clearing the field is the whole teardown, and a null
        // field is left as it is.
        if (this.ad != null) {
            this.ad = null;
        }
    }

    @Override
    public final int getDownloadStatus(UnifiedVivoNativeExpressAd expressAd) {
        if (expressAd == null) {
            return 0;
        }
        return 0;
    }
}
