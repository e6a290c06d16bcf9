/*
 * Turns the CSJ full-screen video load callbacks into mediation load results. An SDK error marks
 * the load as failed and reports the code and message. Success is only reported once the video is
 * cached, and the cached ad is delivered as a one-element interstitial list.
 */
package csj;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.LOAD_STATUS;
import com.brirarix.ad.mediation.base.MLoadParam;
import com.brirarix.ad.mediation.interstitial.MInterstitial;
import com.brirarix.ad.mediation.interstitial.MInterstitialLoaderListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Load result of a CSJ full-screen video requested as an interstitial: the cached video becomes a
 * CsjFullScreenInterstitial.
 */
public final class FullScreenVideoLoaderListener extends MInterstitialLoaderListener implements TTAdNative.FullScreenVideoAdListener {

    public FullScreenVideoLoaderListener(AdConfig adConfig, MLoadParam loadParam) {
        super(adConfig, loadParam);
    }

    @Override
    public void onError(int code, String message) {
        log("onError:" + code + ":" + message);
        // The status is marked as failed before the failure is reported. The numeric code is
        // passed on as a string.
        onLoadComplete(LOAD_STATUS.LOAD_FAIL);
        onAdLoadFail(String.valueOf(code), message);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // Nothing is reported here. An ad that loads but never caches gets neither a success nor a
        // failure from this listener.
        log("onFullScreenVideoAdLoad");
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        log("onFullScreenVideoCached");
        onLoadComplete(LOAD_STATUS.LOAD_SUC);
        // The interstitial is built after onLoadComplete, and setCommonData is applied before the
        // list reaches onAdLoadSuccess.
        CsjFullScreenInterstitial interstitial = new CsjFullScreenInterstitial(getAdConfig(), getLoadCompletedTimeMillis(), getRequestId(), ad);
        setCommonData(interstitial);
        List<MInterstitial> list = new ArrayList<>();
        list.add(interstitial);
        onAdLoadSuccess(list);
    }
}
