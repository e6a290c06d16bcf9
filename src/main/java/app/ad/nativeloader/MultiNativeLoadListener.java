/*
 * One listener implements the load callbacks of several ad SDKs and feeds them into the mediation
 * listener it extends. Most callbacks wrap their payload in a LoadResultRunnable or LoadFailTask.
 * A number tag picks the handling branch, and the wrapper goes to handlerResultFail. A few
 * callbacks report failure directly through onLoadComplete and onAdLoadFail. The mode set at
 * construction picks the branch in callbacks shared between interfaces, such as onError,
 * onNativeAdLoad and onADLoaded(List).
 */
package app.ad.nativeloader;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.hailiang.advlib.core.AdRequestParam;
import com.hailiang.advlib.core.IMultiAdObject;
import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.LOAD_STATUS;
import com.brirarix.ad.mediation.nat.MNativeAd;
import com.brirarix.ad.mediation.nat.MNativeAdLoadParam;
import com.brirarix.ad.mediation.nat.MNativeAdLoaderListener;
import com.albevo.combine.core.IWrapper;
import com.albevo.combine.core.base.rdfeed.wrapper.RdFeedWrapper;
import com.albevo.combine.exception.RequestException;
import com.albevo.combine.strategy.rdfeed.RdFeedLoadListener;
import com.kwad.sdk.api.KsLoadManager;
import com.galtedor.adsdk.nativ.NativeAd;
import com.galtedor.adsdk.nativ.NativeAdData;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.comm.util.AdError;
import com.xiaomi.push.LoadResultRunnable;

import java.util.ArrayList;
import java.util.List;

import app.ad.nativead.FlNativeAd;
import util.AdUtils;

