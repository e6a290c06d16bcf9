/*
 * Adapts a native ad whose details live in a separately held NativeResponse. The response's ad
 * type decides the download status, and a forced close hides the dialog. Destroy sends a loss
 * notification for a bidding ad that did not win, then drops the ad reference.
 */
package ad.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.rdfeed.RdFeedExposureListener;
import com.albevo.combine.utils.RandomJitter;
import com.albevo.combine.view.IAdForceClose;
import com.albevo.combine.view.ZalleRoDialog;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoNativeAd;

import java.util.Map;

import org.json.JSONObject;

/**
 * VIVO 广告适配器
 * <p>
 */
public final class VivoNativeAdapter extends AbstractCombineAd<VivoNativeAd> implements IAdForceClose {
    public NativeResponse response;
    public RdFeedExposureListener exposureListener;
    public ViewGroup container;
    public ZalleRoDialog dialog;

    public VivoNativeAdapter(AdModel adModel,
                             String adapterId,
                             String requestId,
                             boolean bidding,
                             JSONObject extra,
                             long requestTime,
                             boolean preload) {
        super(adModel, adapterId, requestId, bidding, extra, requestTime, preload);
    }

    /**
     * Maps the response's ad type: 0 gives 2, 1 gives 1, and any other type or a missing response
     * gives 0.
     */
    public final int getAdTypeCode() {
        if (response == null) {
            return 0;
        }
        switch (response.getAdType()) {
            case 0:
                return 2;
            case 1:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public final int getDownloadStatus(VivoNativeAd ad) {
        // The ad argument is ignored; only response matters.
        return getAdTypeCode();
    }

    @Override
    public final void forceClose(@Nullable Map<String, String> ext) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onDestroy() {
        // The loss notice depends on response, not ad, so it is sent even when ad is already null.
        // The price goes through randomShrink and is truncated to int, so 8.7 becomes 8.
        if (response != null && bidding && !winner) {
            float randomPrice = RandomJitter.randomShrink(price);
            response.sendLossNotification(1, (int) randomPrice);
        }
        // Only the reference is cleared; no SDK destroy is called.
        if (ad == null) {
            return;
        }
        ad = null;
    }
}
