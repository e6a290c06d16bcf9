package ad.feed2;

import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.kyad.feed.IKyFeedAd;

import org.json.JSONObject;

public final class AlbevoFeedAd extends AbstractCombineAd<Object> {
    public AlbevoFeedAd(AdModel adModel, String str, String str2, boolean z, JSONObject jsonObject, long j, boolean z2) {
        super(adModel, str, str2, z, jsonObject, j, z2);
    }

    @Override
    public final void onDestroy() {
        this.ad = null;
    }

    @Override
    public final int getDownloadStatus(Object obj) {
        IKyFeedAd feedAd = (IKyFeedAd) obj;
        // Gives 1 only for a non-null ad that reports isDownload; everything else gives 0.
        if (feedAd == null || !feedAd.isDownload()) {
            return 0;
        }
        return 1;
    }
}
