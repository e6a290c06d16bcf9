/*
 * Loads a splash ad through the Baidu mobads SDK for one slot and reports the outcome to the
 * handler and the funnel tracker. doLoad first builds the request parameters. It then uses
 * reflection to choose between two SplashInteractionListener implementations, depending on whether
 * the SDK interface declares onAdExposed, and finally creates and loads a SplashAd with the chosen
 * listener. The two listeners share the same load, failure, click and dismiss logic and differ
 * only in which callback reports exposure. The awaitingLoad flag they share tells a failure before
 * onADLoaded, which is a failed request, apart from a later failure while showing, which goes
 * through the exposure-failure path.
 */
package ads.splash;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashAdListener;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.analysis.AnalysisFactory;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.strategy.listeners.IExposureFailed;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.lanrenex.toolkits.java.Strings;

import java.lang.reflect.Method;

import elralin.BaiduAdWrapper;
import ad.base.AdLoader;
import ad.exposure.CacheKey;

public final class ZalreVikLoader extends AdLoader {

    /**
     * Tag attached to the stage events; the width and height below are passed straight to the
     * request parameters.
     */
    public final String slotTag;
    public final int width;
    public final int height;

    public ZalreVikLoader(Context context, String code, Handler handler, int width, int height, String slotTag) {
        super(context, code, null, handler);
        this.width = width;
        this.height = height;
        this.slotTag = slotTag;
    }

    @Override
    public final String getSdkName() {
        return "baidu";
    }

