/*
 * Wraps a KsDrawAd in the shared AbstractCombineAd base and translates the SDK interaction type
 * into the base class's download status. Releasing the ad only clears the reference.
 */
package app.ad.feed;

import android.view.View;

import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.kwad.sdk.api.KsDrawAd;

import org.json.JSONObject;

public final class KsFeedAd2 extends AbstractCombineAd<KsDrawAd> {
    public View view;
    public KsFeedAd2(AdModel adModel, String uniqueId, String adPosId, boolean isC2SBiddingEquals, JSONObject jo, long requestTimeOut, boolean bidding) {
        super(adModel, uniqueId, adPosId, isC2SBiddingEquals, jo, requestTimeOut, bidding);
    }
    @Override
    public final int getDownloadStatus(KsDrawAd adObject) {
        KsDrawAd ad = adObject;
        if (ad != null) {
            int interactionType = ad.getInteractionType();
            switch (interactionType) {
                // 下载
                case 1: {
                    return 1;
                }
                // Web 链接
                case 2: {
                    return 2;
                }
                // unknown
                default: {
                    return 0;
                }
            }
        }
        return 0;
    }
    @Override
    public final void onDestroy() {
        // Only the reference is dropped; nothing is reported back to the SDK here.
        this.ad = null;
    }
}
