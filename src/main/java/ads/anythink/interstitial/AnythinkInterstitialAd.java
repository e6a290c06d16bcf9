/*
 * Wraps one loaded ATInterstitial so the mediation layer can show it, price it and inspect its ad
 * cache. It also turns the SDK's show, click and close callbacks into report calls and listener
 * events. AnythinkLoaderListener creates it when a load succeeds and forwards the interstitial
 * callbacks to the matching methods here, so the load callbacks in this class stay empty. adInfo
 * is filled only when a show is reported, so getAdnId reads a null adInfo until the ad has been
 * shown.
 */
package ads.anythink.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import util.AdUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.SDKUtil;
import com.brirarix.ad.mediation.base.TKUtil;
import com.brirarix.ad.mediation.interstitial.IMInterstitialListener;
import com.brirarix.ad.mediation.interstitial.MInterstitial;

import java.util.ArrayList;
import java.util.List;

public final class AnythinkInterstitialAd extends MInterstitial implements ATInterstitialExListener {
    /**
     * The SDK object handed over by the loader; every method here except getSubAdSize checks it
     * for null before calling into it.
     */
    public final ATInterstitial interstitial;
    /**
     * Null until onInterstitialAdShow stores the info of the ad actually shown; getAdnId reads it.
     */
    public ATAdInfo adInfo;

    public AnythinkInterstitialAd(
            AdConfig adConfig,
            long loadCompletedTimeMillis,
            String requestId,
            ATInterstitial interstitial
    ) {
        super(adConfig, loadCompletedTimeMillis, requestId);
        this.interstitial = interstitial;
    }

    /**
     * Left empty because load results reach AnythinkLoaderListener, the listener registered on the
     * SDK object, which builds this wrapper only after a successful load.
     */
    @Override
    public final void onInterstitialAdLoaded() {

    }

    @Override
    public final void onInterstitialAdLoadFail(AdError adError) {

    }

    @Override
    public final void onInterstitialAdClicked(ATAdInfo entity) {
        log("onInterstitialAdClicked:\n" + TKUtil.getATAdInfo(entity));
        // The click is reported before the listener is looked up, so it is reported even when no
        // listener is attached.
        onReportClick();
        final IMInterstitialListener listener = getAdListener();
        if (listener != null) {
            listener.onADClick();
        }
    }

    @Override
    public final void onInterstitialAdShow(ATAdInfo entity) {
        log("onInterstitialAdShow:\n" + TKUtil.getATAdInfo(entity));
        // Kept so the network id of the shown ad can be resolved later through getAdnId.
        adInfo = entity;
        onReportShow();
        final IMInterstitialListener listener = getAdListener();
        if (listener != null) {
            listener.onADExpose();
        }
    }

    @Override
    public final void onInterstitialAdClose(ATAdInfo entity) {
        log("onInterstitialAdClose:\n" + TKUtil.getATAdInfo(entity));
        // Close has no dedicated report helper here, so it goes through the generic report call
        // with a "closed" tag.
        onReport("closed");
        final IMInterstitialListener listener = getAdListener();
        if (listener != null) {
            listener.onADClose();
        }
    }

    @Override
    public final void onInterstitialAdVideoStart(ATAdInfo entity) {
        log("onInterstitialAdVideoStart:\n" + TKUtil.getATAdInfo(entity));
    }

    @Override
    public final void onInterstitialAdVideoEnd(ATAdInfo entity) {
        log("onInterstitialAdVideoEnd:\n" + TKUtil.getATAdInfo(entity));
    }

    @Override
    public final void onInterstitialAdVideoError(AdError adError) {
        log("onInterstitialAdVideoError:\n" + adError.getFullErrorInfo());
    }

    @Override
    public final void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {
        log("onDeeplinkCallback:" + (adInfo == null ? "null" : adInfo.toString()) + "--status:" + isSuccess);
    }

    @Override
    public final void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {
        log("onDownloadConfirm: adInfo=" + (adInfo == null ? "null" : adInfo.toString()));
    }

    @Override
    public final void showAd(Activity activity) {
        log("showAd");
        // Without an SDK object nothing is shown and no show callback follows, so the listener
        // never receives onADExpose.
        if (interstitial != null) {
            interstitial.show(activity);
        }
    }

    @Override
    public final Object getSDKAd() {
        return interstitial;
    }

    @Override
    public final int hashCodeSDKAd() {
        // With no SDK object the base hash is used, so the result still works as an identity
        // value.
        if (interstitial != null) {
            return interstitial.hashCode();
        } else {
            return super.hashCodeSDKAd();
        }
    }

    @Override
    public final boolean isValid() {
        // Order matters: a missing SDK object means invalid, a base class verdict of valid wins
        // next, and only then does SDK readiness decide. Example: base says invalid but isAdReady
        // returns true, so the result is true.
        if (interstitial == null) {
            return false;
        }
        if (super.isValid()) {
            return true;
        }
        return interstitial.isAdReady();
    }

    @Override
    public final String getAdnId() {
        // Depends on adInfo, which holds the shown ad's info only after onInterstitialAdShow.
        return SDKUtil.getADNId(adInfo);
    }

    @Override
    public final String getAdSource() {
        return "TAKU";
    }

    @Override
    public final void biddingWin(Bundle data) {
        super.biddingWin(data);
    }

    @Override
    public final void biddingLoss(Bundle data) {
        super.biddingLoss(data);
    }

    @Override
    public final int getPrice() {
        // The price reported to the mediation layer is the same value as the bid price.
        return getBidPrice();
    }

    @Override
    public final int getBidPrice() {
        // Stays 0 when there is no SDK object; otherwise SDKUtil derives it from the SDK's current
        // ad status.
        int price = 0;
        if (interstitial != null) {
            price = SDKUtil.getBidPrice(interstitial.checkAdStatus());
        }
        return price;
    }

    @Override
    public final int getSubAdSize() {
        return TKUtil.getValidAdCachesSize(interstitial);
    }

    @Override
    public final boolean isHaveMoreAd() {
        // Equals the SDK's readiness, and false when there is no SDK object.
        if (interstitial != null) {
            return interstitial.isAdReady();
        } else {
            return false;
        }
    }

    @Override
    public final List getSubAdInfo() {
        // Collects a formatted description of each cached ad, skipping null entries; the result is
        // an empty list when there is no SDK object or no valid cache.
        List list = new ArrayList<>();
        if (interstitial != null) {
            List<ATAdInfo> atAdInfoList = interstitial.checkValidAdCaches();
            if (!AdUtils.isEmpty(atAdInfoList)) {
                for (int i = 0; i < atAdInfoList.size(); i++) {
                    ATAdInfo atAdInfo = atAdInfoList.get(i);
                    if (atAdInfo != null) {
                        list.add(TKUtil.getATAdInfo(atAdInfo));
                    }
                }
            }
        }
        return list;
    }

}
