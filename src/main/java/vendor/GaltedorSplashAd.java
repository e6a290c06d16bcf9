/*
 * Wraps a loaded Galtedor SDK splash as a mediation MSplashAd, so the mediation layer can price
 * it, check it and show it in a container. The class implements the SDK's splash listener but
 * registers nothing itself; SplashVendorLoadListener receives those callbacks and forwards
 * present, click and dismiss here. Present and click are reported through the base class before
 * adListener hears of them. The load and error callbacks are left empty because this object only
 * exists after a load has succeeded.
 */
package vendor;

import android.view.ViewGroup;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.splash.IMSplashAdListener;
import com.brirarix.ad.mediation.splash.MSplashAd;
import com.brirarix.ad.mediation.splash.ShowParam;
import com.galtedor.adsdk.splash.SplashAd;

/**
 * A loaded Galtedor (FL) splash: shows it in the container and passes show, click and dismissal
 * on.
 */
public final class GaltedorSplashAd extends MSplashAd implements SplashAd.SplashAdListener {

    /**
     * May be null; each method that calls into it checks for null first.
     */
    public final SplashAd splashAd;

    public GaltedorSplashAd(AdConfig adConfig, long loadSucTime, String requestId, SplashAd splashAd) {
        super(adConfig, loadSucTime, requestId);
        this.splashAd = splashAd;
    }

    @Override
    public String getAdSource() {
        return "FL";
    }

    @Override
    public int getBidPrice() {
        // A missing SDK ad bids 0, which ranks below any positive eCPM.
        return splashAd != null ? splashAd.getECPM() : 0;
    }

    @Override
    public Object getSDKAd() {
        return splashAd;
    }

    @Override
    public boolean isValid() {
        // All three must hold: the SDK ad exists, the SDK still reports it valid, and the base
        // class's own checks pass.
        return splashAd != null && splashAd.isValid() && super.isValid();
    }

    @Override
    public void showAd(ShowParam param, ViewGroup container) {
        log("showAd");
        // Without a container or an SDK ad the show is skipped after logging, so no present
        // callback can follow.
        if (container != null && splashAd != null) {
            splashAd.showAd(container);
        }
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
    }

    @Override
    public void onADError(int code) {
    }

    @Override
    public void onNoAD() {
    }

    @Override
    public void onADPresent() {
        // The show is reported before the listener is told, so the report happens even when
        // adListener is null.
        onReportShow();
        // adListener is read once into a local, so the null check and the call see the same
        // reference.
        IMSplashAdListener listener = adListener;
        if (listener != null) {
            listener.onADExpose();
        }
    }

    @Override
    public void onADClicked() {
        onReportClick();
        IMSplashAdListener listener = adListener;
        if (listener != null) {
            listener.onADClick();
        }
    }

    @Override
    public void onADDismissed() {
        // Dismissal goes to the listener without any report, unlike show and click.
        IMSplashAdListener listener = adListener;
        if (listener != null) {
            listener.onADDismissed();
        }
    }

    @Override
    public void onADTick(long leftTimeMillis) {
    }
}
