/*
 * Adapts the TTNativeExpressAd held by a TtFeedAd to the feed draw wrapper. render stores the
 * extras, flags and tracks the call to expose, and attaches the express interaction listener.
 * Depending on the ad's interaction type, it also attaches a download or a video listener. It then
 * reports the win and price, binds a dislike dialog and starts the ad's render. render itself
 * never reports success and never sets combineAd.view; any outcome has to arrive through the
 * listeners attached here. Dismissing the dislike dialog is reported to the listener as a close of
 * this ad.
 */
package com.albevo.combine.core.base.draw.wrapper;

import app.ad.feed.TtFeedAd;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.albevo.combine.R;
import com.albevo.combine.strategy.feed.FeedExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.combine.utils.RandomJitter;
import com.albevo.combine.widget.DislikeDialog;
import com.albevo.player.services.base.Apps;

import ad.feed.listener2.TtExpressAdListener;
import ad.feed.listener2.TtExpressVideoListener;
import ad.interaction.AdListenerAdapter;

import org.json.JSONObject;

public class TtFeedDrawWrapper extends FeedDrawAdWrapper<TtFeedAd> {

    private final TTNativeExpressAd ttNativeExpressAd;

    public TtFeedDrawWrapper(TtFeedAd combineAd) {
        super(combineAd);
        this.ttNativeExpressAd = combineAd.getAd();
    }

    @Override
    public View getAdView() {
        return combineAd.view;
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return this.ttNativeExpressAd != null;
    }

    @Override
    public void render(Activity context, JSONObject dataExtra,
                       FeedExposureListener listener) {
        // Unlike the Ks wrapper, there is no check for a null context here. A null context only
        // skips the dislike dialog.
        combineAd.extras = dataExtra;
        combineAd.callExposed = true;
        TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_call_exposure), "", "");
        ttNativeExpressAd.setExpressInteractionListener(new TtExpressAdListener(this, listener));
        // Type 4 gets the download listener and type 5 the video listener. Any other type gets
        // only the express interaction listener.
        if (ttNativeExpressAd.getInteractionType() == 4) {
            ttNativeExpressAd.setDownloadListener(new AdListenerAdapter(this, listener));
        }
        if (ttNativeExpressAd.getInteractionType() == 5) {
            ttNativeExpressAd.setVideoAdListener(new TtExpressVideoListener(this, listener));
        }
        // win is reported on every render, whether or not combineAd.bidding is set. It uses
        // RandomJitter's result for the raw price, while setPrice receives the raw price itself.
        double win = RandomJitter.randomShrink(combineAd.price);
        ttNativeExpressAd.win(win);
        ttNativeExpressAd.setPrice((double) combineAd.price);
        // The dialog is bound before render() is called, so it is already attached when the ad
        // renders.
        bindDislike(ttNativeExpressAd, context, listener);
        CombineLog.logInfoOrError("tt feed draw win:" + win);
        ttNativeExpressAd.render();
    }

    /**
     * Attaches a DislikeDialog only when a context exists and the ad reports a non-empty list of
     * filter words. Otherwise the ad gets no dialog from this wrapper.
     */
    private void bindDislike(TTNativeExpressAd ad, Context context, FeedExposureListener listener) {
        // 如果没context先不显示不喜欢
        if (context == null) {
            return;
        }
        // 穿山甲需要判断是否有不喜欢正文
        DislikeInfo dislikeInfo = ad.getDislikeInfo();
        if (dislikeInfo != null
                && dislikeInfo.getFilterWords() != null
                && !dislikeInfo.getFilterWords().isEmpty()) {
            DislikeDialog dislikeDialog = new DislikeDialog(context);
            dislikeDialog.setOnDismissListener(dialogInterface -> onDislikeDismiss(listener, dialogInterface));
            ad.setDislikeDialog(dislikeDialog);
        }
    }

    /**
     * Every dismissal, whatever was chosen in the dialog, is reported as onAdClose for this
     * wrapper's ad. The dialog interface itself is not read.
     */
    private void onDislikeDismiss(FeedExposureListener listener, DialogInterface dialogInterface) {
        listener.onAdClose(combineAd);
    }
}
