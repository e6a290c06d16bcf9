/*
 * Wraps an IMultiAdObject splash ad from the Hailiang SDK as an MSplashAd for the mediation layer,
 * reporting its source, bid price and identity hash from that object. Showing hands the caller's
 * container and a HailiangSplashListener bound to this wrapper to the SDK object. The static
 * helpers let that listener read the inherited adListener, and notifyDismissed forwards a
 * dismissal to it. onDestroy tears down the base class first and then the SDK object.
 */
package ad.interaction;

import android.view.ViewGroup;

import com.hailiang.advlib.core.IMultiAdObject;
import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.SDKUtil;
import com.brirarix.ad.mediation.splash.IMSplashAdListener;
import com.brirarix.ad.mediation.splash.MSplashAd;
import com.brirarix.ad.mediation.splash.ShowParam;

/**
 * 包装外部的开屏
 */
public final class HailiangSplashAd extends MSplashAd {

    public final IMultiAdObject multiAd;
    /**
     * Created during construction, before multiAd is assigned, so the listener gets this wrapper
     * while its multiAd field is still null.
     */
    public final HailiangSplashListener listener = new HailiangSplashListener(this, 0);

    public HailiangSplashAd(AdConfig config,
                            long replaceTimeoutMills,
                            String posId,
                            IMultiAdObject multiAd) {
        super(config, replaceTimeoutMills, posId);
        this.multiAd = multiAd;
    }

    // Accessors for the listener class, which cannot reach the inherited protected field directly
    public static IMSplashAdListener getAdListener(HailiangSplashAd splashAd) {
        return splashAd.adListener;
    }

    public static IMSplashAdListener adListenerOf(HailiangSplashAd splashAd) {
        return splashAd.adListener;
    }

    public static IMSplashAdListener listenerOf(HailiangSplashAd splashAd) {
        return splashAd.adListener;
    }

    public static IMSplashAdListener currentAdListener(HailiangSplashAd splashAd) {
        return splashAd.adListener;
    }

    /**
     * Does nothing when no listener is attached, so calling it before one is set cannot throw.
     */
    public static void notifyDismissed(HailiangSplashAd splashAd) {
        IMSplashAdListener adListener = splashAd.adListener;
        if (adListener != null) {
            adListener.onADDismissed();
        }
    }

    @Override
    public String getAdSource() {
        return "HL";
    }

    @Override
    public int getBidPrice() {
        return SDKUtil.getBidPrice(multiAd);
    }

    @Override
    public void showAd(ShowParam param, ViewGroup parent) {
        log("showAd");
        // A null container ends the call early without telling any listener, so callers get no
        // show or dismiss callback.
        if (parent == null) {
            log("parent is null");
            return;
        }
        if (multiAd != null) {
            multiAd.showSplashView(parent, listener);
        }
    }

    @Override
    public int hashCodeSDKAd() {
        // Uses the SDK object's hash so the result follows the wrapped ad rather than this
        // wrapper.
        if (multiAd != null) {
            return this.multiAd.hashCode();
        }
        return super.hashCodeSDKAd();
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs before the SDK object is destroyed, and a null multiAd skips only the
        // second step.
        super.onDestroy();
        if (multiAd != null) {
            multiAd.destroy();
        }
    }

}
