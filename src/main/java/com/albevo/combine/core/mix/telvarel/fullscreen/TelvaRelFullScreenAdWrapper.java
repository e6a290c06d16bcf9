/*
 * Plays a full-screen video as the launch ad by handing it to the network-specific RewardWrapper
 * that each subclass builds in its constructor from the same ad object. Availability, display and
 * teardown all go to that one wrapper. An adapter listener passes each exposure, click, close,
 * skip and render-error event to the launch-ad listener unchanged. A refused show is turned into a
 * render error, so the caller hears back even when playback never starts.
 */
package com.albevo.combine.core.mix.telvarel.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.core.mix.telvarel.TelvaRelAdWrapper;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.albevo.combine.strategy.telvarel.TelvaRelAdExposureListener;

import ad.exposure.CacheKey;

import org.json.JSONObject;

/** A full-screen video as the launch ad: the network's full-screen wrapper plays it. */
public abstract class TelvaRelFullScreenAdWrapper<T extends AbstractCombineAd<?>> extends TelvaRelAdWrapper<T> {
    /**
     * Built by the subclass around the same ad given to super. Set once here and then used for
     * availability, showing and destroy.
     */
    public final RewardWrapper<T> fullScreenWrapper;

    protected TelvaRelFullScreenAdWrapper(T combineAd, RewardWrapper<T> fullScreenWrapper) {
        super(combineAd);
        this.fullScreenWrapper = fullScreenWrapper;
    }

    /**
     * Availability is whatever the full-screen wrapper reports for this context.
     */
    @Override
    public boolean isAvailable(@NonNull Context context) {
        return fullScreenWrapper.isAvailable(context);
    }

    /**
     * True because the video covers the screen and the parent view is not used by this variant.
     */
    @Override
    public boolean isInterstitialAd() {
        return true;
    }

    @Override
    public void showLaunchAd(Activity activity, @Nullable ViewGroup parent, JSONObject abInfo, TelvaRelAdExposureListener exposureListener) {
        // The parent is ignored and abInfo goes to the wrapper. Each callback forwards one-to-one,
        // so the caller sees the same ad and message the wrapper reports.
        boolean shown = fullScreenWrapper.showMixRewardAd(activity, abInfo, new MixRewardAdExposureListener() {
            @Override
            public boolean onExposureFailed(CacheKey cacheKey) {
                return exposureListener.onExposureFailed(cacheKey);
            }

            @Override
            public void onAdExpose(ICombineAd<?> ad) {
                exposureListener.onAdExpose(ad);
            }

            @Override
            public void onAdClick(ICombineAd<?> ad) {
                exposureListener.onAdClick(ad);
            }

            @Override
            public void onAdClose(ICombineAd<?> ad) {
                exposureListener.onAdClose(ad);
            }

            @Override
            public void onAdSkip(ICombineAd<?> ad) {
                exposureListener.onAdSkip(ad);
            }

            @Override
            public void onAdRenderError(ICombineAd<?> ad, String message) {
                exposureListener.onAdRenderError(ad, message);
            }
        });
        // A false result means the wrapper did not start playback. Reporting it against combineAd
        // lets the caller move on instead of waiting for an expose or close event.
        if (!shown) {
            exposureListener.onAdRenderError(combineAd, "full screen ad not available");
        }
    }

    /**
     * Destruction is delegated to the full-screen wrapper built around combineAd.
     */
    @Override
    public void onDestroy() {
        fullScreenWrapper.onDestroy();
    }
}
