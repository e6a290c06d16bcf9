package ad.feed2;

import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.qumeng.advlib.core.IMultiAdObject;

import org.json.JSONObject;

public final class QumengFeedAd extends AbstractCombineAd<Object> {
    public QumengFeedAd(AdModel adModel, String str, String str2, boolean z, JSONObject jsonObject, long j, boolean z2) {
        super(adModel, str, str2, z, jsonObject, j, z2);
    }

    @Override
    public final void onDestroy() {
        // Only the reference is dropped; no release call is made on the ad object.
        this.ad = null;
    }

    @Override
    public final int getDownloadStatus(Object obj) {
        IMultiAdObject adObject = (IMultiAdObject) obj;
        if (adObject == null) {
            return 0;
        }
        // Put type 2 gives 2, any other non-null ad gives 1, and a null ad gives 0.
        if (adObject.getPutType() == 2) {
            return 2;
        }
        return 1;
    }
}
