/*
 * Bare ad record used to report a failed start or request; it carries only the base fields,
 * onDestroy does nothing, and getDownloadStatus returns 0 for any ad.
 */
package ad.base;

import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;

import org.json.JSONObject;

public final class RequestAd extends AbstractCombineAd<Object> {
    public RequestAd(AdModel adModel, String slotId, String requestId, boolean isBidding, JSONObject extra, long startTime, boolean preLoad) {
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
