/*
 * Fetches a FengLan splash ad without showing it and turns SDK callbacks into results for the ad
 * pipeline. initSdkIfNeeded starts the SDK once, taking the app id from the "FengLan" entry of the
 * third-party SDK config. doLoad builds a FengLanAd, then a SplashAd with a listener that posts
 * the load outcome as message 3 on the handler, with succeed set, and tracks each stage with
 * positionId. firstRequest decides which failures count as load results. An error after exposure
 * was requested goes to the exposure listener instead.
 */
package ads.splash;

import android.content.Context;
import android.os.Handler;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.albevo.combine.AdManager;
import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.config.ConfigManager;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.galtedor.adsdk.splash.SplashAd;

import elralin.FengLanAd;
import ad.base.AdLoader;
import ad.exposure.CacheKey;
import app.ad.nativeloader.AdStringUtils;

public final class FengLanSplashLoader extends AdLoader {
    /**
     * True until the first onADLoaded. It is shared by every request on this loader, so after one
     * load no-fill and errors are no longer posted as load results.
     */
    public boolean firstRequest = true;
    public SplashAd splashAd = null;
    public final String positionId;

    public FengLanSplashLoader(Context context, String slotId, Handler handler, String positionId) {
        super(context, slotId, null, handler);
        this.positionId = positionId;
    }

    @Override
    public final void initSdkIfNeeded() {
        // AdManager's init flag keeps the SDK from being initialized again.
        if (!AdManager.getInstance().getFengLanInit()) {
            Pair<String, String> sdkPair = ConfigManager.getInstance().getThirdSdk().get("FengLan");
            if (null == sdkPair) {
                // With no FengLan entry the SDK is left uninitialized and no error is raised here.
                return;
            }
            String rmAppId = sdkPair.first;
            AdManager.getInstance().initFengLan(rmAppId);
        }
    }

    @Override
    public final String getSdkName() {
        return "FengLan";
    }

    @Override
    public final void doLoad(@NonNull final AdModel application, final boolean bidding, boolean needLoadCpm, final AdConfigModel adConfigModel) {
        final FengLanAd fengLanAd = new FengLanAd(startTime, adConfigModel, application, slotId, requestId, extra, bidding, needLoadCpm);
        fengLanAd.adConfigModel = adConfigModel;
        String adId = application.getAdId();

        SplashAd.SplashAdListener listener = new SplashAd.SplashAdListener() {
            @Override
            public final void onADLoaded(long expireTimestamp) {
                CombineLog.logTaggedInfo("FengLanSplashLoader", "onADLoaded");
                firstRequest = false;
                fengLanAd.ad = splashAd;
                boolean preRet = isChanged(0, adConfigModel.getFilterType());
                // The price here is always the configured one, whatever the bidding and
                // needLoadCpm flags say.
                fengLanAd.price = application.getPrice();
                if (preRet) { //预处理返回错误，进行错误弹出处理
                    fengLanAd.succeed = false;
                    handler.sendMessage(handler.obtainMessage(3, fengLanAd));
                    TrackFunnel.track(fengLanAd, Apps.getAppContext()
                            .getString(R.string.ad_stage_request), "filter drop", positionId);
                } else {
                    fengLanAd.succeed = true;
                    handler.sendMessage(handler.obtainMessage(3, fengLanAd));
                    TrackFunnel.track(fengLanAd, Apps.getAppContext()
                            .getString(R.string.ad_stage_request), "", positionId);
                }
            }

            /*广告下载失败*/
            @Override
            public final void onADError(int code) {
                CombineLog.logTaggedError("FengLanSplashLoader", "onNoAD: " + code);
                fengLanAd.succeed = false;
                String errorCode = AdStringUtils.concat("code:", code);
                // Only before any ad has loaded does an error count as the load result.
                if (firstRequest) {
                    handler.sendMessage(handler.obtainMessage(3, fengLanAd));
                    TrackFunnel.track(fengLanAd, Apps.getAppContext()
                            .getString(R.string.ad_stage_request), errorCode, positionId);
                }
                // This check is separate from firstRequest, so one error can produce both a load
                // result and an exposure failure.
                if (fengLanAd.callExposed) {
                    if (null != fengLanAd.exposureListener) {
                        // The listener first gets a CacheKey with 4000 and the error text, or ""
                        // if that is null; only when it returns false is a render error reported.
                        // The exposure stage is tracked either way.
                        boolean consumed = fengLanAd.exposureListener.onExposureFailed(new CacheKey(4000, errorCode == null ? "" : errorCode));
                        if (!consumed) {
                            fengLanAd.exposureListener.onAdRenderError(fengLanAd, errorCode);
                        }
                        TrackFunnel.track(fengLanAd, Apps.getAppContext()
                                .getString(R.string.ad_stage_exposure), errorCode, "");
                    }
                }
            }

            /*广告无填充*/
            @Override
            public final void onNoAD() {
                fengLanAd.succeed = false;
                // No fill is tracked with an empty reason, and only while firstRequest is true;
                // later no-fill is reported nowhere.
                if (firstRequest) {
                    handler.sendMessage(handler.obtainMessage(3, fengLanAd));
                    TrackFunnel.track(fengLanAd, Apps.getAppContext()
                            .getString(R.string.ad_stage_request), "", positionId);
                }
            }

            @Override
            public final void onADPresent() {
                CombineLog.logTaggedInfo("FengLanSplashLoader", "onADExposure");

                /*回调平台*/
                fengLanAd.exposureListener.onAdExpose(fengLanAd);
                CombineAdSdk.getInstance().reportExposure(fengLanAd);
                TrackFunnel.track(fengLanAd, Apps.getAppContext()
                        .getString(R.string.ad_stage_exposure), "", positionId);
            }

            @Override
            public final void onADClicked() {
                CombineLog.logTaggedInfo("FengLanSplashLoader", "onADClicked");
                /*回调平台*/
                fengLanAd.exposureListener.onAdClick(fengLanAd);
                TrackFunnel.track(fengLanAd, Apps.getAppContext()
                        .getString(R.string.ad_stage_click), "", positionId);
            }

            @Override
            public final void onADDismissed() {
                CombineLog.logTaggedInfo("FengLanSplashLoader", "onADDismissed");
                // The close is tracked before onAdTransfer hands control on.
                TrackFunnel.trackClose(fengLanAd);
                fengLanAd.exposureListener.onAdTransfer(fengLanAd);
            }

            @Override
            public final void onADTick(long leftTimeMillis) {

            }
        };
        // Replaces the loader's splashAd, which onADLoaded reads when attaching the ad.
        splashAd = new SplashAd(context, adId, listener);
        // Fetches only; showing is left to whatever later uses fengLanAd.ad.
        splashAd.loadAdOnly();
    }

}
