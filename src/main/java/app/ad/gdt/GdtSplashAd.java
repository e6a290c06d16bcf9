/*
 * Adapts a SplashAD to the mediation MSplashAd base and serves as the SDK's splash listener. Bid
 * price, request id and identity are read from the wrapped SDK ad, and bidding results are sent to
 * it. Exposure, click and dismiss callbacks are reported through the base and forwarded to the
 * current adListener. Win and loss share one flag, so the SDK hears only the first result.
 */
package app.ad.gdt;

import android.os.Bundle;
import android.view.ViewGroup;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.BiddingHelp;
import com.brirarix.ad.mediation.base.SDKUtil;
import com.brirarix.ad.mediation.splash.IMSplashAdListener;
import com.brirarix.ad.mediation.splash.MSplashAd;
import com.brirarix.ad.mediation.splash.ShowParam;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public final class GdtSplashAd extends MSplashAd implements SplashADListener {
    public final SplashAD splashAd;

    public GdtSplashAd(AdConfig adConfig, long expiredTimeMillis, String ecpm, SplashAD splashAd) {
        super(adConfig, expiredTimeMillis, ecpm);
        this.splashAd = splashAd;
    }

    @Override
    public void biddingLoss(Bundle extras) {
        super.biddingLoss(extras);
        // The flag is shared with biddingWin, so once a win has been sent, a later loss only
        // updates the base class and never reaches the SDK.
        if (!isNotifySDKBiddingResult) {
            isNotifySDKBiddingResult = true;
            BiddingHelp.biddingLoss(this, splashAd, extras);
        }
    }

    @Override
    public void biddingWin(Bundle extras) {
        super.biddingWin(extras);
        if (!isNotifySDKBiddingResult) {
            isNotifySDKBiddingResult = true;
            BiddingHelp.biddingWin(this, splashAd, extras);
        }
    }

    @Override
    public int getBidPrice() {
        return SDKUtil.getBidPrice(splashAd);
    }

    @Override
    public String getAdSource() {
        return "GDT";
    }

    @Override
    public String getAdsReqId() {
        // Takes request_id from the SDK ad's extra info, and falls back to the base value when
        // there is no SDK ad.
        if (splashAd != null) {
            return getAdsReqId(splashAd.getExtraInfo(), "request_id");
        }
        return super.getAdsReqId();
    }

    @Override
    public int hashCodeSDKAd() {
        if (splashAd != null) {
            return splashAd.hashCode();
        }
        return super.hashCodeSDKAd();
    }

    @Override
    public void showAd(ShowParam showParam, ViewGroup viewGroup) {
        // showParam is ignored; the SDK ad draws straight into the given container.
        log("showAd");
        if (splashAd != null) {
            splashAd.showAd(viewGroup);
        }
    }

    @Override
    public boolean isValid() {
        return splashAd != null && splashAd.isValid();
    }

    @Override
    public void onADPresent() {
        log("onADPresent");
    }

    @Override
    public void onADExposure() {
        log("onADExposure");
        onReportShow();
        // The listener is copied to a local so that the null check and the call see the same
        // object even if the field changes in between; the show is reported to the base before the
        // host is told.
        final IMSplashAdListener listener = adListener;
        if (listener != null) {
            listener.onADExpose();
        }
    }

    @Override
    public void onADClicked() {
        log("onADClicked");
        onReportClick();
        final IMSplashAdListener listener = adListener;
        if (listener != null) {
            listener.onADClick();
        }
    }

    @Override
    public void onADLoaded(long expireTime) {
        log("onADLoaded:" + expireTime);
    }

    /**
     * Only logged; the host listener is not notified here.
     */
    @Override
    public void onNoAD(AdError adError) {
        log("onNoAD:");
    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }

    @Override
    public void onADDismissed() {
        log("onADDismissed");
        final IMSplashAdListener listener = adListener;
        if (listener != null) {
            listener.onADDismissed();
        }
    }
}
