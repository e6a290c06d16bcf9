/*
 * Wraps a NativeResponse feed ad for the combine layer, handing the model, network, scene, winner
 * flag, extra data, expiry and bidding flag to AbstractCombineAd. It maps the ad's action type to
 * a download status code, drops its ad reference on destroy, and dismisses its interstitial dialog
 * when forced to close.
 */
package ad.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.view.IAdForceClose;
import com.albevo.combine.view.ZalleRoDialog;

import java.util.Map;

import org.json.JSONObject;

public final class BaiduFeedAd extends AbstractCombineAd<NativeResponse> implements IAdForceClose {

    public ViewGroup container;
    public ZalleRoDialog interstitialDialog;

    public BaiduFeedAd(AdModel model, String adn, String adSceneId, boolean winner, JSONObject extra, long expiredTime, boolean bidding) {
        super(model, adn, adSceneId, winner, extra, expiredTime, bidding);
    }

    @Override
    public int getDownloadStatus(NativeResponse combineAd) {
        if (null != combineAd) {
            int type = combineAd.getAdActionType();
            // Action types 1 and 3 give 2 and type 2 gives 1, while -1, 0 and any other value fall
            // through to 0; a null response also gives 0.
            switch (type) {
                default:
                case -1:
                case 0:
                    return 0;
                case 1:
                case 3:
                    return 2;
                case 2:
                    return 1;
            }

        }
        return 0;
    }

    @Override
    public void onDestroy() {
        ad = null;
    }

    @Override
    public void forceClose(@Nullable Map<String, String> mutedReason) {
        if (interstitialDialog != null && interstitialDialog.isShowing()) {
            interstitialDialog.dismiss();
        }
    }
}
