/*
 * Loads a single Vivo native feed ad for a configured slot and reports the outcome through the
 * shared Handler and the tracking funnel. doLoad builds a VivoNativeAdapter holding the request
 * context, checks that the Vivo SDK is initialised, then hands off to loadNativeAd, which needs an
 * Activity context to create the VivoNativeAd. Every outcome, success or failure, is sent as a
 * Handler message with what-code 3 carrying the adapter, so receivers tell them apart by the
 * adapter's succeed flag. The listener built in loadNativeAd also forwards later show and click
 * events to the adapter's exposure listener and to tracking.
 */
package com.albevo.combine.core.base.rdfeed.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Pair;
import android.view.ViewGroup;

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
import com.albevo.player.services.base.Logs;
import com.lanrenex.toolkits.java.Collections;
import com.lanrenex.toolkits.java.Strings;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;

import ad.adapter.VivoNativeAdapter;
import ad.base.AdLoader;

import java.util.List;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

public final class VivoRdFeedLoader extends AdLoader {

    public static final int DEFAULT_TYPE = 0;

    /**
     * Ad object created by the most recent loadNativeAd call; the success callback copies it onto
     * the adapter, so it must be assigned before loadAd starts the request.
     */
    public VivoNativeAd nativeAd;

    public VivoRdFeedLoader(Context context, String adId, JSONObject ext, Handler handler) {
        super(context, adId, ext, handler);
    }

    @Override
    public final void initSdkIfNeeded() {
        // Initialisation is skipped when AdManager already reports Vivo as initialised;
        // Objects.requireNonNull throws a NullPointerException when the third-party SDK config has
        // no "vivo" entry, so that entry must exist before the first load.
        if (!AdManager.getInstance().getVivoInit()) {
            Pair<String, String> pair = ConfigManager.getInstance().getThirdSdk().get("vivo");
            Objects.requireNonNull(pair);
            String appId = pair.first;
            AdManager.getInstance().initVivo(context.getApplicationContext(), appId);
        }
    }

    @Override
    public final String getSdkName() {
        return "vivo";
    }

