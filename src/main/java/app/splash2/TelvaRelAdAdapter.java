/*
 * Adapts a TelvaRelAdWrapper to the mediation layer's splash ad type under source code "KY". When
 * showing, the adapter passes itself to the wrapper as its exposure listener, and it turns each
 * wrapper event into a report and an IMSplashAdListener callback. Exposure and click are reported
 * and then forwarded. Close, skip, transfer and render error all end as onADDismissed. Hash, price
 * and interstitial status are read through the wrapper, with a fallback when it is null.
 */
package app.splash2;

import android.app.Activity;
import android.view.ViewGroup;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.splash.IMSplashAdListener;
import com.brirarix.ad.mediation.splash.MSplashAd;
import com.brirarix.ad.mediation.splash.ShowParam;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.core.mix.telvarel.TelvaRelAdWrapper;
import com.albevo.combine.strategy.telvarel.TelvaRelAdExposureListener;

import org.json.JSONObject;

/**
 * @desc SDK适配器
 */
public final class TelvaRelAdAdapter extends MSplashAd implements TelvaRelAdExposureListener {

    public final TelvaRelAdWrapper wrapper;

    public TelvaRelAdAdapter(AdConfig adConfig, long timeout, String priceLevel, TelvaRelAdWrapper wrapper) {
        super(adConfig, timeout, priceLevel);
        this.wrapper = wrapper;
    }

    @Override
    public final int hashCodeSDKAd() {
        // Uses the wrapper's hash as the SDK ad's identity. Without a wrapper it uses the base
        // class value.
        return wrapper != null ? wrapper.hashCode() : super.hashCodeSDKAd();
    }

    @Override
    public final String childToString() {
        // Any null link among the wrapper, combineAd or its AdModel yields empty values, giving
        // ",adType:,loadingStyle:".
        return ",adType:" + (wrapper != null && wrapper.combineAd != null && wrapper.combineAd.getAdModel() != null ? wrapper.combineAd.getAdModel().getAdType() : "") +
                ",loadingStyle:" + (wrapper != null && wrapper.combineAd != null && wrapper.combineAd.getAdModel() != null ? wrapper.combineAd.getAdModel().getLoadingStyle() : "");
    }

    @Override
    public final void showAd(ShowParam showParam, ViewGroup parent) {
        log("showAd");
        Activity activity = showParam != null ? showParam.getActivity() : null;
        if (activity == null) {
            log("activity is null");
            return;
        }
        // Interstitial ads may show without a parent view. Other ads need one, so a null parent
        // stops the show silently.
        if (!isInterstitialAd() && parent == null) {
            log("parent is null");
            return;
        }
        // A fresh, empty AB-info object is created for every show.
        JSONObject transitAbInfo = new JSONObject();
        if (wrapper != null) {
            // This adapter is passed as the listener, so the wrapper's events come back through
            // the onAd methods below. With a null wrapper nothing is shown and no callback fires.
            wrapper.showLaunchAd(activity, parent, transitAbInfo, this);
        }
    }

    @Override
    public final boolean isInterstitialAd() {
        return wrapper != null && wrapper.isInterstitialAd();
    }

    @Override
    public final String getAdSource() {
        return "KY";
    }

    @Override
    public final int getBidPrice() {
        // The combine ad's price is cast to int. A missing wrapper or combine ad bids 0.
        return wrapper != null && wrapper.getCombineAd() != null ? (int) wrapper.getCombineAd().getPrice() : 0;
    }

    @Override
    public final void onAdExpose(ICombineAd combineAd) {
        log("onAdExpose");
        // The show is reported before the listener is notified. A null listener skips only the
        // callback, not the report.
        onReportShow();
        if (adListener != null) {
            adListener.onADExpose();
        }
    }

    @Override
    public final void onAdClick(ICombineAd combineAd) {
        log("onAdClick");
        onReportClick();
        if (adListener != null) {
            adListener.onADClick();
        }
    }

    @Override
    public final void onAdClose(ICombineAd combineAd) {
        // Close is not reported the way exposure and click are. It only ends as a dismissal.
        log("onAdClose");
        if (adListener != null) {
            adListener.onADDismissed();
        }
    }

    @Override
    public final void onAdSkip(ICombineAd combineAd) {
        log("onAdSkip:");
        if (adListener != null) {
            adListener.onADDismissed();
        }
    }

    @Override
    public final void onAdTransfer(ICombineAd combineAd) {
        // Like skip and close, a transfer reaches the listener as onADDismissed.
        log("onAdTransfer:");
        if (adListener != null) {
            adListener.onADDismissed();
        }
    }

    @Override
    public final void onAdRenderError(ICombineAd combineAd, String error) {
        // A render error also ends as a dismissal. The error text goes only to the log.
        log("onAdRenderError:" + ",error:" + error);
        if (adListener != null) {
            adListener.onADDismissed();
        }
    }

    @Override
    public final void onDestroy() {
        // Base teardown runs first, then the wrapper is destroyed if one is present.
        super.onDestroy();
        if (wrapper != null) {
            wrapper.onDestroy();
        }
    }
}
