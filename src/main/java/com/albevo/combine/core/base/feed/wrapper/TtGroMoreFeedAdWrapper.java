/*
 * Adapts the TTFeedAd held by a ToutiaoFeedAd to the FeedAdWrapper contract. Unlike the express
 * wrapper, it exposes no view of its own and treats the ad as available whenever one was obtained.
 * renderInternal attaches a render listener and, for interaction type 5, a video listener, both
 * forwarding to the FeedExposureListener. It then reports a win price, binds an optional dislike
 * dialog and calls render.
 */
package com.albevo.combine.core.base.feed.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.albevo.combine.strategy.feed.FeedExposureListener;
import com.albevo.combine.utils.CombineLog;
import com.albevo.combine.utils.RandomJitter;
import com.albevo.combine.widget.DislikeDialog;

import ad.feed.listener.TtRenderListener;
import ad.feed.listener.TtFeedVideoListener;

import ad.feed2.ToutiaoFeedAd;

import org.json.JSONObject;

public final class TtGroMoreFeedAdWrapper extends FeedAdWrapper<ToutiaoFeedAd> {

    private final TTFeedAd ttNativeExpressAd;

    public TtGroMoreFeedAdWrapper(ToutiaoFeedAd ad) {
        super(ad);
        ttNativeExpressAd = ad.getAd();
    }

    @Override
    public View getAdView() {
        // Always null, so callers must not rely on this wrapper for a view to add to a layout.
        return null;
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return ttNativeExpressAd != null;
    }

    @Override
    public void renderInternal(Activity activity, JSONObject config, final FeedExposureListener exposureListener) {
        // Precondition: isAvailable must have returned true, because this method uses the ad
        // without checking it first.
        ttNativeExpressAd.setExpressRenderListener(new TtRenderListener(this, exposureListener));
        int interactionType = ttNativeExpressAd.getInteractionType();

        if (interactionType == 5) {
            ttNativeExpressAd.setVideoAdListener(new TtFeedVideoListener(this, exposureListener));
        }
        // win gets the RandomJitter.randomShrink value while setPrice gets the unmodified
        // combineAd.price; the logged figure matches the one sent to win.
        double price = RandomJitter.randomShrink(combineAd.price);
        ttNativeExpressAd.win(price);
        ttNativeExpressAd.setPrice((double) combineAd.price);
        CombineLog.logInfoOrError("tt feed win:" + price);
        bindDislike(ttNativeExpressAd, activity, exposureListener);
        ttNativeExpressAd.render();
    }

    private void bindDislike(TTFeedAd ad, Context context, FeedExposureListener exposureListener) {
        // Skipped without a context or when the ad has no filter words; otherwise any dismissal of
        // the dialog reports onAdClose for combineAd.
        if (context == null) {
            return;
        }
        DislikeInfo dislikeInfo = ad.getDislikeInfo();
        if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
            return;
        }
        final DislikeDialog dislikeDialog = new DislikeDialog(context);
        // Closing the dislike dialog closes the ad.
        dislikeDialog.setOnDismissListener(dialog -> exposureListener.onAdClose(combineAd));
        ad.setDislikeDialog(dislikeDialog);
    }
}
