/*
 * Wraps a native ad from the ad SDK in the framework's AbstractCombineAd. It reports a download
 * status from the ad's creative type, dismisses its dialog on a forced close, and drops the
 * inherited ad reference on destroy.
 */
package ad.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.view.IAdForceClose;
import com.albevo.combine.view.ZalleRoDialog;

import java.util.Map;

import org.json.JSONObject;

public final class HuaweiNativeAdapter extends AbstractCombineAd<INativeAd> implements IAdForceClose {
    public View view;
    public ZalleRoDialog dialog;

    public HuaweiNativeAdapter(AdModel adModel,
                               String adapterId,
                               String requestId,
                               boolean bidding,
                               JSONObject extra,
                               long requestTime,
                               boolean preload) {
        super(adModel, adapterId, requestId, bidding, extra, requestTime, preload);
    }

    @Override
    public final int getDownloadStatus(INativeAd advanceData) {
        // The status depends only on the passed ad, which must not be null because getCreativeType
        // is called on it directly.
        return mapCreativeType(advanceData);
    }

    /**
     * 创意类型 101、102、103、107、110 返回 1，其余返回 0
     */
    public static int mapCreativeType(INativeAd advanceData) {
        // Example: creative type 107 returns 1, and type 104 falls to the default and returns 0.
        int creativeType = advanceData.getCreativeType();
        switch (creativeType) {
            case 101:
            case 102:
            case 103:
            case 107:
            case 110:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public final void forceClose(@Nullable Map<String, String> ext) {
        // Does nothing when no dialog was set or the dialog is already hidden; ext is not read.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onDestroy() {
        // Destroy only clears the reference and makes no SDK call; a second call returns at once.
        if (ad == null) {
            return;
        }
        ad = null;
    }
}
