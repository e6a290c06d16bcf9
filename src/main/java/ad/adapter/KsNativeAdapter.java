/*
 * Adapts a feed ad to AbstractCombineAd. The download status follows the ad's interaction type, a
 * forced close hides the dialog, and destroy drops the ad reference without calling into the SDK.
 */
package ad.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.view.IAdForceClose;
import com.albevo.combine.view.ZalleRoDialog;
import com.kwad.sdk.api.KsNativeAd;

import java.util.Map;

import org.json.JSONObject;

/**
 * description ：快手信息流
 * <p>
 */
public final class KsNativeAdapter extends AbstractCombineAd<KsNativeAd> implements IAdForceClose {

    public ZalleRoDialog dialog;
    public ViewGroup container;

    public KsNativeAdapter(AdModel adModel,
                           String adapterId,
                           String requestId,
                           boolean bidding,
                           JSONObject extra,
                           long requestTime,
                           boolean preload) {
        super(adModel, adapterId, requestId, bidding, extra, requestTime, preload);
    }

    @Override
    public final int getDownloadStatus(KsNativeAd advanceData) {
        // Interaction types 1 and 2 pass through unchanged; a null ad or any other type gives 0,
        // so type 3 returns 0.
        if (advanceData != null) {
            int appInteractionType = advanceData.getInteractionType();
            if (appInteractionType == 1) {
                return 1;
            }
            if (appInteractionType == 2) {
                return 2;
            }
        }
        return 0;
    }

    @Override
    public final void forceClose(@Nullable Map<String, String> ext) {
        // Nothing happens when no dialog is set or it is not showing; ext is ignored.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onDestroy() {
        // Only the reference is cleared, and repeat calls return early.
        if (ad == null) {
            return;
        }
        ad = null;
    }
}