public class MultiNativeLoadListener extends MNativeAdLoaderListener implements KsLoadManager.NativeAdListener, RdFeedLoadListener, BaiduNativeManager.FeedAdListener,
        TTAdNative.DraraRoAdListener, TTAdNative.FeedAdListener, TTAdNative.NativeAdListener, NativeAd.NativeAdListener, NativeADUnifiedListener, AdRequestParam.ADLoadListener {

    /**
     * onError tests for 0, 3 and 4, onNativeAdLoad for 0, and onADLoaded(List) for 6; other values
     * take each method's default branch.
     */
    public final int mode;

    public MultiNativeLoadListener(AdConfig adConfig, MNativeAdLoadParam loadParam, int mode) {
        super(adConfig, loadParam);
        this.mode = mode;
    }

    @Override
    public void onADError(int code) {
        // Direct failure path: the load is marked failed first, then the code as text is reported
        // as both code and message, so code 102 becomes ("102", "102").
        log("onADError:" + code);
        onLoadComplete(LOAD_STATUS.LOAD_FAIL);
        onAdLoadFail(String.valueOf(code), String.valueOf(code));
    }

    @Override
    public void onADLoaded(IMultiAdObject iMultiAdObject) {
        handlerResultFail(new LoadResultRunnable(this, iMultiAdObject, 10));
    }

    @Override
    public void onAdFailed(String message) {
        log("onAdFailed errorMsg:" + message);
        handlerResultFail(new LoadResultRunnable(this, message, 11));
    }

    @Override
    public void onDraraRoAdLoad(List list) {
        handlerResultFail(new LoadResultRunnable(this, list, 5));
    }

    @Override
    public void onError(int code, String message) {
        // Mode 0 wraps the raw code and message in FailResultRunnable. Modes 3 and 4 use
        // LoadFailTask with tags 9 and 10, and every other value uses tag 11, each passing the
        // code as text.
        switch (mode) {
            case 0:
                handlerResultFail(new FailResultRunnable(this, code, message));
                break;
            case 3:
                handlerResultFail(new anetwork.channel.entity.LoadFailTask(9, this, String.valueOf(code), message));
                break;
            case 4:
                handlerResultFail(new anetwork.channel.entity.LoadFailTask(10, this, String.valueOf(code), message));
                break;
            default:
                handlerResultFail(new anetwork.channel.entity.LoadFailTask(11, this, String.valueOf(code), message));
                break;
        }

    }

    @Override
    public void onFeedAdLoad(List list) {
        handlerResultFail(new LoadResultRunnable(this, list, 6));
    }

    @Override
    public void onLoadFailure(RequestException requestException) {
        String errorCode;
        String errorMsg;
        // A null exception is reported with the fixed no-ad text as both code and message, rather
        // than being dereferenced.
        if (requestException != null) {
            errorCode = String.valueOf(requestException.getCode());
            errorMsg = requestException.getMessage();
        } else {
            errorCode = errorMsg = "无广告";
        }
        log("onLoadFailure:code:" + errorCode + ",msg:" + errorMsg);
        handlerResultFail(new anetwork.channel.entity.LoadFailTask(6, this, errorCode, errorMsg));
    }

    @Override
    public void onLoadSuccess(RdFeedWrapper wrapper) {
        log("onLoadSuccess");
        handlerResultFail(new LoadResultRunnable(this, wrapper, 2));
    }

    /**
     * onLpClosed and the two video-download callbacks only log.
     */
    @Override
    public void onLpClosed() {
        log("onLpClosed");
    }

    @Override
    public void onNativeAdLoad(List list) {
        // Mode 0 tags the list with 1 and any other mode with 7.
        handlerResultFail(new LoadResultRunnable(this, list, mode == 0 ? 1 : 7));
    }

    @Override
    public void onNativeFail(int code, String amsMessage, NativeResponse nativeResponse) {
        log("onNativeFail:errorCode:" + code + ",msg:" + amsMessage);
        // onNativeFail and onNoAd build the same LoadFailTask with tag 7, so the two failures are
        // handled alike.
        handlerResultFail(new anetwork.channel.entity.LoadFailTask(7, this, String.valueOf(code), amsMessage));
    }

    @Override
    public void onNativeLoad(List list) {
        handlerResultFail(new LoadResultRunnable(this, list, 3));
    }

    @Override
    public void onNoAD() {
        // Same direct failure path as onADError, with the fixed no-ad text as both code and
        // message.
        log("onNoAd");
        onLoadComplete(LOAD_STATUS.LOAD_FAIL);
        onAdLoadFail("无广告", "无广告");
    }

    @Override
    public void onNoAD(AdError adError) {
        handlerResultFail(new LoadResultRunnable(this, adError, 9));
    }

    @Override
    public void onNoAd(int code, String message, NativeResponse nativeResponse) {
        log("onNoAd:errorCode:" + code + ",msg:" + message);
        handlerResultFail(new anetwork.channel.entity.LoadFailTask(7, this, String.valueOf(code), message));
    }

    @Override
    public void onVideoDownloadFailed() {
        log("onVideoDownloadFailed");
    }

    @Override
    public void onVideoDownloadSuccess() {
        log("onVideoDownloadSuccess");
    }

    @Override
    public void onADLoaded(List list) {
        // Mode 6 builds the ads here instead of going through handlerResultFail. When
        // AdUtils.isEmpty reports the list empty, the load fails. Otherwise the load is marked
        // successful first, then the ads are built and delivered together in one onAdLoadSuccess
        // call.
        switch (mode) {
            case 6:
                if (AdUtils.isEmpty(list)) {
                    onLoadComplete(LOAD_STATUS.LOAD_FAIL);
                    onAdLoadFail("无广告", "无广告");
                } else {
                    onLoadComplete(LOAD_STATUS.LOAD_SUC);
                    ArrayList<MNativeAd> nativeAds = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // Every element must be a NativeAdData, or the cast throws
                        // ClassCastException. Each one is wrapped in an FlNativeAd with the shared
                        // config, completion time and request id, then given the common data.
                        NativeAdData data = (NativeAdData) list.get(i);
                        FlNativeAd nativeAd = new FlNativeAd(getAdConfig(), getLoadCompletedTimeMillis(), getRequestId(), data);
                        setCommonData(nativeAd);
                        nativeAds.add(nativeAd);
                    }
                    onAdLoadSuccess(nativeAds);
                }
                break;
            default:
                // Every mode other than 6 passes the list on with tag 8.
                handlerResultFail(new LoadResultRunnable(this, list, 8));
                break;
        }
    }
}
