/*
 * Adapts a native advance ad. The download status comes from the separately held advanceData
 * rather than the SDK ad, and a forced close hides the dialog. Destroy reports a bidding loss
 * before destroying the SDK ad, using the inherited bidding, winner and price fields.
 */
package ad.adapter;

import androidx.annotation.Nullable;

import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.utils.RandomJitter;
import com.albevo.combine.view.IAdForceClose;
import com.albevo.combine.view.ZalleRoDialog;

import java.util.Map;

import org.json.JSONObject;

/**
 * Oppo 广告适配器
 * <p>
 */
public final class OppoNativeAdapter extends AbstractCombineAd<NativeAdvanceAd> implements IAdForceClose {
    /**
     * Read both for the download status and for the loss notice, so it must be present when a
     * bidding ad that lost is destroyed.
     */
    public INativeAdvanceData advanceData;
    public ZalleRoDialog dialog;

    public OppoNativeAdapter(AdModel adModel,
                             String adapterId,
                             String requestId,
                             boolean bidding,
                             JSONObject extra,
                             long requestTime,
                             boolean preload) {
        super(adModel, adapterId, requestId, bidding, extra, requestTime, preload);
    }
    @Override
    public final int getDownloadStatus(NativeAdvanceAd ad) {
        // The ad argument is ignored; the status is 1 exactly when advanceData exists and has
        // compliance info.
        return (advanceData != null && advanceData.getComplianceInfo() != null) ? 1 : 0;
    }

    @Override
    public final void forceClose(@Nullable Map<String, String> ext) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onDestroy() {
        if (ad == null) {
            return;
        }
        // A loss is reported only for a bidding ad that did not win. The price goes through
        // randomEnlarge and is truncated to int, so a result of 12.9 is sent as 12.
        if (bidding && !winner) {
            float randomPrice = RandomJitter.randomEnlarge(price);
            advanceData.notifyRankLoss(1, "other", (int) randomPrice);
        }
        // destroyAd runs after the loss notice, and clearing ad makes a later onDestroy return
        // early.
        ad.destroyAd();
        ad = null;
    }
}
