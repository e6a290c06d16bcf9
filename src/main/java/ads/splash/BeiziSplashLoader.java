/*
 * Requests a Beizi splash ad at width by height and turns its SDK callbacks into results for the
 * shared ad pipeline. doLoad wraps the request in a BeiziAd, registers a listener, then creates
 * and loads the SplashAd. The load outcome is posted as message 3 on the handler with succeed set,
 * and each stage is tracked through TrackFunnel with positionId. Once an ad has loaded, later
 * failures go to the exposure listener as render errors; show, click and close also go to that
 * listener.
 */
package ads.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.beizi.fusion.AdListener;
import com.beizi.fusion.SplashAd;
import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;

import elralin.BeiziAd;
import ad.base.AdLoader;
import app.ad.nativeloader.AdStringUtils;

public final class BeiziSplashLoader extends AdLoader {
    /**
     * Starts true and turns false on the first onAdLoaded. It lives on the loader, not on the
     * request, so for every later callback it decides whether a failure is a load result for the
     * handler or a render failure for the exposure listener.
     */
    public boolean firstLoad = true;
    /**
     * Assigned in doLoad before loadAd, so onAdLoaded can read the eCPM from it.
     */
    public SplashAd splashAd = null;
    public final int width;
    public final int height;
    public final String positionId;

    public BeiziSplashLoader(Context context, String slotId, Handler handler, int width, int height, String positionId) {
        super(context, slotId, null, handler);
        this.height = height;
        this.width = width;
        this.positionId = positionId;
    }

    @Override
    public final String getSdkName() {
        return "Beizi";
    }

    @SuppressLint("MissingPermission")
    @Override
    public final void doLoad(@NonNull final AdModel application, final boolean bidding, final boolean needLoadCpm, final AdConfigModel adConfigModel) {
        // The adapter carries the request state (slot, requestId, bidding flags, start time) and
        // is the object posted to the handler and tracked at every stage.
        final BeiziAd splashAdapter = new BeiziAd(context, application, slotId, requestId, bidding, extra, startTime, needLoadCpm);
        splashAdapter.adConfigModel = adConfigModel;
        // The call-request stage is tracked only when collection is enabled; later stages are
        // tracked regardless.
        if (adConfigModel.isCollectionEnable()) {
            TrackFunnel.track(splashAdapter, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        AdListener listener = new AdListener() {
            @Override
            public final void onAdFailedToLoad(int error) {
                CombineLog.logTaggedError("c5", "onNoAD: code = " + error);
                splashAdapter.succeed = false;
                // Before any ad has loaded, a failure is the load result: message 3 with succeed
                // false, tracked at the request stage.
                if (firstLoad) {
                    handler.sendMessage(handler.obtainMessage(3, splashAdapter));
                    TrackFunnel.track(splashAdapter, Apps.getAppContext()
                            .getString(R.string.ad_stage_request), AdStringUtils.concat("error code:", error), positionId);
                } else {
                    // After a load, the failure is a render error; the null check covers the case
                    // where no exposure listener has been attached.
                    if (splashAdapter.exposureListener != null) {
                        splashAdapter.exposureListener.onAdRenderError(splashAdapter, "error code:" + error);
                    }
                    TrackFunnel.track(splashAdapter, Apps.getAppContext()
                            .getString(R.string.ad_stage_exposure), AdStringUtils.concat("error code:", error), positionId);
                }
            }

            @Override
            public final void onAdLoaded() {
                CombineLog.logTaggedError("c5", "onADLoaded");
                firstLoad = false;
                // When isChanged reports true for the configured filter type, the loaded ad is
                // dropped and tracked as "filter drop".
                boolean preRet = isChanged(0, adConfigModel.getFilterType());
                float price = application.getPrice();
                // With needLoadCpm the price is the eCPM the SDK reports for this ad; otherwise
                // the configured price is used, so a model price of 12.5 gives 12.5.
                splashAdapter.price = needLoadCpm ? splashAd.getECPM() : price;
                if (preRet) { //预处理返回错误，进行错误弹出处理
                    // Both branches post message 3; only succeed and the tracked reason differ, so
                    // the receiver must check succeed.
                    splashAdapter.succeed = false;
                    handler.sendMessage(handler.obtainMessage(3, splashAdapter));
                    TrackFunnel.track(splashAdapter, Apps.getAppContext()
                            .getString(R.string.ad_stage_request), "filter drop", positionId);
                } else {
                    splashAdapter.succeed = true;
                    handler.sendMessage(handler.obtainMessage(3, splashAdapter));
                    TrackFunnel.track(splashAdapter, Apps.getAppContext()
                            .getString(R.string.ad_stage_request), "", positionId);
                }
            }

            @Override
            public final void onAdShown() {
                CombineLog.logTaggedInfo("c5", "onADExposure");
                splashAdapter.exposureListener.onAdExpose(splashAdapter);
                /*回调平台*/
                CombineAdSdk.getInstance().reportExposure(splashAdapter);
                TrackFunnel.track(splashAdapter, Apps.getAppContext()
                        .getString(R.string.ad_stage_exposure), "", positionId);
            }

            @Override
            public final void onAdClicked() {
                CombineLog.logTaggedInfo("c5", "onADClicked");
                splashAdapter.exposureListener.onAdClick(splashAdapter);
                TrackFunnel.track(splashAdapter, Apps.getAppContext()
                        .getString(R.string.ad_stage_click), "", positionId);
            }

            @Override
            public final void onAdTick(long millisUntilFinished) {
            }

            @Override
            public final void onAdClosed() {
                CombineLog.logTaggedInfo("c5", "onADDismissed");
                // The close is tracked before onAdTransfer hands control on.
                TrackFunnel.trackClose(splashAdapter);
                splashAdapter.exposureListener.onAdTransfer(splashAdapter);
            }
        };
        // The launch timeout from AdModel becomes the SDK's fetch timeout, and the listener is
        // bound here.
        splashAd = new SplashAd(context, null, application.getAdId(), listener, application.getLaunchAdTimeout());
        splashAdapter.ad = splashAd;
        // Loading starts only after splashAdapter.ad is set, so every callback finds the ad on the
        // adapter.
        splashAd.loadAd(width, height);
    }
}
