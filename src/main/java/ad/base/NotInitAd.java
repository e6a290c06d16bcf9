/*
 * Placeholder record for an SDK whose initialization failed; it holds only the base fields,
 * destroying it does nothing, and its download status is always 0.
 */
package ad.base;

import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;

import org.json.JSONObject;

public final class NotInitAd extends AbstractCombineAd<Object> {
    public NotInitAd(AdModel adModel, String slotId, String requestId, boolean isBidding, JSONObject extra, long startTime, boolean preLoad) {
        super(adModel, slotId, requestId, isBidding, extra, startTime, preLoad);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getDownloadStatus(Object ad) {
        return 0;
    }
}
