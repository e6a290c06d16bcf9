/*
 * Receives load results from three ad SDK families, through the HL, TT and Ks listener interfaces
 * it implements, and turns each loaded ad into MRewardVideo wrappers handed to the base class.
 * Every success path sets LOAD_SUC and builds wrappers with the shared config, completion time and
 * request id. It then applies setCommonData to each wrapper and passes them as a list to
 * onAdLoadSuccess. Failures go either to onLoadComplete plus onAdLoadFail, or to handlerResultFail
 * with a LoadFailTask whose first argument names the ad kind. The adType fixed at construction
 * decides which branch the HL and error callbacks take.
 */
package ad.bind;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.hailiang.advlib.core.AdRequestParam;
import com.hailiang.advlib.core.IMultiAdObject;
import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.LOAD_STATUS;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideoLoadParam;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideoLoaderListener;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import app.ad.csj.CsjFullScreenVideo;
import app.ad.csj.CsjRewardVideo;
import util.AdUtils;
import ks.KsDrawAdWrapper;
import ks.KsFullScreenAdWrapper;
import ks.KsInterstitialAdWrapper;
import ks.KsRewardVideoAdWrapper;

import java.util.ArrayList;
import java.util.List;

public final class MultiSdkLoadListener extends MRewardVideoLoaderListener implements AdRequestParam.ADLoadListener, TTAdNative.FullScreenVideoAdListener, TTAdNative.RewardVideoAdListener, KsLoadManager.InterstitialAdListener, KsLoadManager.DrawAdListener, KsLoadManager.FullScreenVideoAdListener, KsLoadManager.RewardVideoAdListener {
    // Selects the ad kind this listener handles: 0 = HL interaction, 2..5 = KS draw/full screen/interstitial/reward
    public final int adType;

    /**
     * The base class keeps the config and load parameters; adType is the only state this class
     * adds and it never changes.
     */
    public MultiSdkLoadListener(AdConfig adConfig, MRewardVideoLoadParam mRewardVideoLoadParam, int adType) {
        super(adConfig, mRewardVideoLoadParam);
        this.adType = adType;
    }

    @Override
    public final void onADLoaded(IMultiAdObject iMultiAdObject) {
        // Type 0 wraps the object as an interaction ad shown through showInteractionAd. Every
        // other adType, including the Ks kinds, wraps it as an HlRewardVideo, and either way
        // exactly one wrapper is reported.
        switch (this.adType) {
            case 0:
                log("onADLoaded");
                // The status is set before the wrapper is built, so getLoadCompletedTimeMillis is
                // read after onLoadComplete; the same order holds in every success path below.
                onLoadComplete(LOAD_STATUS.LOAD_SUC);
                HlInteractionRewardVideo hlInteractionRewardVideo = new HlInteractionRewardVideo(getAdConfig(), getLoadCompletedTimeMillis(), getRequestId(), iMultiAdObject);
                setCommonData(hlInteractionRewardVideo);
                ArrayList<MRewardVideo> arrayList = new ArrayList<>();
                arrayList.add(hlInteractionRewardVideo);
                onAdLoadSuccess(arrayList);
                return;
            default:
                log("onADLoaded");
                onLoadComplete(LOAD_STATUS.LOAD_SUC);
                HlRewardVideo hlRewardVideo = new HlRewardVideo(getAdConfig(), getLoadCompletedTimeMillis(), getRequestId(), iMultiAdObject);
                setCommonData(hlRewardVideo);
                ArrayList<MRewardVideo> arrayList2 = new ArrayList<>();
                arrayList2.add(hlRewardVideo);
                onAdLoadSuccess(arrayList2);
                return;
        }
    }

    @Override
    public final void onAdFailed(String message) {
        // Both branches do the same thing, and the SDK message is passed as both the code and the
        // text of the failure.
        switch (this.adType) {
            case 0:
                log("onAdFailed:" + message);
                onLoadComplete(LOAD_STATUS.LOAD_FAIL);
                onAdLoadFail(message, message);
                return;
            default:
                log("onAdFailed:" + message);
                onLoadComplete(LOAD_STATUS.LOAD_FAIL);
                onAdLoadFail(message, message);
                return;
        }
    }

