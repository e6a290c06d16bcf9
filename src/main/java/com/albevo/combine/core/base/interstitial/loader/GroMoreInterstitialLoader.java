/*
 * Loads one GroMore mediation interstitial and reports the result through the shared handler and
 * the tracking funnel. doLoad calls loadWhenConfigReady, which loads at once or waits for the
 * mediation config callback; both paths end in loadInterstitial. That method builds a
 * GromoreInterstitial holder, requires the context to be an Activity, then starts the SDK load.
 * The load callback fills in the ad and price and uses isChanged to decide success. Every outcome,
 * whether success, filter drop or failure, goes back as handler message 3 carrying the holder, so
 * callers learn the result only from that message.
 */
package com.albevo.combine.core.base.interstitial.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.albevo.combine.AdManager;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.config.ConfigManager;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;

import java.util.Objects;

import org.json.JSONObject;

import ad.base.AdLoader;
import ad.interstitial.GromoreInterstitial;

public final class GroMoreInterstitialLoader extends AdLoader {


    public GroMoreInterstitialLoader(Context context, String scene, JSONObject extra, Handler handler) {
        super(context, scene, extra, handler);
    }

    @Override
    public final void initSdkIfNeeded() {
        // The third-party SDK table is keyed by the same name getSdkName returns; the entry is
        // read as a raw Pair whose first element is taken as the app id.
        Pair pair = (Pair) ConfigManager.getInstance().getThirdSdk().get("SplitGroMore");
        // A missing entry throws NullPointerException here, before initGroMore is reached.
        Objects.requireNonNull(pair);
        String appId = (String) pair.first;
        AdManager.getInstance().initGroMore(appId);
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean preload, boolean bidding, AdConfigModel config) {
        loadWhenConfigReady(adModel, preload, bidding, config);
    }

    @Override
    public final String getSdkName() {
        return "SplitGroMore";
    }

    /**
     * Only delegates to loadInterstitial; it is the method the deferred config callback calls.
     */
    private void loadAd2(AdModel adModel, boolean preload, boolean bidding, AdConfigModel config) {
        loadInterstitial(adModel, preload, bidding, config);
    }

    public final void loadWhenConfigReady(@NonNull AdModel ad, boolean preload, boolean bidding, AdConfigModel config) {
        // Loads right away only when the mediation config has loaded. Otherwise it registers
        // a config callback that loads once the config is ready.
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadInterstitial(ad, preload, bidding, config);
        } else {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // The callback removes itself before loading, so a later config load does not
                    // start this same request a second time.
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loadAd2(ad, preload, bidding, config);
                }
            });
        }
    }

    public final void loadInterstitial(@NonNull AdModel ad, boolean preload, boolean bidding, AdConfigModel config) {
        // new an ad holder
        GromoreInterstitial adHolder = new GromoreInterstitial(this.startTime, config, ad, slotId, requestId, extra, preload, bidding);
        adHolder.config = config;
        // report
        if (config.isCollectionEnable()) {
            // req_s
            TrackFunnel.track(adHolder, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        // GMInterstitialAd is constructed with an Activity, so any other context fails at once:
        // the holder is marked failed, the reason is tracked and message 3 is sent before
        // returning without a load.
        if (!(context instanceof Activity)) {
            adHolder.succeed = false;
            TrackFunnel.track(adHolder, Apps.getAppContext().getString(R.string.ad_stage_call_request), "2011|context is no activity", "");
            handler.sendMessage(handler.obtainMessage(3, adHolder));
            return;
        }

        // start load
        GMInterstitialAd interstitialAd = new GMInterstitialAd((Activity) context, ad.getAdId());
        interstitialAd.loadAd(new GMAdSlotInterstitial.Builder().build(),
                new GMInterstitialAdLoadCallback() {
                    @Override
                    public void onInterstitialLoad() {
                        // Spend time is elapsedRealtime minus the loader's startTime, taken when
                        // the SDK reports the load.
                        StringBuilder sb = new StringBuilder()
                                .append("load succeed-->\tadId:")
                                .append(ad.getAdId())
                                .append("\tspendTime->")
                                .append(SystemClock.elapsedRealtime() - startTime);
                        CombineLog.logTaggedInfoOrError("GroMoreInterstitialLoader", sb.toString());

                        // bind
                        adHolder.ad = interstitialAd;
                        // The holder's existing price is the default, kept when bidding is off or
                        // when reading the bid price fails.
                        float price = adHolder.price;
                        if (bidding) {
                            try {
                                // With bidding, the price comes from the media extra info "price"
                                // entry when present, otherwise from the best eCPM's pre-eCPM
                                // string; any cast or parse exception is only logged and leaves
                                // the default.
                                Object originPrice = interstitialAd.getMediaExtraInfo().get("price");
                                if (originPrice != null) {
                                    price = (float) originPrice;
                                } else {
                                    price = Float.parseFloat(interstitialAd.getBestEcpm().getPreEcpm());
                                }
                            } catch (Exception e) {
                                CombineLog.logTaggedError("GroMoreInterstitialLoader", "bidding get price failed");
                            }
                        }
                        adHolder.price = price;
                        // isChanged is given type 0 and the configured filter type; when it
                        // returns true the ad is reported as failed with a "filter drop" reason,
                        // even though the SDK load succeeded.
                        if (isChanged(0, config.getFilterType())) {
                            adHolder.succeed = false;
                            handler.sendMessage(handler.obtainMessage(3, adHolder));
                            TrackFunnel.track(adHolder, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
                        } else {
                            adHolder.succeed = true;
                            handler.sendMessage(handler.obtainMessage(3, adHolder));
                            TrackFunnel.track(adHolder, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
                        }
                    }


                    @Override
                    public void onInterstitialLoadFail(@NonNull AdError adError) {
                        // Load failures track the SDK error as code|message; for example code 5
                        // with message "x" becomes "5|x".
                        adHolder.succeed = false;
                        handler.sendMessage(
                                handler.obtainMessage(3, adHolder));
                        TrackFunnel.track(adHolder, Apps.getAppContext().getString(R.string.ad_stage_request), adError.code + "|" + adError.message, "");
                    }
                });
    }

}
