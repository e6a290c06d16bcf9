/*
 * Holds a Kuaishou KsFeedAd with its rendered View and translates the ad's interaction type into
 * the combined download status.
 */
package ad.feed2;

import android.view.View;

import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.kwad.sdk.api.KsFeedAd;

import org.json.JSONObject;

public final class KuaishouFeedAd extends AbstractCombineAd<Object> {
    public View view;

    public KuaishouFeedAd(AdModel adModel, String requestHash, String singleHash, boolean preloadFlag, JSONObject extras, long timestamp, boolean bidding) {
        super(adModel, requestHash, singleHash, preloadFlag, extras, timestamp, bidding);
    }

    @Override
    public final void onDestroy() {
        // Only the ad reference is dropped; the view field keeps whatever it held.
        this.ad = null;
    }

    @Override
    public final int getDownloadStatus(Object ad) {
        KsFeedAd ksFeedAd = (KsFeedAd) ad;
        if (ksFeedAd == null) {
            return 0;
        }
        // Interaction type 1 gives 1 and type 2 gives 2; any other value, such as 3, gives 0.
        int interactionType = ksFeedAd.getInteractionType();
        if (interactionType == 1) {
            return 1;
        }
        if (interactionType == 2) {
            return 2;
        }
        return 0;
    }
}
