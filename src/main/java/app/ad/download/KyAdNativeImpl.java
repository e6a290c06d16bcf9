/*
 * Implements the native ad interface by turning each call into a WorkPoolAgent job. Each job is
 * built the same way: a Work object performs the request, an optional Hold receives the result
 * through holdDataInUI, an error handler receives any exception, and apply() starts the job. Load
 * methods route results to AdLoadResultHold or SplashResultHold, which call the caller's listener.
 * Click and exposure reports run caller callbacks, while download and install reports have only an
 * error handler. preloadImage is the shared helper that result holders use to cache ad images
 * before delivery.
 */
package app.ad.download;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.albevo.combine.core.base.interstitial.loader.CallbackDispatcher;
import com.albevo.combine.core.mix.mixinterstitial.ExceptionCallback;
import com.albevo.combine.kyad.KyAdNative;
import com.albevo.combine.kyad.feed.IKyFeedAd;
import com.albevo.combine.kyad.interstitial.IKyInterstitialAd;
import com.albevo.combine.kyad.rdfeed.IKyRdFeedAd;
import com.albevo.combine.kyad.splash.IKySplashAd;
import com.albevo.combine.preload.PreloadWorker;
import com.albevo.combine.request.KyAdReportRequest;
import com.albevo.player.services.base.Apps;
import com.lanrenex.base.worker.WorkPoolAgent;
import kotlin.Unit;

import java.util.Map;

import org.json.JSONObject;

public final class KyAdNativeImpl implements KyAdNative {

    /**
     * 加载信息流广告
     */
    @Override
    public void loadFeedAd(String entrance, String scenario, boolean isAd, IKyFeedAd.LoadListener listener, int width, int height) {
        // The kind 1 given to both AdRequestWork and AdLoadResultHold selects the feed path in
        // each, and these must agree. LoadErrorHandler kind 0 casts the listener to the feed
        // listener.
        WorkPoolAgent.newInstance().of(new AdRequestWork(width, entrance, scenario, height, 1))
                .holdDataInUI(new AdLoadResultHold(this, listener, width, height, 1))
                .catchError(new LoadErrorHandler(listener, 0))
                .apply();
    }

    /**
     * 获取插屏广告
     *
     * @param entrance 广告入口
     * @param scenario 广告场景
     * @param width    广告宽
     * @param height   广告高
     */
    @Override
    public void loadInterstitialAd(String entrance, String scenario, IKyInterstitialAd.LoadListener listener, int width, int height) {
        // Interstitial uses kind 0 in both the work and the holder; errors go to a
        // CallbackDispatcher with tag 29 instead of LoadErrorHandler.
        WorkPoolAgent.newInstance().of(new AdRequestWork(width, entrance, scenario, height, 0))
                .holdDataInUI(new AdLoadResultHold(this, listener, width, height, 0))
                .catchError(new androidx.core.view.inputmethod.CallbackDispatcher(listener, 29))
                .apply();
    }

    /**
     * 加载RdFeed广告
     */
    @Override
    public void loadRdFeedAd(String entrance, String scenario, boolean isAd, IKyRdFeedAd.LoadListener listener, int width, int height) {
        // Kind 2 lands in AdLoadResultHold's default branch. LoadErrorHandler kind 1 reports a
        // BusinessException's own code and -1 for any other throwable.
        WorkPoolAgent.newInstance().of(new AdRequestWork(width, entrance, scenario, height, 2))
                .holdDataInUI(new AdLoadResultHold(this, listener, width, height, 2))
                .catchError(new LoadErrorHandler(listener, 1))
                .apply();
    }

    /**
     * 加载开屏
     */
    @Override
    public void loadSplashAd(String entrance, String scenario, long expireTime, long refreshTime, JSONObject config, long delayMinMillis, IKySplashAd.LoadListener listener) {
        // expireTime and refreshTime go to both the request work and the result holder, while
        // config and the listener go only to the holder.
        WorkPoolAgent.newInstance().of(new SplashAdRequestWork(expireTime, refreshTime, entrance, scenario))
                .holdDataInUI(new SplashResultHold(this, listener, expireTime, refreshTime, config))
                .catchError(new androidx.core.view.inputmethod.CallbackDispatcher(listener, 28))
                .apply();
    }

