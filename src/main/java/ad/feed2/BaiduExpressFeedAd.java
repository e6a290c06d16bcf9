/*
 * Holds a Baidu ExpressResponse together with its rendered View and maps the response's action
 * type onto the combined download status values.
 */
package ad.feed2;

import android.view.View;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;

import org.json.JSONObject;

public final class BaiduExpressFeedAd extends AbstractCombineAd<Object> {
    /**
     * Assigned by callers; this class never reads or clears it, not even in onDestroy.
     */
    public View view;

    public BaiduExpressFeedAd(AdModel adModel, String requestHash, String singleHash, boolean preloadFlag, JSONObject extras, long timestamp, boolean bidding) {
        super(adModel, requestHash, singleHash, preloadFlag, extras, timestamp, bidding);
    }

    @Override
    public final void onDestroy() {
        this.ad = null;
    }

    @Override
    public final int getDownloadStatus(Object ad) {
        ExpressResponse expressResponse = (ExpressResponse) ad;
        if (expressResponse == null) {
            return 0;
        }
        // Action types 1 and 3 give status 2, type 2 gives 1, and any other value, such as 0 or 4,
        // falls through to 0.
        int adActionType = expressResponse.getAdActionType();
        if (adActionType == 1 || adActionType == 3) {
            return 2;
        }
        if (adActionType == 2) {
            return 1;
        }
        return 0;
    }
}
