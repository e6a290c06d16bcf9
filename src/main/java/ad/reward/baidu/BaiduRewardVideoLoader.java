/*
 * Turns a native feed load result into reward-video ads. An empty result is reported as a load
 * failure. Otherwise each NativeResponse is wrapped in a FeedPortraitRewardVideo and the wrappers
 * are handed to onAdLoadSuccess. All wrappers share one AdDestroyListener, which takes each
 * wrapper out of the ads list when it is destroyed. The onNoAd and onNativeFail callbacks report
 * failure the same way, with the numeric error code turned into a string.
 */
package ad.reward.baidu;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.KMAd;
import com.brirarix.ad.mediation.base.LOAD_STATUS;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideoLoadParam;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideoLoaderListener;

import util.AdUtils;

import java.util.ArrayList;
import java.util.List;

public final class BaiduRewardVideoLoader extends MRewardVideoLoaderListener implements BaiduNativeManager.FeedAdListener {
    public final AdDestroyListener adStatusListener = new AdDestroyListener(this);
    /**
     * Set only by a successful onNativeLoad. It holds the wrappers that are still alive and
     * shrinks as each one is destroyed.
     */
    public ArrayList<KMAd> ads;

    public BaiduRewardVideoLoader(AdConfig adConfig, MRewardVideoLoadParam rewardAdLoadParam) {
        super(adConfig, rewardAdLoadParam);
    }

    @Override
    public final void onNativeLoad(List list) {
        if (AdUtils.isEmpty(list)) {
            onLoadComplete(LOAD_STATUS.LOAD_FAIL);
            // The same text is passed as both the error code and the message.
            onAdLoadFail("无广告", "无广告");
        } else {
            onLoadComplete(LOAD_STATUS.LOAD_SUC);
            // A fresh list is made for each successful load. Source is a separate list, so
            // removals on destroy change only this tracking list and not the one given to
            // onAdLoadSuccess.
            this.ads = new ArrayList<>();
            ArrayList source = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                NativeResponse nativeResponse = (NativeResponse) list.get(i);
                KMAd ad = new FeedPortraitRewardVideo(getAdConfig(), getLoadCompletedTimeMillis(), getRequestId(), nativeResponse);
                setCommonData(ad);
                ad.setAdStatusListener(adStatusListener);
                source.add(ad);
                ads.add(ad);
            }
            onAdLoadSuccess(source);
        }
    }

    @Override
    public final void onNoAd(int errorCode, String message, NativeResponse nativeResponse) {
        log("onNoAd:errorCode:" + errorCode + ",msg:" + message);
        String code = String.valueOf(errorCode);
        // The load status is completed before the failure callback, the same order used by
        // onNativeFail and onNativeLoad.
        onLoadComplete(LOAD_STATUS.LOAD_FAIL);
        onAdLoadFail(code, message);
    }

    @Override
    public final void onLpClosed() {
        log("onLpClosed");
    }

    @Override
    public final void onNativeFail(int errorCode, String message, NativeResponse nativeResponse) {
        log("onNativeFail:errorCode:" + errorCode + ",msg:" + message);
        String code = String.valueOf(errorCode);
        onLoadComplete(LOAD_STATUS.LOAD_FAIL);
        onAdLoadFail(code, message);
    }

    @Override
    public final void onVideoDownloadFailed() {
        log("onVideoDownloadFailed");
    }

    @Override
    public final void onVideoDownloadSuccess() {
        log("onVideoDownloadSuccess");
    }
}
