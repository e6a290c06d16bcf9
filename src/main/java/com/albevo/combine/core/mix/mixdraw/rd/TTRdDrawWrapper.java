/*
 * Renders a self-rendered TTDrawFeedAd for a mixed feed. The SDK's ad view goes into a new
 * FrameLayout, which is registered for interaction, kept as adView and reported as rendered. Later
 * SDK callbacks become funnel tracking plus listener calls. A show marks the record succeeded and
 * tracks and reports exposure. Both click kinds share one click path.
 */
package com.albevo.combine.core.mix.mixdraw.rd;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.core.mix.mixfeed.MixFeedAdWrapper;
import com.albevo.combine.strategy.mixfeed.MixFeedAdExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import org.json.JSONObject;

import java.util.Collections;

import drararo.TtDraraRoAd;

/**
 * A CSJ (ocean engine) self-rendered draw ad in a mixed feed: its own view sits in a container
 * that the SDK watches for the show and clicks.
 */
public class TTRdDrawWrapper extends MixFeedAdWrapper<TtDraraRoAd> {
    /**
     * Stays null until renderInternal gets past its checks; a render that fails early leaves the
     * previous value untouched.
     */
    private View adView;

    public TTRdDrawWrapper(TtDraraRoAd combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void renderInternal(Activity activity, JSONObject extra, @NonNull MixFeedAdExposureListener exposureListener) {
        TTDrawFeedAd drawAd = combineAd.getAd();
        // A missing activity or ad ends the render here, before any flags are set or stages
        // tracked.
        if (activity == null || drawAd == null) {
            exposureListener.onAdRenderError(combineAd, "context or ad cannot be null");
            return;
        }
        combineAd.extras = extra;
        // The record is marked as called for exposure and that stage is tracked before any view
        // exists. The funnel therefore records the attempt even if the SDK never reports a show.
        combineAd.callExposed = true;
        TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_call_exposure), "", "");
        FrameLayout container = new FrameLayout(activity);
        container.addView(drawAd.getAdView());
        // The frame is passed both as the view to watch and as the single clickable view.
        drawAd.registerViewForInteraction(container, Collections.singletonList(container), new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                onClick(exposureListener);
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                onClick(exposureListener);
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                // The record is marked succeeded, and exposure is tracked and reported, before the
                // listener hears of it.
                combineAd.succeed = true;
                TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
                CombineAdSdk.getInstance().reportExposure(combineAd);
                exposureListener.onAdExpose(combineAd);
            }
        });
        // adView is set before onAdRenderSucceed, so a listener that calls getAdView inside that
        // callback already gets the frame.
        adView = container;
        exposureListener.onAdRenderSucceed(combineAd);
    }

    /**
     * Both click callbacks come here, so either kind tracks the click stage once and then notifies
     * the listener.
     */
    private void onClick(MixFeedAdExposureListener exposureListener) {
        TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
        exposureListener.onAdClick(combineAd);
    }

    @Override
    public View getAdView() {
        return adView;
    }
}
