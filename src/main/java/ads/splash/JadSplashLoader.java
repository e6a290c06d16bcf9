/*
 * Loads a JAD SDK splash ad for one slot and turns its callbacks into results for the ad pipeline.
 * doLoad builds a JadAdWrapper from the inherited request state and configures a JADSlot from the
 * AdModel and the pixel size given to the constructor. It then starts loading on a JADSplash bound
 * to the context, cast to Activity. Every load outcome (load failure, render failure, or a render
 * that is kept or filtered) sets wrapper.succeed, posts message 3 carrying the wrapper to the
 * handler, and records a request-stage funnel event tagged with slotTag. Later exposure, click and
 * close callbacks go to the wrapper's exposure listener, and exposeTime links exposure to the
 * display-duration event sent on close.
 */
package ads.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;

import com.jd.ad.sdk.dl.model.IJADExtra;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.splash.JADSplash;
import com.jd.ad.sdk.splash.JADSplashListener;
import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.strategy.splash.SplashAdExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.lanrenex.toolkits.android.screen.Screens;
import com.xiaomi.push.AppHelpers;

import elralin.JadAdWrapper;
import ad.base.AdLoader;

public final class JadSplashLoader extends AdLoader {

    /**
     * Slot size in pixels, passed unchanged to JADSlot.setSize; the dp values computed in doLoad
     * are only written to the log.
     */
    public final int width;
    public final int height;
    /**
     * Tag attached to the funnel events this loader records after the call-request stage.
     */
    public final String slotTag;

    public JadSplashLoader(Context context, String slotId, Handler handler, int width, int height, String tag) {
        super(context, slotId, null, handler);
        this.height = height;
        this.width = width;
        this.slotTag = tag;
    }

    /**
     * elapsedRealtime of the latest exposure. It stays 0 until onExposure runs, and onClose checks
     * for 0 so it skips the duration event when the ad was never shown.
     */
    public long exposeTime;
    /**
     * Held in a field so the render callback can store it as wrapper.ad and read its price extra;
     * each doLoad call replaces it.
     */
    public JADSplash splash;

