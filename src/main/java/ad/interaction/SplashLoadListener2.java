/*
 * Adapts the load callbacks of the Kuaishou, CSJ, Hailiang and KY splash SDKs to the mediation
 * listener it extends. Each success path first calls onLoadComplete with LOAD_SUC, then wraps the
 * native ad in its MSplashAd type and hands it to loaded. Each failure path goes through failed,
 * which logs, sets LOAD_FAIL and passes a string code and message on. Null Kuaishou or Hailiang
 * ads, and null CSJ errors or exceptions, become fixed fallback texts used as both code and
 * message.
 */
package ad.interaction;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.LOAD_STATUS;
import com.brirarix.ad.mediation.base.MLoadParam;
import com.brirarix.ad.mediation.splash.MSplashAd;
import com.brirarix.ad.mediation.splash.MSplashAdLoaderListener;
import com.albevo.combine.core.mix.telvarel.TelvaRelAdWrapper;
import com.albevo.combine.exception.RequestException;
import com.albevo.combine.strategy.telvarel.TelvaRelAdLoadListener;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.hailiang.advlib.core.AdRequestParam;
import com.hailiang.advlib.core.IMultiAdObject;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

import java.util.ArrayList;
import java.util.List;

import app.ad.csj.CsjSplashAd;
import app.ad.ks.KsSplashAd;
import app.splash2.TelvaRelAdAdapter;

/**
 * Load result of a Kuaishou, CSJ, Hailiang or KY (Combine launch ad) splash request: the loaded ad
 * becomes the matching MSplashAd, a failure is passed on with its code.
 */
public final class SplashLoadListener2 extends MSplashAdLoaderListener
        implements KsLoadManager.SplashScreenAdListener, TTAdNative.CSJSplashAdListener, AdRequestParam.ADLoadListener,
        TelvaRelAdLoadListener {

    public SplashLoadListener2(AdConfig adConfig, MLoadParam loadParam) {
        super(adConfig, loadParam);
    }

    /**
     * Common data is set before the one-item list is delivered, so receivers get an ad that is
     * already filled in.
     */
    private void loaded(MSplashAd ad) {
        setCommonData(ad);
        List<MSplashAd> list = new ArrayList<>();
        list.add(ad);
        onAdLoadSuccess(list);
    }

    /**
     * The LOAD_FAIL status is recorded before onAdLoadFail runs, so the completion state is in
     * place when the failure is passed on.
     */
    private void failed(String code, String message) {
        log("onError:" + code + ":" + message);
        onLoadComplete(LOAD_STATUS.LOAD_FAIL);
        onAdLoadFail(code, message);
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
        log("onSplashScreenAdLoad");
        if (ad == null) {
            failed("无广告", "无广告");
            return;
        }
        onLoadComplete(LOAD_STATUS.LOAD_SUC);
        loaded(new KsSplashAd(getAdConfig(), getLoadCompletedTimeMillis(), getRequestId(), ad));
    }

    /**
     * Kuaishou's error callback; its int code is turned into a string for failed.
     */
    @Override
    public void onError(int code, String message) {
        failed(String.valueOf(code), message);
    }

    /**
     * For CSJ a load alone is not a result. Success is reported only from onSplashRenderSuccess,
     * once the ad has rendered.
     */
    @Override
    public void onSplashLoadSuccess(CSJSplashAd ad) {
        log("onSplashLoadSuccess");
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd ad) {
        log("onSplashRenderSuccess");
        onLoadComplete(LOAD_STATUS.LOAD_SUC);
        loaded(new CsjSplashAd(getAdConfig(), getLoadCompletedTimeMillis(), getRequestId(), ad));
    }

    @Override
    public void onSplashLoadFail(CSJAdError error) {
        // If the error is null, the fixed no-ad text is used for both the code and the message.
        failed(error != null ? String.valueOf(error.getCode()) : "无广告", error != null ? error.getMsg() : "无广告");
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        // Render failure uses its own fallback text when the error is null.
        failed(error != null ? String.valueOf(error.getCode()) : "渲染失败", error != null ? error.getMsg() : "渲染失败");
    }

    @Override
    public void onADLoaded(IMultiAdObject ad) {
        log("onADLoaded");
        if (ad == null) {
            failed("无广告", "无广告");
            return;
        }
        onLoadComplete(LOAD_STATUS.LOAD_SUC);
        loaded(new HailiangSplashAd(getAdConfig(), getLoadCompletedTimeMillis(), getRequestId(), ad));
    }

    @Override
    public void onAdFailed(String message) {
        // Hailiang reports only a message, so that message also serves as the code.
        failed(message, message);
    }

    /**
     * The wrapper is passed to TelvaRelAdAdapter as is, with no null check on this path.
     */
    @Override
    public void onLoadSuccess(TelvaRelAdWrapper<?> wrapper) {
        log("onLoadSuccess");
        onLoadComplete(LOAD_STATUS.LOAD_SUC);
        loaded(new TelvaRelAdAdapter(getAdConfig(), getLoadCompletedTimeMillis(), getRequestId(), wrapper));
    }

    @Override
    public void onLoadFailure(RequestException exception) {
        // A null exception still reports a failure, with the same fixed text as code and message.
        if (exception == null) {
            failed("无广告", "无广告");
        } else {
            failed(String.valueOf(exception.getCode()), exception.getMessage());
        }
    }
}