    @Override
    public final void onDrawAdLoad(List<KsDrawAd> list) {
        onLoadComplete(LOAD_STATUS.LOAD_SUC);
        // A list that AdUtils.isEmpty rejects fails with kind 2 through handlerResultFail, using
        // the same fixed text as code and message; LOAD_SUC has already been set by then.
        if (AdUtils.isEmpty(list)) {
            handlerResultFail(new anetwork.channel.entity.LoadFailTask(2, this, "无广告", "无广告"));
            return;
        }
        ArrayList<MRewardVideo> arrayList = new ArrayList<>();
        // One wrapper per returned ad, in list order, all sharing this load's request id and
        // completion time.
        for (int i = 0; i < list.size(); i++) {
            KsDrawAdWrapper ksDrawAdWrapper = new KsDrawAdWrapper(getAdConfig(), getLoadCompletedTimeMillis(), getRequestId(), list.get(i));
            setCommonData(ksDrawAdWrapper);
            arrayList.add(ksDrawAdWrapper);
        }
        onAdLoadSuccess(arrayList);
    }

    @Override
    public final void onError(int code, String message) {
        // For adTypes 2 to 5 the failure goes to handlerResultFail with the matching kind and the
        // numeric code turned into a string: adType 3 with code 40004 gives LoadFailTask(3, this,
        // "40004", message). These branches do not call onLoadComplete here, while adType 6 and
        // every other value mark LOAD_FAIL and call onAdLoadFail directly.
        switch (this.adType) {
            case 2:
                handlerResultFail(new anetwork.channel.entity.LoadFailTask(2, this, String.valueOf(code), message));
                return;
            case 3:
                handlerResultFail(new anetwork.channel.entity.LoadFailTask(3, this, String.valueOf(code), message));
                return;
            case 4:
                handlerResultFail(new anetwork.channel.entity.LoadFailTask(4, this, String.valueOf(code), message));
                return;
            case 5:
                handlerResultFail(new anetwork.channel.entity.LoadFailTask(5, this, String.valueOf(code), message));
                return;
            case 6:
                onLoadComplete(LOAD_STATUS.LOAD_FAIL);
                onAdLoadFail(String.valueOf(code), message);
                return;
            default:
                onLoadComplete(LOAD_STATUS.LOAD_FAIL);
                onAdLoadFail(String.valueOf(code), message);
                return;
        }
    }

    @Override
    public final void onFullScreenVideoAdLoad(TTFullScreenVideoAd tTFullScreenVideoAd) {
        // The TT full-screen ad is only logged on load; its wrapper is built later in
        // onFullScreenVideoCached(TTFullScreenVideoAd).
        log("onFullScreenVideoAdLoad:,ttRewardVideoAd:" + AdUtils.toLogString(tTFullScreenVideoAd));
    }

    /**
     * This no-argument cached callback and the Ks result callbacks only log, so no status change
     * or wrapper comes from them.
     */
    @Override
    public final void onFullScreenVideoCached() {
        log("onFullScreenVideoCached");
    }

