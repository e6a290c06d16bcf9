package ad.feed2;

import com.heytap.msp.mobad.api.ad.NativeTempletAd;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.feed.FeedExposureListener;

import org.json.JSONObject;

public final class TemplateFeedAd extends AbstractCombineAd<Object> {
    public FeedExposureListener exposureListener;

    public TemplateFeedAd(AdModel adModel, String str, String str2, boolean z, JSONObject jsonObject, long j, boolean z2) {
        super(adModel, str, str2, z, jsonObject, j, z2);
    }

    @Override
    public final void onDestroy() {
        // The ad may already be null here, so destroyAd runs only when an ad is held.
        NativeTempletAd nativeTempletAd = (NativeTempletAd) this.ad;
        if (nativeTempletAd != null) {
            nativeTempletAd.destroyAd();
        }
        // Cleared on every call, so a second onDestroy skips destroyAd.
        this.ad = null;
    }

    @Override
    public final int getDownloadStatus(Object obj) {
        if (((NativeTempletAd) obj) == null) {
            return 0;
        }
        return 0;
    }
}