    @Override
    public final String getSdkName() {
        return "jad";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean preload, boolean useEcpm, AdConfigModel adConfigModel) {
        // A fresh wrapper is built for each call to carry timing, request ids and flags; every
        // callback below updates and posts this same instance.
        JadAdWrapper wrapper = new JadAdWrapper(startTime, adConfigModel, adModel, slotId, requestId, extra, preload, useEcpm);
        wrapper.config = adConfigModel;

        // Only the call-request event is gated by the collection flag; the stage events in the
        // callbacks are recorded without this check.
        if (adConfigModel.isCollectionEnable()) {
            TrackFunnel.track(wrapper, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        int wPx = width;
        int hPx = height;
        int wDp = Screens.px2dip(wPx);
        int hDp = Screens.px2dip(hPx);
        CombineLog.logTaggedDebug("JadSplashLoader", wDp+"|"+hDp+"|"+wPx + "|" + hPx);
        // Tolerate time is the model's launch timeout divided by 1000 as a float, so 3500 becomes
        // 3.5f. The skip time of 5 and the visible skip button are fixed values.
        JADSlot slot = new JADSlot.Builder()
                .setSlotID(adModel.getAdId())
                .setSize(wPx, hPx)
                .setTolerateTime(adModel.getLaunchAdTimeout() / 1000F)
                .setSkipTime(5)
                .setSkipButtonHidden(false)
                .build();
        // The cast throws ClassCastException when the loader was constructed with a context that
        // is not an Activity.
        splash = new JADSplash((Activity) context, slot);
        splash.loadAd(new JADSplashListener() {
            // Nothing is reported on load; a successful result reaches the handler only from
            // onRenderSuccess, once a view exists.
            @Override
            public void onLoadSuccess() {
            }

            @Override
            public void onLoadFailure(int errorCode, final String message) {
                CombineLog.logTaggedError("JadSplashLoader", "onAdLoadFailed:" + errorCode + "|" + message);

                wrapper.succeed = false;
                handler.sendMessage(handler.obtainMessage(3, wrapper));

                TrackFunnel.track(wrapper, Apps.getAppContext().getString(R.string.ad_stage_request),
                        AppHelpers.errorDetail(errorCode, message), slotTag);
            }

            @Override
            public void onRenderSuccess(View view) {
                CombineLog.logTaggedDebug("JadSplashLoader", "onAdRenderSuccess");

                wrapper.ad = splash;
                // With eCPM bidding the price comes from the SDK extra and is left unchanged if
                // that extra is null; otherwise the configured model price is used.
                if (useEcpm) {
                    IJADExtra extra = splash.getJADExtra();
                    if (extra != null) {
                        wrapper.price = extra.getPrice();
                    }
                } else {
                    wrapper.price = adModel.getPrice();
                }

                wrapper.view = view;
                Object object = splash;

                // The inherited isChanged check with the config's filter type decides whether a
                // rendered ad is dropped. A dropped ad is still posted, with succeed false and a
                // "filter drop" reason, so the handler receives exactly one result either way.
                if (isChanged(0, adConfigModel.getFilterType())) {
                    wrapper.succeed = false;
                    handler.sendMessage(handler.obtainMessage(3, wrapper));

                    TrackFunnel.track(wrapper, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", slotTag);
                } else {
                    wrapper.succeed = true;
                    handler.sendMessage(handler.obtainMessage(3, wrapper));

                    TrackFunnel.track(wrapper, Apps.getAppContext().getString(R.string.ad_stage_request), "", slotTag);
                }


            }

            @Override
            public void onRenderFailure(int errorCode, final String message) {
                CombineLog.logTaggedError("JadSplashLoader", "onAdRenderFailed:" + errorCode + "|" + message);

                wrapper.succeed = false;
                handler.sendMessage(handler.obtainMessage(3, wrapper));

                TrackFunnel.track(wrapper, Apps.getAppContext().getString(R.string.ad_stage_request),
                        AppHelpers.errorDetail(errorCode, message), slotTag);

                // A render failure is also passed to the exposure listener, but only when one is
                // attached to the wrapper.
                SplashAdExposureListener exposureListener = wrapper.exposureListener;
                if (exposureListener != null) {
                    exposureListener.onAdRenderError(wrapper, errorCode + "|" + message);
                }

            }

            @Override
            public void onExposure() {
                CombineLog.logTaggedInfo("JadSplashLoader", "onAdExposure");
                View outerView = wrapper.view;

                // The time is stamped before the listeners are notified so that the close duration
                // is measured from this moment.
                exposeTime = SystemClock.elapsedRealtime();
                wrapper.exposureListener.onAdExpose(wrapper);

                CombineAdSdk.getInstance().reportExposure(wrapper);

                TrackFunnel.track(wrapper, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", slotTag);

            }

            @Override
            public void onClick() {
                CombineLog.logTaggedInfo("JadSplashLoader", "onAdClicked");

                wrapper.exposureListener.onAdClick(wrapper);

                TrackFunnel.track(wrapper, Apps.getAppContext().getString(R.string.ad_stage_click), "", slotTag);
            }

            @Override
            public void onClose() {
                TrackFunnel.trackClose(wrapper);
                // The duration is elapsed realtime since exposure. For example, exposed at 10000
                // and closed at 15200 gives 5200, reported under stage_p4 with the slot id and
                // group.
                if (exposeTime != 0) {
                    TrackFunnel.trackTime("stage_p4", slotId,adModel.getGroupHash(),
                            adModel.getGroupId(), SystemClock.elapsedRealtime() - exposeTime);
                }
                CombineLog.logTaggedInfo("JadSplashLoader", "onAdDismissed");
                SplashAdExposureListener exposureListener = wrapper.exposureListener;
                if (exposureListener != null) {
                    CombineLog.logTaggedInfo("JadSplashLoader", "onAdDismissed-getExposureListener");
                    // On close the wrapper is handed on through onAdTransfer, only when a listener
                    // is attached.
                    exposureListener.onAdTransfer(wrapper);
                }
            }
        });
    }
}
