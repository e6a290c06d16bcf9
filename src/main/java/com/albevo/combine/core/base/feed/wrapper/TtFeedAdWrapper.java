/*
 * Adapts a Toutiao express feed ad to the FeedAdWrapper contract. renderInternal checks
 * availability, then attaches interaction, download or video listeners that forward to the
 * FeedExposureListener. It then reports a win price, binds an optional dislike dialog and finally
 * starts rendering. The TTNativeExpressAd is read once from the wrapped ad in the constructor and
 * kept in a field, while getAdView and isAvailable read combineAd directly.
 */
package com.albevo.combine.core.base.feed.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import ad.bind.AdEventDispatcher;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.albevo.combine.R;
import com.albevo.combine.strategy.feed.FeedExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.combine.utils.RandomJitter;
import com.albevo.combine.widget.DislikeDialog;
import com.albevo.player.services.base.Apps;

import ad.feed.listener.TtExpressVideoListener;
import ad.feed.listener.TtExpressInteractionListener;

import ad.feed2.ToutiaoExpressFeedAd;

import org.json.JSONObject;

public final class TtFeedAdWrapper extends FeedAdWrapper<ToutiaoExpressFeedAd> {

    private final TTNativeExpressAd ttNativeExpressAd;

    public TtFeedAdWrapper(ToutiaoExpressFeedAd ad) {
        super(ad);
        ttNativeExpressAd = ad.getAd();
    }

    @Override
    public View getAdView() {
        return combineAd.view;
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        // Asks the mediation manager whether the ad is ready; if that call throws anything at all,
        // availability falls back to whether an express ad was obtained at construction.
        try {
            return combineAd.ad.getMediationManager().isReady();
        } catch (Throwable throwable) {
            return ttNativeExpressAd != null;
        }
    }

    @Override
    public void renderInternal(Activity activity, JSONObject config, final FeedExposureListener exposureListener) {
        // On an unavailable ad the listener gets a render error, the ad is marked failed and the
        // exposure-call stage is tracked, and the method returns before any listener is attached
        // or render is called.
        if (!isAvailable(activity)) {
            exposureListener.onAdRenderError(combineAd, "ad is not valid");
            combineAd.succeed = false;
            TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_call_exposure), "ad is not valid", "");
            return;
        }
        ttNativeExpressAd.setExpressInteractionListener(new TtExpressInteractionListener(this, exposureListener));
        // Only interaction type 4 gets a download listener and only type 5 gets a video listener;
        // any other type gets just the interaction listener attached above.
        if (ttNativeExpressAd.getInteractionType() == 4) {
            ttNativeExpressAd.setDownloadListener(new AdEventDispatcher(this, exposureListener));
        }
        if (ttNativeExpressAd.getInteractionType() == 5) {
            ttNativeExpressAd.setVideoAdListener(new TtExpressVideoListener(this, exposureListener));
        }
        // win receives the value from RandomJitter.randomShrink, while setPrice receives the
        // unmodified combineAd.price, and the logged figure is the one sent to win.
        double price = RandomJitter.randomShrink(combineAd.price);
        ttNativeExpressAd.win(price);
        ttNativeExpressAd.setPrice((double) combineAd.price);
        bindDislike(ttNativeExpressAd, activity, exposureListener);
        CombineLog.logInfoOrError("tt feed win:" + price);
        // Rendering is started last, so every listener and the dislike dialog are already set on
        // the ad when it runs.
        ttNativeExpressAd.render();
    }

    private void bindDislike(TTNativeExpressAd ad, Context context, FeedExposureListener exposureListener) {
        if (context == null) {
            return;
        }
        DislikeInfo dislikeInfo = ad.getDislikeInfo();
        if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
            return;
        }
        // The dismiss listener fires on every dismissal of the dialog, so onAdClose is reported
        // however the dialog is closed. No dialog is bound without a context or when the ad offers
        // no filter words.
        final DislikeDialog dislikeDialog = new DislikeDialog(context);
        // Closing the dislike dialog closes the ad.
        dislikeDialog.setOnDismissListener(dialog -> exposureListener.onAdClose(combineAd));
        ad.setDislikeDialog(dislikeDialog);
    }
}
