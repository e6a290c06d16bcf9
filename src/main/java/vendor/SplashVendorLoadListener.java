/*
 * Receives the SDK callbacks for one splash request from either Galtedor or GDT and turns them
 * into the mediation loader's success or failure. The caller sets kind and splashAd; when the load
 * succeeds, onADLoaded casts splashAd to the SDK type that kind selects and wraps it, so splashAd
 * must be set before the SDK reports a load. After that, present, click and dismiss callbacks are
 * forwarded to the wrapped ad. Before a successful load loadedAd is null and those callbacks do
 * nothing.
 */
package vendor;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.LOAD_STATUS;
import com.brirarix.ad.mediation.base.MLoadParam;
import com.brirarix.ad.mediation.splash.MSplashAd;
import com.brirarix.ad.mediation.splash.MSplashAdLoaderListener;
import com.galtedor.adsdk.splash.SplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import app.ad.gdt.GdtSplashAd;

/**
 * Load and show events of a Galtedor (kind 0) or GDT (kind 1) splash. splashAd holds the SDK ad;
 * once it loads it becomes the matching MSplashAd, which then gets the show events.
 */
public final class SplashVendorLoadListener extends MSplashAdLoaderListener implements SplashAd.SplashAdListener, SplashADListener {

    /**
     * 0 picks Galtedor; any other value picks GDT, as the ternary in onADLoaded shows.
     */
    public final int kind;
    /**
     * Must hold a Galtedor SplashAd when kind is 0 and a GDT SplashAD otherwise, or the cast in
     * onADLoaded throws ClassCastException.
     */
    public Object splashAd;
    private MSplashAd loadedAd;

    public SplashVendorLoadListener(AdConfig adConfig, MLoadParam loadParam, int kind) {
        super(adConfig, loadParam);
        this.kind = kind;
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        log("onADLoaded:" + expireTimestamp);
        // The status is recorded before the wrapper is built, and the wrapper takes
        // getLoadCompletedTimeMillis as its load time.
        onLoadComplete(LOAD_STATUS.LOAD_SUC);
        loadedAd = kind == 0
                ? new GaltedorSplashAd(getAdConfig(), getLoadCompletedTimeMillis(), getRequestId(), (SplashAd) splashAd)
                : new GdtSplashAd(getAdConfig(), getLoadCompletedTimeMillis(), getRequestId(), (SplashAD) splashAd);
        // setCommonData is applied to the wrapper before it is handed to the success callback as a
        // one-element list.
        setCommonData(loadedAd);
        List<MSplashAd> list = new ArrayList<>();
        list.add(loadedAd);
        onAdLoadSuccess(list);
    }

    /**
     * Shared by all three failure callbacks: logs, records LOAD_FAIL, then reports the code and
     * message.
     */
    private void failed(String code, String message) {
        log("onNoAD:" + code + ":" + message);
        onLoadComplete(LOAD_STATUS.LOAD_FAIL);
        onAdLoadFail(code, message);
    }

    @Override
    public void onADError(int code) {
        // The SDK gives only an integer, so it serves as both code and message; for example code
        // 5004 becomes code "5004" and message "5004".
        failed(String.valueOf(code), String.valueOf(code));
    }

    @Override
    public void onNoAD() {
        failed("无广告", "无广告");
    }

    @Override
    public void onNoAD(AdError error) {
        // A null AdError falls back to the same text as onNoAD() for both fields.
        failed(error != null ? String.valueOf(error.getErrorCode()) : "无广告", error != null ? error.getErrorMsg() : "无广告");
    }

    @Override
    public void onADPresent() {
        // instanceof is false for null, so a present callback before a successful load is dropped.
        if (loadedAd instanceof GaltedorSplashAd) {
            ((GaltedorSplashAd) loadedAd).onADPresent();
        } else if (loadedAd instanceof GdtSplashAd) {
            ((GdtSplashAd) loadedAd).onADPresent();
        }
    }

    @Override
    public void onADExposure() {
        // Only the GDT wrapper takes an exposure callback; a Galtedor ad is reported as shown
        // through onADPresent instead.
        if (loadedAd instanceof GdtSplashAd) {
            ((GdtSplashAd) loadedAd).onADExposure();
        }
    }

    @Override
    public void onADClicked() {
        if (loadedAd instanceof GaltedorSplashAd) {
            ((GaltedorSplashAd) loadedAd).onADClicked();
        } else if (loadedAd instanceof GdtSplashAd) {
            ((GdtSplashAd) loadedAd).onADClicked();
        }
    }

    @Override
    public void onADDismissed() {
        if (loadedAd instanceof GaltedorSplashAd) {
            ((GaltedorSplashAd) loadedAd).onADDismissed();
        } else if (loadedAd instanceof GdtSplashAd) {
            ((GdtSplashAd) loadedAd).onADDismissed();
        }
    }

    @Override
    public void onADTick(long leftTimeMillis) {
    }
}
