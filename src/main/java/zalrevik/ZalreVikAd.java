/*
 * Wraps a loaded Baidu SplashAd as an MSplashAd for the mediation layer. The constructor binds a
 * ZalreVikListener to the SDK ad. The static accessors let that listener reach this ad's inherited
 * adListener to forward clicks, exposures and dismissal. Showing, destroying, bidding results, bid
 * price and hash all go to the held SDK ad.
 */
package zalrevik;

import android.os.Bundle;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.SplashAd;
import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.BiddingHelp;
import com.brirarix.ad.mediation.base.SDKUtil;
import com.brirarix.ad.mediation.splash.IMSplashAdListener;
import com.brirarix.ad.mediation.splash.MSplashAd;
import com.brirarix.ad.mediation.splash.ShowParam;

public final class ZalreVikAd extends MSplashAd {

    public final SplashAd sdkAd;

    /**
     * sdkAd must be non-null here, since setListener is called on it without a check. The listener
     * only stores this wrapper.
     */
    public ZalreVikAd(AdConfig adConfig, long loadCompletedTimeMillis, String requestID, SplashAd sdkAd) {
        super(adConfig, loadCompletedTimeMillis, requestID);
        ZalreVikListener listener = new ZalreVikListener(this);
        this.sdkAd = sdkAd;
        sdkAd.setListener(listener);
    }

    @Override
    public void showAd(ShowParam showParam, ViewGroup parent) {
        this.log("showAd");
        // Without a parent, nothing is shown; only the log line records it.
        if (parent == null) {
            this.log("parent is null");
            return;
        }
        if (sdkAd != null) {
            sdkAd.show(parent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sdkAd != null) {
            sdkAd.destroy();
        }
    }

    @Override
    public void biddingWin(Bundle param) {
        // The base bookkeeping runs first, then BiddingHelp reports the result to the SDK ad.
        // biddingLoss follows the same order.
        super.biddingWin(param);
        BiddingHelp.biddingWin(this, sdkAd, param);
    }

    @Override
    public void biddingLoss(Bundle param) {
        super.biddingLoss(param);
        BiddingHelp.biddingLoss(this, sdkAd, param);
    }

    @Override
    public String getAdSource() {
        return "BD";
    }

    @Override
    public int hashCodeSDKAd() {
        if (sdkAd != null) {
            return sdkAd.hashCode();
        }
        // Falls back to the base hash only when no SDK ad is held.
        return super.hashCodeSDKAd();
    }

    @Override
    public int getBidPrice() {
        return SDKUtil.getBidPrice(sdkAd);
    }

    /**
     * All four accessors return the same adListener field. The listener's check and use calls read
     * it separately.
     */
    public static IMSplashAdListener listenerForClickCheck(ZalreVikAd ad) {
        return ad.adListener;
    }

    public static IMSplashAdListener listenerForClick(ZalreVikAd ad) {
        return ad.adListener;
    }

    public static IMSplashAdListener listenerForExposeCheck(ZalreVikAd ad) {
        return ad.adListener;
    }

    public static IMSplashAdListener listenerForExpose(ZalreVikAd ad) {
        return ad.adListener;
    }

    /**
     * Dismissal is forwarded only when a listener is set; otherwise it is dropped.
     */
    public static void notifyDismissed(ZalreVikAd ad) {
        IMSplashAdListener listener = ad.adListener;
        if (listener != null) {
            listener.onADDismissed();
        }
    }
}
