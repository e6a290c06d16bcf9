/*
 * Holds a GDT NativeExpressADView with an exposure listener and, on destroy, reports a lost bid
 * before destroying and clearing the view. getDownloadStatus gives 0 for every input.
 */
package ad.feed2;

import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.feed.FeedExposureListener;
import com.albevo.combine.utils.CombineLog;
import com.albevo.combine.utils.RandomJitter;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.json.JSONObject;

public final class GdtExpressFeedAd extends AbstractCombineAd<Object> {
    public FeedExposureListener exposureListener;
    public NativeExpressADView view;

    public GdtExpressFeedAd(AdModel adModel, String requestHash, String singleHash, boolean preloadFlag, JSONObject extras, long timestamp, boolean bidding) {
        super(adModel, requestHash, singleHash, preloadFlag, extras, timestamp, bidding);
    }

    @Override
    public final void onDestroy() {
        if (this.ad != null) {
            // A loss notice is sent only for a bidding ad that did not win; winners and
            // non-bidding ads go straight to destroy.
            if (this.bidding && !this.winner) {
                // The float is cast to int before it is sent, so a value of 12.9 is reported as
                // 12, while the log line shows the full float.
                float adOnLose = RandomJitter.randomEnlarge(this.price);
                ((NativeExpressADView) this.ad).sendLossNotification((int) adOnLose, 1, "");
                CombineLog.logInfoOrError("gdt feed loss:" + adOnLose);
            }
            ((NativeExpressADView) this.ad).destroy();
            this.ad = null;
        }
    }

    @Override
    public final int getDownloadStatus(Object ad) {
        // The cast still runs, so a non-null object of another type throws ClassCastException
        // before 0 can be returned.
        if (((NativeExpressADView) ad) == null) {
            return 0;
        }
        return 0;
    }
}
