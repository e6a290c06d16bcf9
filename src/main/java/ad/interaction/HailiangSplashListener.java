package ad.interaction;

import com.brirarix.ad.mediation.splash.IMSplashAdListener;
import com.hailiang.advlib.core.IMultiAdObject;

/**
 * Events of a shown Hailiang splash: exposure and click are reported and passed on; skip and time
 * over dismiss it. kind tells which splash view posted it.
 */
public final class HailiangSplashListener implements IMultiAdObject.SplashEventListener {

    public final HailiangSplashAd splashAd;
    public final int kind;

    public HailiangSplashListener(HailiangSplashAd splashAd, int kind) {
        this.splashAd = splashAd;
        this.kind = kind;
    }

    @Override
    public void onObShow() {
        splashAd.log("onObShow");
        splashAd.onReportShow();
        IMSplashAdListener listener = HailiangSplashAd.getAdListener(splashAd);
        if (listener != null) {
            listener.onADExpose();
        }
    }

    @Override
    public void onObClicked() {
        splashAd.log("onObClicked");
        splashAd.onReportClick();
        IMSplashAdListener listener = HailiangSplashAd.getAdListener(splashAd);
        if (listener != null) {
            listener.onADClick();
        }
    }

    @Override
    public void onObSkip() {
        splashAd.log("onObSkip");
        HailiangSplashAd.notifyDismissed(splashAd);
    }

    @Override
    public void onObTimeOver() {
        splashAd.log("onObTimeOver");
        HailiangSplashAd.notifyDismissed(splashAd);
    }
}
