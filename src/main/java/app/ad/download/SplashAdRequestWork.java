/*
 * Work that requests a splash ad through the combine business layer and returns the result for the
 * worker framework to deliver.
 */
package app.ad.download;

import com.albevo.combine.kyad.KyAdSdk;
import com.albevo.player.services.base.Apps;
import com.lanrenex.base.worker.Work;
import com.lanrenex.domain.DomainContext;

public final class SplashAdRequestWork implements Work {

    public final String appId;
    public final String placement;
    public final long timeoutMillis;
    public final long requestTime;

    public SplashAdRequestWork(long timeoutMillis, long requestTime, String appId, String placement) {
        this.appId = appId;
        this.placement = placement;
        this.timeoutMillis = timeoutMillis;
        this.requestTime = requestTime;
    }

    @Override
    public Object onWork() throws Exception {
        // The static KyAdSdk.appId and the package name are read at call time and go first. The
        // constructor's appId, placement, timeout and request time follow them.
        return DomainContext.getInstance().getBusinessManager().getCombineBusiness().requestSplashAd(
                KyAdSdk.appId, Apps.getAppContext().getPackageName(), appId, placement, timeoutMillis, requestTime
        );
    }

}