    @Override
    public final void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
        log("onFullScreenVideoResult");
    }

    @Override
    public final void onInterstitialAdLoad(List<KsInterstitialAd> list) {
        onLoadComplete(LOAD_STATUS.LOAD_SUC);
        // Same shape as onDrawAdLoad, with kind 4 for an empty list and a KsInterstitialAdWrapper
        // for each ad.
        if (AdUtils.isEmpty(list)) {
            handlerResultFail(new anetwork.channel.entity.LoadFailTask(4, this, "无广告", "无广告"));
            return;
        }
        ArrayList<MRewardVideo> arrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            KsInterstitialAdWrapper ksInterstitialAdWrapper = new KsInterstitialAdWrapper(getAdConfig(), getLoadCompletedTimeMillis(), getRequestId(), list.get(i));
            setCommonData(ksInterstitialAdWrapper);
            arrayList.add(ksInterstitialAdWrapper);
        }
        onAdLoadSuccess(arrayList);
    }

    /**
     * adNumber is ignored and only a log line is written.
     */
    @Override
    public final void onRequestResult(int adNumber) {
        log("onRewardVideoResult");
    }

    @Override
    public final void onRewardVideoAdLoad(TTRewardVideoAd tTRewardVideoAd) {
        // As in the full-screen case, the TT reward ad is only logged here and is wrapped once
        // onRewardVideoCached(TTRewardVideoAd) delivers it.
        log("onRewardVideoAdLoad:" + AdUtils.toLogString(tTRewardVideoAd));
    }

    /**
     * Does nothing; the TT reward wrapper comes from the overload that takes the ad.
     */
    @Override
    public final void onRewardVideoCached() {
    }

    @Override
    public final void onRewardVideoResult(List<KsRewardVideoAd> list) {
        log("onRewardVideoResult");
    }

    @Override
    public final void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
        onLoadComplete(LOAD_STATUS.LOAD_SUC);
        // Kind 3 marks an empty Ks full-screen list; otherwise each ad becomes a
        // KsFullScreenAdWrapper.
        if (AdUtils.isEmpty(list)) {
            handlerResultFail(new anetwork.channel.entity.LoadFailTask(3, this, "无广告", "无广告"));
            return;
        }
        ArrayList<MRewardVideo> arrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            KsFullScreenAdWrapper ksFullScreenAdWrapper = new KsFullScreenAdWrapper(getAdConfig(), getLoadCompletedTimeMillis(), getRequestId(), list.get(i));
            setCommonData(ksFullScreenAdWrapper);
            arrayList.add(ksFullScreenAdWrapper);
        }
        onAdLoadSuccess(arrayList);
    }

    @Override
    public final void onFullScreenVideoCached(TTFullScreenVideoAd tTFullScreenVideoAd) {
        log("onFullScreenVideoCached,ttRewardVideoAd:" + AdUtils.toLogString(tTFullScreenVideoAd));
        // The TT cached callbacks receive a single ad, so the reported list always holds exactly
        // one CsjFullScreenVideo.
        onLoadComplete(LOAD_STATUS.LOAD_SUC);
        CsjFullScreenVideo csjFullScreenVideo = new CsjFullScreenVideo(getAdConfig(), getLoadCompletedTimeMillis(), getRequestId(), tTFullScreenVideoAd);
        setCommonData(csjFullScreenVideo);
        ArrayList<MRewardVideo> arrayList = new ArrayList<>();
        arrayList.add(csjFullScreenVideo);
        onAdLoadSuccess(arrayList);
    }

    @Override
    public final void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
        onLoadComplete(LOAD_STATUS.LOAD_SUC);
        // Kind 5 marks an empty Ks reward list; otherwise each ad becomes a
        // KsRewardVideoAdWrapper.
        if (AdUtils.isEmpty(list)) {
            handlerResultFail(new anetwork.channel.entity.LoadFailTask(5, this, "无广告", "无广告"));
            return;
        }
        ArrayList<MRewardVideo> arrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            KsRewardVideoAdWrapper ksRewardVideoAdWrapper = new KsRewardVideoAdWrapper(getAdConfig(), getLoadCompletedTimeMillis(), getRequestId(), list.get(i));
            setCommonData(ksRewardVideoAdWrapper);
            arrayList.add(ksRewardVideoAdWrapper);
        }
        onAdLoadSuccess(arrayList);
    }

    @Override
    public final void onRewardVideoCached(TTRewardVideoAd tTRewardVideoAd) {
        // Mirrors onFullScreenVideoCached for reward ads: one CsjRewardVideo, reported as a
        // one-element list.
        log("onRewardVideoCached:" + AdUtils.toLogString(tTRewardVideoAd));
        onLoadComplete(LOAD_STATUS.LOAD_SUC);
        CsjRewardVideo csjRewardVideo = new CsjRewardVideo(getAdConfig(), getLoadCompletedTimeMillis(), getRequestId(), tTRewardVideoAd);
        setCommonData(csjRewardVideo);
        ArrayList<MRewardVideo> arrayList = new ArrayList<>();
        arrayList.add(csjRewardVideo);
        onAdLoadSuccess(arrayList);
    }
}
