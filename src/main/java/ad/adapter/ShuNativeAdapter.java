/*
 * Adapts a native data ad. Action type 3 marks the ad as a download for both getDownloadStatus and
 * isDownLoad, a forced close hides the dialog, and destroy only drops the reference.
 */
package ad.adapter;

import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.view.IAdForceClose;
import com.albevo.combine.view.ZalleRoDialog;
import com.shu.priory.conn.NativeDataRef;

import java.util.Map;

import org.json.JSONObject;

public final class ShuNativeAdapter extends AbstractCombineAd<NativeDataRef> implements IAdForceClose {
    public ZalleRoDialog dialog;

    public ShuNativeAdapter(AdModel adModel,
                               String adapterId,
                               String requestId,
                               boolean bidding,
                               JSONObject extra,
                               long requestTime,
                               boolean preload) {
        super(adModel, adapterId, requestId, bidding, extra, requestTime, preload);
    }

    /**
     * 动作类型为 3 时返回 1，否则返回 0
     */
    public static int mapActionType(NativeDataRef ad) {
        // A null ad returns 0, so callers may pass an ad that has not loaded yet.
        if (ad != null && ad.getActionType() == 3) {
            return 1;
        }
        return 0;
    }

    @Override
    public final int getDownloadStatus(NativeDataRef advanceData) {
        return mapActionType(advanceData);
    }

    @Override
    public final void forceClose(Map<String, String> ext) {
        // Reading the field once into a local means the null check and the dismiss act on the same
        // dialog even if the field is reassigned in between.
        ZalleRoDialog dialog = this.dialog;
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public final boolean isDownLoad() {
        // Applies the same rule as mapActionType to the held ad instead of an argument; returns
        // false when no ad is held.
        NativeDataRef dataRef = this.ad;
        return dataRef != null && dataRef.getActionType() == 3;
    }

    @Override
    public final void onDestroy() {
        // Only the reference is dropped; a repeat call returns early.
        if (ad == null) {
            return;
        }
        ad = null;
    }
}
