/*
 * Turns Sigmob interstitial callbacks for one request into holder updates, handler messages and
 * tracking events. Load callbacks set succeed and the price, bind the loader's
 * WindNewInterstitialAd to the holder and send handler message 3. Show callbacks report exposure
 * or exposure failure, and click and close callbacks notify the exposure listener. This listener
 * shares the loader's closed flag, so onInterstitialAdClosed reports a close once per loader.
 */
package com.albevo.combine.core.base.interstitial.loader;

import androidx.core.view.inputmethod.CallbackDispatcher;

import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdListener;

import ad.exposure.CacheKey;
import ad.interstitial.SigmobInterstitial;

public final class SigmobInterstitialListener implements WindNewInterstitialAdListener {
    private final SigmobInterstitial interstitial;
    private final AdConfigModel config;
    private final boolean bidding;
    private final AdModel adModel;
    private final SigmobInterstitialLoader loader;

    public SigmobInterstitialListener(
            SigmobInterstitialLoader loader, SigmobInterstitial ad, AdConfigModel config, boolean bidding, AdModel adModel) {

        this.loader = loader;
        this.interstitial = ad;
        this.config = config;
        this.bidding = bidding;
        this.adModel = adModel;
    }

    /**
     * Unlike onInterstitialAdClosed, this static helper neither checks nor sets the loader's
     * closed flag, so each call tracks and notifies a close.
     */
    public static void notifyClose(SigmobInterstitial ad) {
        TrackFunnel.trackClose(ad);
        ad.exposureListener.onAdClose(ad);
    }

    @Override
    public void onInterstitialAdClicked(String placementId) {
        // click_s
        TrackFunnel.track(interstitial, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
        // click_e

        interstitial.exposureListener.onAdClick(interstitial);
    }

    @Override
    public void onInterstitialAdClosed(String placementId) {
        // The first close callback tracks and notifies, then sets closed, so any later close
        // callback on the same loader does nothing.
        if (!loader.closed) {
            // close_s
            TrackFunnel.trackClose(interstitial);
            // close_e
            interstitial.exposureListener.onAdClose(interstitial);
            loader.closed = true;
        }
    }

    @Override
    public void onInterstitialAdLoadError(WindAdError error, String placementId) {
        // succeed->false
        interstitial.succeed = false;
        // tracker_load_failed_s
        loader.handler.sendMessage(loader.handler.obtainMessage(
                3, interstitial
        ));
        // tracker_load_failed_e
        // req_e:error
        TrackFunnel.track(interstitial,
                Apps.getAppContext().getString(R.string.ad_stage_request),
                "ad id:" + placementId + "error:" + error.getMessage(),
                "");

        // After a load error, the loss helper's lifecycle registration is removed.
        interstitial.lossHelper.unregisterLifecycle();
    }

    @Override
    public void onInterstitialAdLoadSuccess(String placementId) {
        // ecpm_s
        if (bidding) {
            // A bid eCPM that is not an integer string leaves the price at 0; for example "12.5"
            // throws NumberFormatException, which is ignored.
            int price = 0;
            try {
                price = Integer.parseInt(loader.interstitialAd.getEcpm());
            } catch (Exception ignored) {

            }
            interstitial.price = price;
        } else {
            interstitial.price = adModel.getPrice();
        }
        // ecpm_e

        // bind
        interstitial.ad = loader.interstitialAd;
        // ad_object_s
        if (loader.isChanged(0, config.getFilterType())) {
            // tracker_load_failed_s
            interstitial.succeed = false;
            // isChanged is checked with type 0 and the configured filter type; a true result
            // reports the loaded ad as failed with a "filter drop" reason.
            loader.handler.sendMessage(loader.handler.obtainMessage(
                    3, interstitial
            ));
            TrackFunnel.track(interstitial,
                    Apps.getAppContext().getString(R.string.ad_stage_request),
                    "filter drop",
                    ""
            );
        } else {
            // tracker_load_succeed_s
            interstitial.succeed = true;
            loader.handler.sendMessage(loader.handler.obtainMessage(
                    3, interstitial
            ));
            // req_e:no_error
            TrackFunnel.track(interstitial,
                    Apps.getAppContext().getString(R.string.ad_stage_request),
                    "",
                    ""
            );
            // tracker_load_succeed_e
        }
        // ad_object_e
    }

    @Override
    public void onInterstitialAdPreLoadFail(String placementId) {
        // A preload failure is reported like a load failure, but the tracking reason holds only
        // the placement id.
        interstitial.succeed = false;
        loader.handler.sendMessage(loader.handler.obtainMessage(
                3, interstitial
        ));
        TrackFunnel.track(interstitial,
                Apps.getAppContext().getString(R.string.ad_stage_request),
                "ad id:" + placementId,
                ""
        );
    }

    @Override
    public void onInterstitialAdPreLoadSuccess(String placementId) {

    }

    @Override
    public void onInterstitialAdShow(String placementId) {
        // Showing marks the holder succeeded before exposure is tracked and reported.
        interstitial.succeed = true;
        // exposure
        CombineLog.logDebug("onInterstitialAdShow");
        TrackFunnel.track(interstitial, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
        CombineAdSdk.getInstance().reportExposure(interstitial);

        // The loss helper gets a delayed-show task with a CallbackDispatcher using code 18.
        interstitial.lossHelper.showDelayed(
                config, interstitial, new CallbackDispatcher(interstitial, 18));

        interstitial.exposureListener.onAdExpose(interstitial);
    }

    @Override
    public void onInterstitialAdShowError(WindAdError error, String placementId) {
        interstitial.succeed = false;
        // A null error only tracks the exposure stage with an empty reason and calls neither
        // exposure-listener failure callback.
        if (error == null) {
            TrackFunnel.track(interstitial, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
        } else {
            String msg = error.getErrorCode() + "|" + error.getMessage();
            TrackFunnel.track(interstitial, Apps.getAppContext().getString(R.string.ad_stage_exposure), msg, "");
            // The listener first receives the failure as a CacheKey; when onExposureFailed returns
            // false it also receives a render error with the code|message text.
            if (!interstitial.exposureListener.onExposureFailed(new CacheKey(error.getErrorCode(), error.getMessage() == null ? "" : error.getMessage()))) {
                interstitial.exposureListener.onAdRenderError(interstitial, msg);
            }
        }
    }
}
