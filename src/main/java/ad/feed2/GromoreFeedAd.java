package ad.feed2;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;

import org.json.JSONObject;

public final class GromoreFeedAd extends AbstractCombineAd<Object> {
    public GromoreFeedAd(AdModel adModel, String str, String str2, boolean z, JSONObject jsonObject, long j, boolean z2) {
        super(adModel, str, str2, z, jsonObject, j, z2);
    }

    @Override
    public final void onDestroy() {
        // Destroys the held native ad if there is one. this.ad is not cleared here, so each call
        // reaches destroy on the same object.
        GMNativeAd nativeAd = (GMNativeAd) this.ad;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public final int getDownloadStatus(Object obj) {
        if (((GMNativeAd) obj) == null) {
            return 0;
        }
        return 0;
    }
}
