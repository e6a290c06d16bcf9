/*
 * Wraps a UMNativeAD for the combine layer. Download status is fixed, destroy releases the SDK ad
 * once, and a forced close is accepted but has no effect.
 */
package ad.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.view.IAdForceClose;
import com.umeng.union.UMNativeAD;

import java.util.Map;

import org.json.JSONObject;

public final class UmengFeedAd extends AbstractCombineAd<UMNativeAD> implements IAdForceClose {
    public ViewGroup container;

    public UmengFeedAd(AdModel model, String adn, String adSceneId, boolean winner, JSONObject extra, long expiredTime, boolean bidding) {
        super(model, adn, adSceneId, winner, extra, expiredTime, bidding);
    }

    @Override
    public int getDownloadStatus(UMNativeAD combineAd) {
        // Always 0, whatever ad is passed.
        return 0;
    }

    @Override
    public void onDestroy() {
        if (null != ad) {
            ad.destroy();
            ad = null;
        }
    }

    /**
     * This class holds no dialog, so there is nothing to dismiss.
     */
    @Override
    public void forceClose(@Nullable Map<String, String> mutedReason) {
    }
}
