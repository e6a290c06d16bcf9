/*
 * Bridges the ad SDK's native-ad callbacks into the mediation loader listener. onNativeAdLoaded
 * sets isNativeAdLoaded, and after that each onAdSourceLoadFilled triggers collectNativeAds.
 * collectNativeAds drains the cached ads from atNative, wraps each one in AtNativeAd and hands the
 * whole batch to onAdLoadSuccess. The other source and bidding callbacks only log. atNative must
 * be assigned from outside before collection can return anything.
 */
package nativead;

import anetwork.channel.entity.LoadFailTask;

import util.AdUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdMultipleLoadedListener;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATRequestingInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.TKUtil;
import com.brirarix.ad.mediation.nat.MNativeAd;
import com.brirarix.ad.mediation.nat.MNativeAdLoadParam;
import com.brirarix.ad.mediation.nat.MNativeAdLoaderListener;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdLoaderAdapter extends MNativeAdLoaderListener implements
        ATNativeNetworkListener, ATAdSourceStatusListener, ATAdMultipleLoadedListener {
    /**
     * Set only by onNativeAdLoaded and never cleared here; it gates collection in
     * onAdSourceLoadFilled.
     */
    public boolean isNativeAdLoaded;

    /**
     * Assigned from outside; while it is null, collectNativeAds returns without reporting
     * anything.
     */
    public ATNative atNative;

    public NativeAdLoaderAdapter(final AdConfig adConfig, final MNativeAdLoadParam param) {
        super(adConfig, param);
    }

    /**
     * Returns silently if atNative is null, if its status is null or not ready, or if no ad could
     * be taken. Otherwise it reports every drained ad in a single onAdLoadSuccess call.
     */
    public final void collectNativeAds() {
        if (atNative == null) {
            return;
        }
        final ATAdStatusInfo atAdStatusInfo = atNative.checkAdStatus();
        if (atAdStatusInfo == null) {
            return;
        }
        if (!atAdStatusInfo.isReady()) {
            return;
        }
        final ArrayList<MNativeAd> nativeAds = new ArrayList<>();
        // Drain every cached native ad until the SDK has none left.
        boolean b = true;
        while (b) {
            final NativeAd nativeAd = atNative.getNativeAd();
            if (nativeAd == null) {
                b = false;
                continue;
            }

            // Every wrapper in one drain gets the same config, load-completed time and request id.
            final AtNativeAd mediationNativeAd = new AtNativeAd(
                    getAdConfig(), getLoadCompletedTimeMillis(), getRequestId(), nativeAd
            );
            setCommonData(mediationNativeAd);
            nativeAds.add(mediationNativeAd);
        }
        // Covers a status that reports ready while the first getNativeAd call already returns
        // null.
        if (AdUtils.isEmpty(nativeAds)) {
            return;
        }
        onAdLoadSuccess(nativeAds);
    }

    @Override
    public void onAdMultipleLoaded(final ATRequestingInfo requestingInfo) {
        if (requestingInfo == null) {
            log("onAdMultipleLoaded:null");
            return;
        }

        // Both lists are only logged. Bidding entries go through TKUtil.getATAdInfo, while loading
        // entries are logged through their own string form.
        final List<ATAdInfo> adInfos1 = requestingInfo.getBiddingAttemptAdInfoList();
        final List<ATAdInfo> adInfos2 = requestingInfo.getLoadingAdInfoList();

        if (!AdUtils.isEmpty(adInfos1)) {
            for (int i = 0; i < adInfos1.size(); i++) {
                final ATAdInfo atAdInfo = adInfos1.get(i);
                log("onAdMultipleLoaded biddingAttemptAdInfoList:" + TKUtil.getATAdInfo(atAdInfo));
            }
        }

        if (!AdUtils.isEmpty(adInfos2)) {
            for (int k = 0; k < adInfos2.size(); k++) {
                final ATAdInfo atAdInfo = adInfos2.get(k);
                log("onAdMultipleLoaded loadingAdInfoList:" + atAdInfo);
            }
        }

    }

    @Override
    public void onAdSourceAttempt(final ATAdInfo atAdInfo) {
        log("onAdSourceAttempt:" + TKUtil.getATAdInfo(atAdInfo));
    }

    @Override
    public void onAdSourceBiddingAttempt(final ATAdInfo atAdInfo) {
        log("onAdSourceBiddingAttempt:" + TKUtil.getATAdInfo(atAdInfo));
    }

    @Override
    public void onAdSourceBiddingFail(final ATAdInfo atAdInfo, final AdError adError) {
        // A null error leaves the logged text empty instead of printing null.
        String msg = "";
        if (adError != null) {
            msg = adError.getFullErrorInfo();
        }
        log("onAdSourceBiddingFail:" + TKUtil.getATAdInfo(atAdInfo) + ",fullErrorInfo:" + msg);
    }

    @Override
    public void onAdSourceBiddingFilled(final ATAdInfo atAdInfo) {
        log("onAdSourceBiddingFilled:" + TKUtil.getATAdInfo(atAdInfo));
    }

    @Override
    public void onAdSourceLoadFail(final ATAdInfo atAdInfo, final AdError adError) {
        String msg = "";
        if (adError != null) {
            msg = adError.getFullErrorInfo();
        }
        log("onAdSourceLoadFail:" + TKUtil.getATAdInfo(atAdInfo) + ",fullErrorInfo:" + msg);
    }

    @Override
    public void onAdSourceLoadFilled(final ATAdInfo atAdInfo) {
        log("onAdSourceLoadFilled:isNativeAdLoaded:" + isNativeAdLoaded + ":" + TKUtil.getATAdInfo(atAdInfo));
        // Before onNativeAdLoaded, a filled source is only logged; draining waits for the flag.
        if (isNativeAdLoaded) {
            collectNativeAds();
        }
    }

    @Override
    public void onNativeAdLoadFail(final AdError adError) {
        String msg = "";
        String code = "";
        // Without an error object, code and msg stay empty strings, so the fail task still
        // receives non-null text.
        if (adError != null) {
            msg = adError.getFullErrorInfo();
            code = adError.getCode();
            adError.getDesc();
        }
        log("onNoAdError error:" + msg);

        handlerResultFail(new LoadFailTask(8, this, code, msg));
    }

    @Override
    public void onNativeAdLoaded() {
        log("onNativeAdLoaded");
        // Set before the task is posted, so later onAdSourceLoadFilled callbacks start draining
        // ads.
        isNativeAdLoaded = true;
        handlerResultFail(new LoadSuccessTask(this, 0));
    }
}