    @Override
    public final void doLoad(@NonNull final AdModel adModel, boolean isCollection, final boolean isECPM, final AdConfigModel adConfigModel) {
        // The adapter carries the slot, request id, extra data and start time from this loader,
        // and the same instance is used for every later track call and Handler message of this
        // request.
        final VivoNativeAdapter vivoNativeAd = new VivoNativeAdapter(adModel, slotId, requestId, isCollection, extra, startTime, isECPM);
        vivoNativeAd.config = adConfigModel;
        // The call-request stage is tracked only when collection is enabled in the config, while
        // the request-result stage below is tracked on every outcome regardless.
        if (adConfigModel.isCollectionEnable()) {
            // 上报请求广告
            TrackFunnel.track(vivoNativeAd, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }

        // Fails fast when the SDK is not initialised: the failure goes to the Handler before
        // tracking, and the reason is prefixed with a numeric code and a pipe, the same
        // code|message shape that onNoAD uses.
        if (!AdManager.getInstance().getVivoInit()) {
            vivoNativeAd.succeed = false;
            handler.sendMessage(handler.obtainMessage(3, vivoNativeAd));
            String msg = Apps.getAppContext().getString(R.string.error_init_vivo_exception);
            CombineLog.logTaggedError("kc", "error message -->" + msg);
            //上报请求
            TrackFunnel.track(vivoNativeAd,
                    Apps.getAppContext().getString(R.string.ad_stage_request),
                    "2007|" + msg, "");
            return;
        }

        if (!AdManager.getInstance().getVivoInit()) {
            AdManager.getInstance().addObserver(new Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    String item = (String) arg;
                    if (!Strings.equals(item, "vivo")) {
                        return;
                    }
                    // The observer unregisters itself on its first "vivo" notification, so one
                    // init result triggers at most one load attempt; notifications for other SDK
                    // names are ignored and leave it registered.
                    AdManager.getInstance().deleteObserver(this);
                    if (AdManager.getInstance().getVivoInit()) {
                        loadNativeAd(adModel, adConfigModel, vivoNativeAd, isECPM);
                    } else {
                        vivoNativeAd.succeed = false;
                        handler.sendMessage(handler.obtainMessage(3, vivoNativeAd));
                        String msg = Apps.getAppContext().getString(R.string.error_init_vivo_exception);
                        CombineLog.logTaggedError("kc", "error message -->" + msg);
                        //上报请求
                        TrackFunnel.track(vivoNativeAd,
                                Apps.getAppContext().getString(R.string.ad_stage_request),
                                "2007|" + msg, "");
                    }
                }
            });
        } else {
            loadNativeAd(adModel, adConfigModel, vivoNativeAd, isECPM);
        }
    }

    public final void loadNativeAd(@NonNull final AdModel adModel, final AdConfigModel adConfigModel, final VivoNativeAdapter vivoNativeAd, final boolean isECPM) {
        // VivoNativeAd is constructed with an Activity, so a loader built with an application or
        // service context reports failure here instead of reaching the cast below.
        if (!(context instanceof Activity)) {
            vivoNativeAd.succeed = false;
            handler.sendMessage(handler.obtainMessage(3, vivoNativeAd));
            String msg = Apps.getAppContext().getString(R.string.error_illegal_context);
            //上报请求
            TrackFunnel.track(vivoNativeAd,
                    Apps.getAppContext().getString(R.string.ad_stage_request),
                    "2011|" + msg, "");
            return;
        }
        NativeAdParams.Builder nativeAdParamsBuilder = new NativeAdParams.Builder(adModel.getAdId());
        // Requests exactly one ad; onADLoaded only ever reads the first element of the returned
        // list.
        nativeAdParamsBuilder.setAdCount(1);
        NativeAdParams nativeAdParams = nativeAdParamsBuilder.build();
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeResponse> list) {
                Logs.d("kc", slotId + ":vivo rd feed loaded");
                // An empty list is handled like a no-fill: failure is signalled and the empty-data
                // message is tracked without a numeric code prefix.
                if (Collections.isEmpty(list)) {
                    String msg = Apps.getAppContext().getString(R.string.error_single_request_data_empty);
                    CombineLog.logTaggedError("kc", "load error-->"
                            + "\tmessage:" + msg + "\tadId:" + adModel.getAdId());
                    vivoNativeAd.succeed = false;
                    handler.sendMessage(handler.obtainMessage(3, vivoNativeAd));
                    //上报请求
                    TrackFunnel.track(vivoNativeAd,
                            Apps.getAppContext().getString(R.string.ad_stage_request),
                            msg, "");
                } else {
                    CombineLog.logTaggedInfo("kc", "load succeed-->"
                            + "\tadId:" + adModel.getAdId() + "\tspendTime->" + (SystemClock.elapsedRealtime() - startTime));
                    NativeResponse nativeResponse = list.get(0);
                    vivoNativeAd.response = nativeResponse;
                    vivoNativeAd.ad = nativeAd;
                    // For ECPM bidding the price comes from the SDK response; otherwise the fixed
                    // price configured on the AdModel is used. The price is set before the filter
                    // check, so a dropped ad still carries it into tracking.
                    if (isECPM) {
                        vivoNativeAd.price = nativeResponse.getPrice();
                    } else {
                        vivoNativeAd.price = adModel.getPrice();
                    }

                    // isChanged, inherited from AdLoader, compares the ad's type code with the
                    // configured filter type; a true result turns a successful fill into a failure
                    // tracked as "filter drop".
                    final boolean isFiltered = isChanged(vivoNativeAd.getAdTypeCode(), adConfigModel.getFilterType());
                    if (isFiltered) {
                        // 返回失败
                        vivoNativeAd.succeed = false;
                        handler.sendMessage(handler.obtainMessage(3, vivoNativeAd));
                        //上报请求
                        TrackFunnel.track(vivoNativeAd,
                                Apps.getAppContext().getString(R.string.ad_stage_request),
                                "filter drop", "");
                        return;
                    }

                    // 返回成功
                    vivoNativeAd.succeed = true;
                    handler.sendMessage(handler.obtainMessage(3, vivoNativeAd));
                    //上报请求
                    TrackFunnel.track(vivoNativeAd, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
                }
            }

            @Override
            public void onAdShow(NativeResponse nativeResponse) {
                // Fires on display rather than on load: notifies the adapter's exposure listener
                // if the rendering side attached one, then tracks the exposure stage and reports
                // the exposure to CombineAdSdk.
                Logs.d("kc", slotId + ":vivo rd feed show");
                ViewGroup container = vivoNativeAd.container;
                if (vivoNativeAd.exposureListener != null) {
                    vivoNativeAd.exposureListener.onAdExpose(vivoNativeAd);
                }
                TrackFunnel.track(vivoNativeAd, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
                CombineAdSdk.getInstance().reportExposure(vivoNativeAd);
            }

            @Override
            public void onClick(NativeResponse nativeResponse) {
                // Clicks are forwarded and tracked the same way as shows, but no separate report
                // is made to CombineAdSdk.
                Logs.d("kc", slotId + ":vivo rd feed click");
                if (vivoNativeAd.exposureListener != null) {
                    vivoNativeAd.exposureListener.onAdClick(vivoNativeAd);
                }
                TrackFunnel.track(vivoNativeAd, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
            }

            @Override
            public void onNoAD(AdError adError) {
                // The SDK error code and message are joined as code|message for the request-stage
                // track record.
                CombineLog.logTaggedError("kc", "load error-->code:" + adError.getErrorCode()
                        + "\tmessage:" + adError.getErrorMsg() + "\tadId:" + adModel.getAdId());

                vivoNativeAd.succeed = false;
                handler.sendMessage(handler.obtainMessage(3, vivoNativeAd));
                //上报请求
                TrackFunnel.track(vivoNativeAd,
                        Apps.getAppContext().getString(R.string.ad_stage_request),
                        adError.getErrorCode() + "|" + adError.getErrorMsg(), "");
            }
        };
        // Creating the ad with the listener and calling loadAd starts the request; every result
        // arrives through the listener above.
        nativeAd = new VivoNativeAd((Activity) context, nativeAdParams, nativeAdListener);
        nativeAd.loadAd();
    }
}