    @Override
    public void reportClick(Map<String, String> params, Function0<Unit> success, Function1<Exception, Unit> error) {
        // Click and exposure reports share ReportWork2 and CallbackResultHold. Kind 0 here selects
        // kyReportClick, and success runs only after the request returns a result.
        WorkPoolAgent.newInstance().of(new ReportWork2(0, params))
                .holdDataInUI(new CallbackResultHold(0, success))
                .catchError(new androidx.activity.result.KyReportErrorHandler(4, error))
                .apply();
    }

    @Override
    public void reportDownload(KyAdReportRequest request) {
        // The five download and install reports use ReportWork kinds 0 to 4, each with a
        // PreloadWorker that has its own tag. None registers a result holder, so a successful
        // result is not handed on to anyone.
        WorkPoolAgent.newInstance().of(new ReportWork(request, 0))
                .catchError(new PreloadWorker(11))
                .apply();
    }

    @Override
    public void reportDownloadComplete(KyAdReportRequest request) {
        WorkPoolAgent.newInstance().of(new ReportWork(request, 3))
                .catchError(new PreloadWorker(14))
                .apply();
    }

    @Override
    public void reportDpSuccess(KyAdReportRequest request) {
        WorkPoolAgent.newInstance().of(new ReportWork(request, 2))
                .catchError(new PreloadWorker(13))
                .apply();
    }

    @Override
    public void reportExposure(Map<String, String> map, Function0<Unit> function0, Function1<Exception, Unit> function1) {
        WorkPoolAgent.newInstance().of(new ReportWork2(1, map))
                .holdDataInUI(new CallbackResultHold(1, function0))
                .catchError(new androidx.activity.result.KyReportErrorHandler(5, function1))
                .apply();
    }

    @Override
    public void reportInstallComplete(KyAdReportRequest request) {
        WorkPoolAgent.newInstance().of(new ReportWork(request, 4))
                .catchError(new PreloadWorker(15))
                .apply();
    }

    @Override
    public void reportInstallStart(KyAdReportRequest request) {
        WorkPoolAgent.newInstance().of(new ReportWork(request, 1))
                .catchError(new PreloadWorker(12))
                .apply();
    }

    @Override
    public void reportUrl(String url) {
        // The one-argument overload supplies default callbacks and delegates to the three-argument
        // form.
        reportUrl(url, new NullResultCallback(0), new ExceptionCallback(2));
    }

    @Override
    public void reportUrl(String url, Function0<Unit> function0, Function1<Exception, Unit> function1) {
        // The success callback is handed to ReportUrlWork itself rather than to a Hold. Kind 0
        // here, against 1 in reportWebUaUrl, is the only difference between the two work objects.
        WorkPoolAgent.newInstance().of(new ReportUrlWork(url, function0, 0))
                .catchError(new androidx.activity.result.KyReportErrorHandler(2, function1))
                .apply();
    }

    /**
     * 使用浏览器ua上报url
     */
    @Override
    public void reportWebUaUrl(String url) {
        reportWebUaUrl(url, new NullResultCallback(1), new ExceptionCallback(3));
    }

    @Override
    public void reportWebUaUrl(String url, Function0<Unit> function0, Function1<Exception, Unit> function1) {
        WorkPoolAgent.newInstance().of(new ReportUrlWork(url, function0, 1))
                .catchError(new androidx.activity.result.KyReportErrorHandler(3, function1))
                .apply();
    }

    /**
     * Caches the bitmap with DiskCacheStrategy.DATA, which keeps the fetched source bytes, and
     * uses the application context so the load is not tied to an activity lifecycle. Note the
     * order swap: function0 becomes the success callback and callbackDispatcher the failure
     * callback of ImageLoadListener.
     */
    public static void preloadImage(String url, Function0 function0, CallbackDispatcher callbackDispatcher) {
        Glide.with(Apps.getAppContext()).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.DATA).listener(new ImageLoadListener(url, callbackDispatcher, function0)).preload();
    }
}
