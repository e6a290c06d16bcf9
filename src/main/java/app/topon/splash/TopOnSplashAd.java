/*
 * Wraps one AnyThink ATSplashAd as an MSplashAd so the mediation layer can price, validate and
 * show it. Price, validity and cache queries read the live state of splashAd on each call, and
 * they fall back to 0, false or an empty list when it is null. Display events arrive through the
 * ATSplashExListener methods, which record the shown ad info, fire the show and click reports and
 * then notify adListener. Load outcomes are not handled here, because TopOnSplashLoader builds
 * this wrapper after loading and relays display events to it.
 */
package app.topon.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import util.AdUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.SDKUtil;
import com.brirarix.ad.mediation.base.TKUtil;
import com.brirarix.ad.mediation.splash.IMSplashAdListener;
import com.brirarix.ad.mediation.splash.MSplashAd;
import com.brirarix.ad.mediation.splash.ShowParam;

import java.util.ArrayList;
import java.util.List;

public final class TopOnSplashAd extends MSplashAd implements ATSplashExListener {

    /**
     * Stays null until onAdShow stores the info of the ad actually displayed. getAdnId reads it,
     * so before a show it passes null to SDKUtil.getADNId.
     */
    public ATAdInfo adInfo;
    public final ATSplashAd splashAd;

    public TopOnSplashAd(AdConfig adConfig, long requestStartTimeMillis, String requestId, ATSplashAd splashAd) {
        super(adConfig, requestStartTimeMillis, requestId);
        this.splashAd = splashAd;
    }

    @Override
    public void biddingWin(Bundle infoMap) {
        super.biddingWin(infoMap);
    }

    @Override
    public void biddingLoss(Bundle infoMap) {
        super.biddingLoss(infoMap);
    }

    @Override
    public String getAdSource() {
        return "TAKU";
    }

    @Override
    public String getAdnId() {
        return SDKUtil.getADNId(adInfo);
    }

    @Override
    public int getPrice() {
        // The price reported to mediation is always the current bid price, so both are 0 when
        // splashAd is null.
        return getBidPrice();
    }

    @Override
    public int getBidPrice() {
        // Read again from checkAdStatus on every call, so the value follows changes in the SDK's
        // cache.
        return splashAd != null ? SDKUtil.getBidPrice(splashAd.checkAdStatus()) : 0;
    }

    @Override
    public int getSubAdSize() {
        return TKUtil.getValidAdCachesSize(splashAd);
    }

    @Override
    public List getSubAdInfo() {
        // Collects converted info for each valid cached ad and skips null entries. The result is
        // empty when splashAd is null or the cache list is empty.
        List adInfoList = new ArrayList<>();
        if (splashAd != null) {
            List<ATAdInfo> atAdInfoList = splashAd.checkValidAdCaches();
            if (!AdUtils.isEmpty(atAdInfoList)) {
                for (int i = 0; i < atAdInfoList.size(); i++) {
                    ATAdInfo atAdInfo = atAdInfoList.get(i);
                    if (atAdInfo != null) {
                        adInfoList.add(TKUtil.getATAdInfo(atAdInfo));
                    }
                }
            }
        }
        return adInfoList;
    }

    @Override
    public Object getSDKAd() {
        return splashAd;
    }

    @Override
    public int hashCodeSDKAd() {
        return splashAd != null ? splashAd.hashCode() : super.hashCodeSDKAd();
    }

    @Override
    public boolean isHaveMoreAd() {
        return splashAd != null && splashAd.isAdReady();
    }

    @Override
    public boolean isValid() {
        if (splashAd == null) {
            return false;
        }
        // A true result from the superclass check is accepted as it is. Otherwise the SDK's own
        // readiness decides, so a ready cached ad still counts as valid.
        if (super.isValid()) {
            return true;
        }
        return splashAd.isAdReady();
    }

    @Override
    public void showAd(ShowParam param, ViewGroup container) {
        log("showAd");
        // Showing needs an Activity. With a null param or a null activity, the method returns
        // without showing and without notifying adListener.
        Activity activity = param != null ? param.getActivity() : null;
        if (activity == null) {
            log("activity is null");
            return;
        }
        if (splashAd != null) {
            splashAd.show(activity, container);
        }
    }

    /**
     * Load callbacks are left empty because TopOnSplashLoader receives the load outcome and
     * creates this wrapper.
     */
    @Override
    public void onAdLoaded(boolean b) {

    }

    @Override
    public void onAdLoadTimeout() {

    }

    @Override
    public void onNoAdError(AdError adError) {

    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
        log("onAdShow---------:" + TKUtil.getATAdInfo(atAdInfo));
        // Stored before reporting, so that getAdnId afterwards refers to the displayed ad.
        this.adInfo = atAdInfo;
        onReportShow();
        IMSplashAdListener listener = adListener;
        if (listener != null) {
            listener.onADExpose();
        }
    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {
        log("onAdClick---------:" + TKUtil.getATAdInfo(atAdInfo));
        onReportClick();
        IMSplashAdListener listener = adListener;
        if (listener != null) {
            listener.onADClick();
        }
    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
        log("onAdDismiss---------:" + TKUtil.getATAdInfo(atAdInfo));
        // Dismissal only notifies the listener. Unlike show and click, it makes no report call.
        IMSplashAdListener listener = adListener;
        if (listener != null) {
            listener.onADDismissed();
        }
    }

    @Override
    public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {
        log("onDeeplinkCallback---------：" + TKUtil.getATAdInfo(atAdInfo) + " isSuccess = " + b);
    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
        log("onDownloadConfirm--------- entity = " + atAdInfo.toString());
    }
}