    /**
     * True until onADLoaded runs. onAdFailed posts a request result only while it is still true,
     * so a failure after loading does not post a second result for the same wrapper.
     */
    public boolean awaitingLoad = true;
    /**
     * Assigned before load so the load callback can store it as the wrapper's ad and read its eCPM
     * level and analysis data.
     */
    public SplashAd splashAd = null;

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean preload, boolean useEcpm, AdConfigModel adConfigModel) {
        final BaiduAdWrapper adWrapper = new BaiduAdWrapper(startTime, adConfigModel, adModel, slotId, requestId, extra, preload, useEcpm);
        adWrapper.config = adConfigModel;

        if (adConfigModel.isCollectionEnable()) {
            TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        // The timeout extra is the model's launch timeout as a decimal string, so 3000 becomes
        // "3000"; fetchAd and use_dialog_frame are both sent as "false".
        RequestParameters.Builder requestParameterBuilder = new RequestParameters.Builder()
                .addExtra("timeout", String.valueOf(adModel.getLaunchAdTimeout()))
                .addExtra("fetchAd", String.valueOf(false))
                .addExtra("use_dialog_frame", "false");

        requestParameterBuilder.setWidth(width);
        requestParameterBuilder.setHeight(height);

        SplashAdListener splashInteractionListener;
        try {
            // Older SDK versions have no onAdExposed callback, so exposure is reported from onAdPresent there
            Method[] methods = SplashInteractionListener.class.getDeclaredMethods();
            boolean has = false;
            for (Method method : methods) {
                if (Strings.equals("onAdExposed", method.getName())) {
                    has = true;
                }
            }

            if (has) {
                CombineLog.logDebug("百度广告开屏 935");

                splashInteractionListener = new SplashInteractionListener() {
                    // In this branch exposure is reported only here; onAdPresent is left empty so
                    // an exposure is not counted twice.
                    @Override
                    public void onAdExposed() {
                        CombineLog.logTaggedInfo("BdSplashLoader", "onADExposure");
                        adWrapper.exposureListener.onAdExpose(adWrapper);
                        CombineAdSdk.getInstance().reportExposure(adWrapper);
                        TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", slotTag);

                    }

                    @Override
                    public void onAdClick() {
                        CombineLog.logTaggedInfo("BdSplashLoader", "onADClicked");
                        adWrapper.exposureListener.onAdClick(adWrapper);

                        TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_click), "", slotTag);

                    }

                    @Override
                    public void onAdDismissed() {
                        CombineLog.logTaggedInfo("BdSplashLoader", "onADDismissed");
                        TrackFunnel.trackClose(adWrapper);
                        adWrapper.exposureListener.onAdTransfer(adWrapper);
                    }

                    // Marks the wrapper failed. Before loading, it posts the failed request
                    // result. If exposure was already requested, it asks the exposure listener to
                    // recover with a CacheKey of code 4000 and raises a render error only when
                    // that call returns false.
                    @Override
                    public void onAdFailed(String message) {
                        CombineLog.logTaggedError("BdSplashLoader", "onNoAD: " + message);
                        adWrapper.succeed = false;
                        if (awaitingLoad) {
                            handler.sendMessage(handler.obtainMessage(3, adWrapper));
                            TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_request), message, slotTag);
                        }
                        if (adWrapper.callExposed) {
                            IExposureFailed exposureListener = adWrapper.exposureListener;
                            if (exposureListener != null) {
                                // A null message becomes empty for the cache key, while
                                // onAdRenderError and the exposure-stage event receive the raw
                                // message.
                                boolean result = exposureListener.onExposureFailed(new CacheKey(4000, message == null ? "" : message));
                                if (!result) {
                                    adWrapper.exposureListener.onAdRenderError(adWrapper, message);
                                }
                                TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_exposure), message, "");
                            }
                        }

                    }

                    // The presentation, skip and landing-page callbacks are intentionally empty in
                    // this branch; dismissal alone drives the close event.
                    @Override
                    public void onAdPresent() {

                    }

                    @Override
                    public void onAdSkip() {

                    }

                    @Override
                    public void onLpClosed() {

                    }

                    @Override
                    public void onAdCacheSuccess() {
                        CombineLog.logTaggedInfo("BdSplashLoader", "onAdCacheSuccess");

                    }

                    @Override
                    public void onAdCacheFailed() {
                        CombineLog.logTaggedInfo("BdSplashLoader", "onAdCacheFailed");

                    }

                    // Clearing awaitingLoad first means any later onAdFailed skips the
                    // request-result post and takes only the exposure-failure path.
                    @Override
                    public void onADLoaded() {
                        CombineLog.logTaggedError("BdSplashLoader", "onADLoaded");
                        awaitingLoad = false;
                        adWrapper.ad = splashAd;
                        // The filter check runs before the price is read, but price, analysis data
                        // and adId are set on the wrapper either way, so a dropped ad still
                        // carries them.
                        boolean hasWrongContent = isChanged(0, adConfigModel.getFilterType());

                        float price = adModel.getPrice();
                        // With eCPM bidding the SDK's eCPM level string replaces the model price
                        // when it parses as a float, so "1250" gives 1250.0. A non-numeric or null
                        // value throws, keeps the model price and is logged.
                        if (useEcpm) {
                            try {
                                price = Float.parseFloat(splashAd.getECPMLevel());
                            } catch (Exception e) {
                                CombineLog.logTaggedInfoOrError("BdSplashLoader", "baidu ecpm error not num:" + splashAd.getECPMLevel());
                            }
                        }

                        adWrapper.price = price;
                        adWrapper.analysisInfo = AnalysisFactory.create("baidu").getSplashAnalysisModel(splashAd);
                        // adId is set to the string "0" for every result from this loader.
                        adWrapper.adId = String.valueOf(0);

                        // A filtered ad is posted with succeed false and a "filter drop" reason,
                        // so the handler receives exactly one result in both cases.
                        if (hasWrongContent) {
                            adWrapper.succeed = false;
                            handler.sendMessage(handler.obtainMessage(3, adWrapper));

                            TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", slotTag);
                        } else {
                            adWrapper.succeed = true;
                            handler.sendMessage(handler.obtainMessage(3, adWrapper));

                            TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_request), "", slotTag);
                        }

                    }

                };

            } else {
                CombineLog.logDebug("百度广告开屏 934及以下");
                // Older interface: exposure is reported from onAdPresent and onAdExposed is left
                // empty, while the other callbacks mirror the branch above.
                splashInteractionListener = new SplashInteractionListener() {
                    @Override
                    public void onAdPresent() {
                        CombineLog.logTaggedInfo("BdSplashLoader", "onADExposure");
                        adWrapper.exposureListener.onAdExpose(adWrapper);
                        CombineAdSdk.getInstance().reportExposure(adWrapper);

                        TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", slotTag);

                    }

                    @Override
                    public void onAdExposed() {

                    }

                    @Override
                    public void onAdDismissed() {
                        CombineLog.logTaggedInfo("BdSplashLoader", "onADDismissed");
                        TrackFunnel.trackClose(adWrapper);
                        adWrapper.exposureListener.onAdTransfer(adWrapper);
                    }

                    // Same failure handling as the newer branch: a request result is posted only
                    // before loading, and exposure recovery runs only when exposure was already
                    // requested.
                    @Override
                    public void onAdFailed(String message) {
                        CombineLog.logTaggedError("BdSplashLoader", "onNoAD: " + message);
                        adWrapper.succeed = false;
                        if (awaitingLoad) {
                            handler.sendMessage(handler.obtainMessage(3, adWrapper));
                            TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_request), message, slotTag);
                        }
                        if (adWrapper.callExposed) {
                            IExposureFailed exposureListener = adWrapper.exposureListener;
                            if (exposureListener != null) {
                                boolean result = exposureListener.onExposureFailed(new CacheKey(4000, message == null ? "" : message));
                                if (!result) {
                                    adWrapper.exposureListener.onAdRenderError(adWrapper, message);
                                }
                                TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_exposure), message, "");
                            }
                        }

                    }

                    @Override
                    public void onLpClosed() {

                    }

                    @Override
                    public void onAdCacheSuccess() {
                        CombineLog.logTaggedInfo("BdSplashLoader", "onAdCacheSuccess");

                    }

                    @Override
                    public void onAdCacheFailed() {
                        CombineLog.logTaggedInfo("BdSplashLoader", "onAdCacheFailed");

                    }

                    // Same as the newer branch: clearing awaitingLoad, then setting price,
                    // analysis data and adId before the filter decides success.
                    @Override
                    public void onADLoaded() {
                        CombineLog.logTaggedError("BdSplashLoader", "onADLoaded");
                        awaitingLoad = false;

                        adWrapper.ad = splashAd;
                        boolean hasWrongContent = isChanged(0, adConfigModel.getFilterType());

                        float price = adModel.getPrice();
                        // An unparseable eCPM level falls back to the model price, as in the other
                        // branch.
                        if (useEcpm) {
                            try {
                                price = Float.parseFloat(splashAd.getECPMLevel());
                            } catch (Exception e) {
                                CombineLog.logTaggedInfoOrError("BdSplashLoader", "baidu ecpm error not num:" + splashAd.getECPMLevel());
                            }
                        }
                        adWrapper.price = price;
                        adWrapper.analysisInfo = AnalysisFactory.create("baidu").getSplashAnalysisModel(splashAd);
                        adWrapper.adId = String.valueOf(0);

                        if (hasWrongContent) {
                            adWrapper.succeed = false;
                            handler.sendMessage(handler.obtainMessage(3, adWrapper));

                            TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", slotTag);
                        } else {
                            adWrapper.succeed = true;
                            handler.sendMessage(handler.obtainMessage(3, adWrapper));

                            TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_request), "", slotTag);
                        }

                    }

                    @Override
                    public void onAdSkip() {

                    }

                    // Clicks go to the exposure listener and are tracked as a click-stage event
                    // tagged with slotTag.
                    @Override
                    public void onAdClick() {
                        CombineLog.logTaggedInfo("BdSplashLoader", "onADClicked");
                        adWrapper.exposureListener.onAdClick(adWrapper);
                        TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_click), "", slotTag);

                    }

                };
            }
        } catch (Throwable throwable) {
            // Any Throwable from reflection or listener creation ends the load. The wrapper is
            // marked failed, the request event records the throwable's message, and message 3 is
            // still posted so the handler gets a result.
            adWrapper.succeed = false;
            TrackFunnel.track(adWrapper, Apps.getAppContext().getString(R.string.ad_stage_request), throwable.getMessage(), "");
            handler.sendMessage(handler.obtainMessage(3, adWrapper));
            return;
        }

        // Parameters are built and the ad is created only after a listener was chosen, so a
        // reflection failure returns before any request is sent.
        RequestParameters requestParameters = requestParameterBuilder.build();
        // splashAd is assigned before load() so that callbacks which read it see this instance.
        splashAd = new SplashAd(context, adModel.getAdId(), requestParameters, splashInteractionListener);
        splashAd.load();
    }
}
