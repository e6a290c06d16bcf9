/*
 * Wraps an IMultiAdObject interstitial and keeps a public View field, which is only read for
 * logging here. forceClose tracks the close, asks AiClkAdManager to close the interaction ad, and
 * then calls onDestroy to destroy and clear ad. getDownloadStatus maps the ad's interaction type
 * to 0, 1 or 2, with types 1 and 2 swapped compared with KsInterstitial.
 */
package ad.interstitial;

import android.view.View;

import androidx.annotation.Nullable;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.combine.view.IAdForceClose;
import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.IMultiAdObject;

import java.util.Map;

import org.json.JSONObject;

public final class QmInterstitial extends AbstractCombineAd<IMultiAdObject> implements IAdForceClose {
    public View view;
    public QmInterstitial(long price,
                           AdConfigModel config,
                           AdModel adModel,
                           String requestId,
                           String sceneId,
                           JSONObject requestExtra,
                           boolean present,
                           boolean bid
    ) {
        super(adModel, requestId, sceneId, present, requestExtra, price, bid);
        this.config = config;
    }

    @Override
    public int getDownloadStatus(IMultiAdObject iMultiAdObject) {
        // Example: interaction type 1 gives 2, type 2 gives 1, and any other type or a null ad
        // gives 0.
        int interactionType = 0;
        if (iMultiAdObject != null) {
            interactionType = iMultiAdObject.getInteractionType();
            switch (interactionType) {
                case 1:
                    return 2;
                case 2:
                    return 1;
            }
        }
        return 0;
    }

    /**
     * forceClosed is not changed here. closeInteractionAd receives ad before onDestroy destroys and
     * nulls it, so it gets null if onDestroy already ran.
     */
    @Override
    public void forceClose(@Nullable Map<String, String> info) {
        CombineLog.logDebug("qm force close:" + view);
        TrackFunnel.trackForceClose(this);
        AiClkAdManager.getInstance().closeInteractionAd(ad);
        onDestroy();
    }

    @Override
    public AdConfigModel getConfig() {
        return this.config;
    }

    @Override
    public void onDestroy() {
        // Destroy runs only while an ad is held, and the reference is then cleared, so calling
        // onDestroy again is a no-op.
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }
}
