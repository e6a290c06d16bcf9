/*
 * Background work that asks the combine business layer for one kind of ad, chosen by mode. Each
 * request carries the SDK app id and the app's package name, plus the stored placement and layout
 * values. The constructor only stores values. onWork builds a new request on every call and
 * returns the business call's result unchanged.
 */
package app.ad.download;

import com.albevo.combine.kyad.KyAdSdk;
import com.albevo.player.services.base.Apps;
import com.lanrenex.base.worker.Work;
import com.lanrenex.domain.DomainContext;

public final class AdRequestWork implements Work {

    public final int appVersion;
    public final String placement;
    public final String horizontalAt;
    public final int horizontalWidthDp;
    public final int mode;

    public AdRequestWork(int appVersion, String placement, String horizontalAt, int horizontalWidthDp, int mode) {
        this.mode = mode;
        this.placement = placement;
        this.horizontalAt = horizontalAt;
        this.horizontalWidthDp = horizontalWidthDp;
        this.appVersion = appVersion;
    }

    @Override
    public Object onWork() throws Exception {
        // Mode 0 requests an interstitial ad and mode 1 a feed ad; every other value, negatives
        // included, falls through to the RdFeed request.
        switch (mode) {
            case 0:
                return DomainContext.getInstance().getBusinessManager().getCombineBusiness().requestKyInterstitialAd(
                        KyAdSdk.appId, Apps.getAppContext().getPackageName(), placement, horizontalAt, appVersion, horizontalWidthDp);
            case 1:
                return DomainContext.getInstance().getBusinessManager().getCombineBusiness().requestKyFeedAd(
                        KyAdSdk.appId, Apps.getAppContext().getPackageName(), placement, horizontalAt, appVersion, horizontalWidthDp);
            default:
                return DomainContext.getInstance().getBusinessManager().getCombineBusiness().requestKyRdFeedAd(
                        KyAdSdk.appId, Apps.getAppContext().getPackageName(), placement, horizontalAt, appVersion, horizontalWidthDp);
        }

    }

}
