/*
 * Holds a Tanx feed express ad with its loader and View; on destroy a bidding ad that lost reports
 * a failed bid through the loader before the reference is cleared. Download status is 0 for any
 * input.
 */
package ad.feed2;

import app.ad.download.LoadErrorHandler;

import android.view.View;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ad.template.rendering.feed.ITanxFeedExpressAd;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.utils.RandomJitter;

import java.util.ArrayList;

import org.json.JSONObject;

public final class TanxFeedAd extends AbstractCombineAd<Object> {
    public ITanxAdLoader loader;
    public View view;

    public TanxFeedAd(AdModel adModel, String requestHash, String singleHash, boolean preloadFlag, JSONObject extras, long timestamp, boolean bidding) {
        super(adModel, requestHash, singleHash, preloadFlag, extras, timestamp, bidding);
    }

    @Override
    public final void onDestroy() {
        // Both ad and loader must be present; if the loader is null, this.ad is kept and no
        // bidding result is sent.
        if (this.ad != null && this.loader != null) {
            if (this.bidding && !this.winner) {
                float adOnLose = RandomJitter.randomEnlarge(this.price);
                // The result marks the bid as lost and carries the value randomEnlarge returned
                // for this.price as the win price.
                TanxBiddingInfo tanxBiddingInfo = new TanxBiddingInfo();
                tanxBiddingInfo.setBidResult(false);
                tanxBiddingInfo.setWinPrice(adOnLose);
                ((ITanxFeedExpressAd) this.ad).setBiddingResult(tanxBiddingInfo);
                // biddingResult takes a list, so the single ad goes into a one-element list, with
                // a LoadErrorHandler built on this wrapper as the callback.
                ArrayList arrayList = new ArrayList();
                arrayList.add((ITanxAd) this.ad);
                this.loader.biddingResult(arrayList, new LoadErrorHandler(this, 2));
            }
            this.ad = null;
        }
    }

    @Override
    public final int getDownloadStatus(Object ad) {
        // The cast runs first, so a non-null object of another type throws ClassCastException.
        if (((ITanxFeedExpressAd) ad) == null) {
            return 0;
        }
        return 0;
    }
}
