/*
 * Adapts a KsSplashScreenAd to the mediation MSplashAd base and acts as its interaction listener.
 * showAd asks the SDK for a view bound to this object and adds it at full size to the host
 * container. SDK callbacks then report shows and clicks through the base and forward them to the
 * current adListener.
 */
package app.ad.ks;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.BiddingHelp;
import com.brirarix.ad.mediation.base.SDKUtil;
import com.brirarix.ad.mediation.splash.IMSplashAdListener;
import com.brirarix.ad.mediation.splash.MSplashAd;
import com.brirarix.ad.mediation.splash.ShowParam;
import com.kwad.sdk.api.KsSplashScreenAd;

public final class KsSplashAd extends MSplashAd implements KsSplashScreenAd.SplashScreenAdInteractionListener {

    public final KsSplashScreenAd ksAd;

    public KsSplashAd(AdConfig adConfig, long expiredTimeMillis, String ecpm, KsSplashScreenAd ksAd) {
        super(adConfig, expiredTimeMillis, ecpm);
        this.ksAd = ksAd;
    }

    @Override
    public void biddingWin(Bundle extras) {
        super.biddingWin(extras);
        // No once-only flag is kept, so every win or loss call reaches BiddingHelp, even after an
        // earlier result.
        BiddingHelp.biddingWin(this, ksAd, extras);
    }

    @Override
    public void biddingLoss(Bundle extras) {
        super.biddingLoss(extras);
        BiddingHelp.biddingLoss(this, ksAd, extras);
    }

    @Override
    public String getAdSource() {
        return "KS";
    }

    @Override
    public int getBidPrice() {
        return SDKUtil.getBidPrice(ksAd);
    }

    @Override
    public int hashCodeSDKAd() {
        if (ksAd != null) {
            return ksAd.hashCode();
        }
        return super.hashCodeSDKAd();
    }

    @Override
    public void showAd(ShowParam showParam, ViewGroup viewGroup) {
        log("showAd");
        // A null container is logged and the method returns before the SDK is asked for a view.
        if (viewGroup == null) {
            log("parent is null");
            return;
        }
        if (ksAd != null) {
            // Passing this object as the listener routes the show, click, skip and error callbacks
            // below back here.
            final View view = ksAd.getView(viewGroup.getContext(), KsSplashAd.this);
            if (view != null) {
                // The view fills the container in both directions; if getView returns null,
                // nothing is added and only a log line remains.
                final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                );
                view.setLayoutParams(layoutParams);
                viewGroup.addView(view);
            } else {
                log("getView is null");
            }
        }
    }

    @Override
    public void onAdShowStart() {
        log("onAdShowStart");
        // The show is reported to the base before the host is notified, the same
        // report-then-forward order as onAdClicked.
        onReportShow();
        final IMSplashAdListener listener = adListener;
        if (listener != null) {
            listener.onADExpose();
        }
    }

    /**
     * Normal end, skip and show error all map to onADDismissed, so the host gets one end signal
     * however the splash finishes.
     */
    @Override
    public void onAdShowEnd() {
        log("onAdShowEnd");
        final IMSplashAdListener listener = adListener;
        if (listener != null) {
            listener.onADDismissed();
        }
    }

    @Override
    public void onAdClicked() {
        log("onAdClicked");
        onReportClick();
        final IMSplashAdListener listener = adListener;
        if (listener != null) {
            listener.onADClick();
        }
    }

    @Override
    public void onSkippedAd() {
        log("onSkippedAd");
        final IMSplashAdListener listener = adListener;
        if (listener != null) {
            listener.onADDismissed();
        }
    }

    @Override
    public void onDownloadTipsDialogShow() {
        log("onDownloadTipsDialogShow");
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
        log("onDownloadTipsDialogDismiss");
    }

    @Override
    public void onDownloadTipsDialogCancel() {
        log("onDownloadTipsDialogCancel");
    }

    @Override
    public void onAdShowError(int code, String message) {
        log("onAdShowError:" + code + " extra " + message);
        final IMSplashAdListener listener = adListener;
        if (listener != null) {
            listener.onADDismissed();
        }
    }
}
