/*
 * Forwards every feed exposure callback to a wrapped MixFeedAdExposureListener, passing the same
 * ad and message through unchanged. It keeps no state besides that listener. Nothing checks the
 * listener for null, so the constructor must receive a non-null listener before any callback
 * arrives.
 */
package app.ad.mixfeed;

import androidx.annotation.NonNull;

import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.strategy.feed.FeedExposureListener;
import com.albevo.combine.strategy.mixfeed.MixFeedAdExposureListener;

/**
 * 信息流广告曝光回调
 */
public final class MixFeedExposureAdapter implements FeedExposureListener {

    /**
     * Receiver of every forwarded event; it is fixed at construction and never replaced.
     */
    public final MixFeedAdExposureListener listener;

    public MixFeedExposureAdapter(MixFeedAdExposureListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdExpose(ICombineAd<?> combineAd) {
        listener.onAdExpose(combineAd);
    }

    @Override
    public final void onVideoStart(ICombineAd<?> combineAd) {
        listener.onVideoStart(combineAd);
    }

    @Override
    public final void onVideoResume(ICombineAd<?> combineAd) {
        listener.onVideoResume(combineAd);
    }

    @Override
    public final void onVideoPause(ICombineAd<?> combineAd) {
        listener.onVideoPause(combineAd);
    }

    /**
     * This is the only event whose name changes: the feed's video end is reported as the
     * listener's video completion.
     */
    @Override
    public final void onVideoEnd(ICombineAd<?> combineAd) {
        listener.onVideoComplete(combineAd);
    }

    @Override
    public final void onVideoLoaded(ICombineAd<?> combineAd) {
        listener.onVideoLoaded(combineAd);
    }

    @Override
    public final void onVideoError(ICombineAd<?> combineAd, String message) {
        listener.onVideoError(combineAd, message);
    }

    @Override
    public final void onAdClose(ICombineAd<?> combineAd) {
        listener.onAdClose(combineAd);
    }

    @Override
    public final void onAdRenderError(ICombineAd<?> combineAd, String errMsg) {
        listener.onAdRenderError(combineAd, errMsg);
    }

    @Override
    public final void onAdClick(ICombineAd<?> combineAd) {
        listener.onAdClick(combineAd);
    }

    @Override
    public final void onAdRenderSucceed(@NonNull ICombineAd<?> combineAd) {
        listener.onAdRenderSucceed(combineAd);
    }

}
