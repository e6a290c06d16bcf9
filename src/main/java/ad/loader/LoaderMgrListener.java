/*
 * Relays one native ad stage's result to a NativeAdLoader2. A failure goes to onStageResult. A
 * success marks the stage finished, marks the owner paused, appends the ads and asks the owner to
 * check whether it is done.
 */
package ad.loader;

import com.brirarix.ad.mediation.nat.IMNativeAdLoaderListener;

import java.util.ArrayList;
import java.util.List;

import util.AdUtils;

public final class LoaderMgrListener implements IMNativeAdLoaderListener {
    public final int loadId;
    public final String tag;
    public NativeAdLoader2 owner;

    public LoaderMgrListener(String tag, int loadId, NativeAdLoader2 owner) {
        this.tag = tag;
        this.loadId = loadId;
        this.owner = owner;
    }

    @Override
    public final void onAdLoadFail(String code, String msg) {
        NativeAdLoader2 mgr;
        if ((mgr = this.owner) != null) {
            mgr.onStageResult(this.loadId, code, msg);
        } else {
            // With no owner the result is only logged.
            AdUtils.log(false, "[加载]", "LoaderMgr", AdUtils.tag(this.tag) + "onAdLoadFail:reference=null");
        }
    }

    @Override
    public final void onAdLoadSuccess(List loadedAds) {
        NativeAdLoader2 mgr;
        if ((mgr = this.owner) != null) {
            ArrayList ads = mgr.ads;
            // Stage 1 sets bit 1 of finishedStages and any other stage sets bit 2, so once both
            // stages succeed the mask is 3.
            if (this.loadId == 1) {
                mgr.finishedStages = mgr.finishedStages | 1;
            } else {
                mgr.finishedStages = mgr.finishedStages | 2;
            }

            mgr.paused = true;
            if (!AdUtils.isEmpty(loadedAds)) {
                ads.addAll(loadedAds);
            }

            mgr.checkFinished();
        } else {
            AdUtils.log(false, "[加载]", "LoaderMgr", AdUtils.tag(this.tag) + "onAdLoadSuccess:reference=null");
        }
    }
}
