/*
 * Wraps a loaded CSJ splash for the mediation layer. The wrapper is itself the SDK's splash
 * listener: showAd registers it on the SDK ad and has the splash draw into the given container.
 * The SDK then calls back show, click and close here. Show and click are reported through the base
 * class before going to adListener; close is only forwarded as a dismissal.
 */
package app.ad.csj;

import android.os.Bundle;
import android.view.ViewGroup;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.BiddingHelp;
import com.brirarix.ad.mediation.base.SDKUtil;
import com.brirarix.ad.mediation.splash.IMSplashAdListener;
import com.brirarix.ad.mediation.splash.MSplashAd;
import com.brirarix.ad.mediation.splash.ShowParam;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * A loaded CSJ splash: shows its view in the container and passes show, click and close on.
 */
public final class CsjSplashAd extends MSplashAd implements CSJSplashAd.SplashAdListener {

    public final CSJSplashAd splashAd;

    public CsjSplashAd(AdConfig adConfig, long loadSucTime, String requestId, CSJSplashAd splashAd) {
        super(adConfig, loadSucTime, requestId);
        this.splashAd = splashAd;
    }

    @Override
    public String getAdSource() {
        return "CSJ";
    }

    @Override
    public int getBidPrice() {
        return SDKUtil.getBidPrice(splashAd);
    }

    @Override
    public void biddingLoss(Bundle bundle) {
        super.biddingLoss(bundle);
        BiddingHelp.biddingLoss(this, splashAd, bundle);
    }

    @Override
    public Object getSDKAd() {
        return splashAd;
    }

    @Override
    public void showAd(ShowParam param, ViewGroup container) {
        log("showAd");
        // A null container or a null SDK ad makes this a no-op after the log line.
        if (container == null || splashAd == null) {
            return;
        }
        // The listener is registered before showSplashView, so the callbacks for this show arrive
        // here.
        splashAd.setSplashAdListener(this);
        splashAd.showSplashView(container);
    }

    @Override
    public void onSplashAdShow(CSJSplashAd ad) {
        onReportShow();
        // The listener is read once into a local, so the null check and the call use the same
        // reference.
        IMSplashAdListener listener = adListener;
        if (listener != null) {
            listener.onADExpose();
        }
    }

    @Override
    public void onSplashAdClick(CSJSplashAd ad) {
        onReportClick();
        IMSplashAdListener listener = adListener;
        if (listener != null) {
            listener.onADClick();
        }
    }

    @Override
    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
        // closeType is ignored: every kind of close ends in onADDismissed, with no report call.
        IMSplashAdListener listener = adListener;
        if (listener != null) {
            listener.onADDismissed();
        }
    }
}
