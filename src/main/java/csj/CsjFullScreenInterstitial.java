/*
 * Wraps a CSJ full-screen video ad so the mediation interstitial base can price, bid and show it.
 * The bid price and the bidding-loss notice are both handed to helper classes along with the
 * wrapped SDK ad. showAd registers an interaction listener and then asks the SDK to show. On each
 * show, click or close event, that listener first reports the event and then forwards it to
 * whatever ad listener is set at that moment.
 */
package csj;

import android.app.Activity;
import android.os.Bundle;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.BiddingHelp;
import com.brirarix.ad.mediation.base.SDKUtil;
import com.brirarix.ad.mediation.interstitial.IMInterstitialListener;
import com.brirarix.ad.mediation.interstitial.MInterstitial;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * A loaded CSJ full-screen video shown as an interstitial: passes show, click and close on.
 */
public final class CsjFullScreenInterstitial extends MInterstitial {

    /**
     * The SDK ad passed in at construction. If it is null, showAd returns after logging and
     * nothing is reported.
     */
    public final TTFullScreenVideoAd fullScreenVideoAd;

    public CsjFullScreenInterstitial(AdConfig adConfig, long loadSucTime, String requestId, TTFullScreenVideoAd fullScreenVideoAd) {
        super(adConfig, loadSucTime, requestId);
        this.fullScreenVideoAd = fullScreenVideoAd;
    }

    @Override
    public String getAdSource() {
        return "CSJ";
    }

    @Override
    public int getBidPrice() {
        // The price is computed by SDKUtil from the wrapped SDK ad.
        return SDKUtil.getBidPrice(fullScreenVideoAd);
    }

    @Override
    public void biddingLoss(Bundle bundle) {
        super.biddingLoss(bundle);
        // The base class records the loss first, and then the same bundle is passed on to the SDK
        // ad.
        BiddingHelp.biddingLoss(this, fullScreenVideoAd, bundle);
    }

    @Override
    public Object getSDKAd() {
        return fullScreenVideoAd;
    }

    @Override
    public void showAd(Activity activity) {
        log("showAd");
        if (fullScreenVideoAd == null) {
            return;
        }
        // The listener is set before showFullScreenVideoAd so that it is already in place when the
        // show callbacks fire.
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                // The report is sent first. The listener is fetched again on each callback, so if
                // it is null only the report goes out.
                onReportShow();
                IMInterstitialListener listener = getAdListener();
                if (listener != null) {
                    listener.onADExpose();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                onReportClick();
                IMInterstitialListener listener = getAdListener();
                if (listener != null) {
                    listener.onADClick();
                }
            }

            @Override
            public void onAdClose() {
                // A close has no dedicated report hook here, so it goes through the generic
                // onReport under the name "closed".
                onReport("closed");
                IMInterstitialListener listener = getAdListener();
                if (listener != null) {
                    listener.onADClose();
                }
            }
        });
        fullScreenVideoAd.showFullScreenVideoAd(activity);
    }
}
