package ad.feed2;

import com.jd.ad.sdk.feed.JADFeed;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.feed.FeedExposureListener;

import org.json.JSONObject;

public final class JdFeedAd extends AbstractCombineAd<Object> {
    public FeedExposureListener exposureListener;

    public JdFeedAd(AdModel adModel, String str, String str2, boolean z, JSONObject jsonObject, long j, boolean z2) {
        super(adModel, str, str2, z, jsonObject, j, z2);
    }

    @Override
    public final void onDestroy() {
        // destroy runs and the field is cleared only when a feed is held, so a second call does
        // nothing.
        JADFeed feed = (JADFeed) this.ad;
        if (feed != null) {
            feed.destroy();
            this.ad = null;
        }
    }

    @Override
    public final int getDownloadStatus(Object obj) {
        if (((JADFeed) obj) == null) {
            return 0;
        }
        return 0;
    }
}
