/*
 * Turns the Baidu splash load callbacks into mediation loader results. On success it marks the
 * load complete, wraps the held sdkAd in a ZalreVikAd and delivers it as a one-item list. On
 * failure it marks the load failed and reports the message.
 */
package zalrevik;

import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashAdListener;
import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.LOAD_STATUS;
import com.brirarix.ad.mediation.splash.MSplashAd;
import com.brirarix.ad.mediation.splash.MSplashAdLoaderListener;
import com.brirarix.ad.mediation.splash.MSplashLoadParam;

import java.util.ArrayList;

public final class ZalreVikLoader extends MSplashAdLoaderListener implements SplashAdListener {

    /**
     * Must be assigned before onADLoaded fires, because the ZalreVikAd constructor calls
     * setListener on it.
     */
    public SplashAd sdkAd;

    public ZalreVikLoader(AdConfig adConfig, MSplashLoadParam loadParam) {
        super(adConfig, loadParam);
    }

    @Override
    public void onADLoaded() {
        this.onLoadComplete(LOAD_STATUS.LOAD_SUC);
        ZalreVikAd ad = new ZalreVikAd(this.getAdConfig(), this.getLoadCompletedTimeMillis(), this.getRequestId(), this.sdkAd);
        this.setCommonData(ad);
        ArrayList<MSplashAd> ads = new ArrayList<>();
        ads.add(ad);
        onAdLoadSuccess(ads);
    }

    @Override
    public void onAdFailed(String message) {
        this.onLoadComplete(LOAD_STATUS.LOAD_FAIL);
        // The same message fills both arguments.
        this.onAdLoadFail(message, message);
    }

}
