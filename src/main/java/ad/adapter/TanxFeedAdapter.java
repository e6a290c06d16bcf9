/*
 * Adapts a feed ad and its request loader to AbstractCombineAd. The download status is always 0,
 * and a forced close hides the dialog. On destroy, a bidding ad that lost has a failed bidding
 * result reported through the loader before the reference is dropped.
 */
package ad.adapter;

import androidx.annotation.Nullable;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.utils.RandomJitter;
import com.albevo.combine.view.IAdForceClose;
import com.albevo.combine.view.ZalleRoDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class TanxFeedAdapter extends AbstractCombineAd<ITanxFeedAd> implements IAdForceClose {

    /**
     * onDestroy needs this to report the bidding result; without a loader, destroy leaves the ad
     * in place.
     */
    public ITanxRequestLoader loader;
    public ZalleRoDialog dialog;

    public TanxFeedAdapter(AdModel adModel,
                           String adapterId,
                           String requestId,
                           boolean bidding,
                           JSONObject extra,
                           long requestTime,
                           boolean preload) {
        super(adModel, adapterId, requestId, bidding, extra, requestTime, preload);
    }

    @Override
    public final int getDownloadStatus(ITanxFeedAd advanceData) {
        return 0;
    }

    @Override
    public final void forceClose(@Nullable Map<String, String> ext) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onDestroy() {
        // If either ad or loader is null, the method returns before ad is cleared, so the ad stays
        // held.
        if (ad == null || loader == null) {
            return;
        }
        if (bidding && !winner) {
            // The reported win price is the inherited price passed through randomEnlarge, set next
            // to a false bid result.
            float randomPrice = RandomJitter.randomEnlarge(price);
            TanxBiddingInfo tanxBiddingInfo = new TanxBiddingInfo();
            tanxBiddingInfo.setBidResult(false);
            tanxBiddingInfo.setWinPrice(randomPrice);

            ad.setBiddingResult(tanxBiddingInfo);

            // biddingResult takes a list, so the single ad is wrapped in one; the callback ignores
            // the returned results.
            List<ITanxAd> tanxAds = new ArrayList<>();
            tanxAds.add(ad);
            // 通知 Tanx 本次竞价失败
            loader.biddingResult(tanxAds, results -> {
            });
        }

        // Cleared only after the loss report, so a repeat call returns at the first check.
        ad = null;
    }
}
