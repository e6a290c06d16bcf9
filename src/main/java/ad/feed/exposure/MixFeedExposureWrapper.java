/*
 * Wraps a MixFeedAdExposureListener as an RdFeedExposureListener for one VivoNativeAdapter. Most
 * events pass straight through to the wrapped listener. A render error also marks the adapter
 * failed and, once exposure has been called, is tracked and turned into a failed exposure. Video
 * complete, pause and resume go to the RdFeedExposureListener defaults, not to the wrapped
 * listener.
 */
package ad.feed.exposure;

import androidx.annotation.NonNull;

import com.albevo.combine.R;
import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.strategy.mixfeed.MixFeedAdExposureListener;
import com.albevo.combine.strategy.rdfeed.RdFeedExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;

import ad.adapter.VivoNativeAdapter;
import ad.exposure.CacheKey;

public final class MixFeedExposureWrapper implements RdFeedExposureListener {

    public final MixFeedAdExposureListener exposureListener;
    public final VivoNativeAdapter holder;

    public MixFeedExposureWrapper(VivoNativeAdapter ad, MixFeedAdExposureListener listener) {
        this.exposureListener = listener;
        this.holder = ad;
    }

    @Override
    public void onAdRenderSucceed(@NonNull ICombineAd<?> ad) {
        exposureListener.onAdRenderSucceed(ad);
    }

    @Override
    public void onAdRenderError(ICombineAd<?> ad, String errorMsg) {
        // Set on every render error, whether or not exposure was called.
        holder.succeed = false;
        // Errors that arrive before callExposed is set get no tracking and no listener call.
        if (holder.callExposed) {
            String stage = Apps.getAppContext().getString(R.string.ad_stage_exposure);
            TrackFunnel.track(ad, stage, errorMsg, "");
            // A null message becomes an empty detail for the key, while the funnel above receives
            // errorMsg as given.
            String detail = null == errorMsg ? "" : errorMsg;
            CacheKey key = new CacheKey(4000, detail);
            // onExposureFailed returning true consumes the failure; returning false makes the
            // wrapper fall back to onAdRenderError.
            if (!exposureListener.onExposureFailed(key)) {
                exposureListener.onAdRenderError(ad, errorMsg);
            }
        }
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
    public void onVideoLoaded(ICombineAd<?> ad) {
        exposureListener.onVideoLoaded(ad);
    }

    @Override
    public void onVideoStart(ICombineAd<?> ad) {
        exposureListener.onVideoStart(ad);
    }

    @Override
    public void onVideoClick(ICombineAd<?> ad) {
        exposureListener.onVideoClick(ad);
    }

    @Override
    public void onVideoError(ICombineAd<?> ad, String errorMsg) {
        exposureListener.onVideoError(ad, errorMsg);
    }

    @Override
    public void onVideoComplete(ICombineAd<?> ad) {
        RdFeedExposureListener.super.onVideoComplete(ad);
    }

    @Override
    public void onVideoPause(ICombineAd<?> ad) {
        RdFeedExposureListener.super.onVideoPause(ad);
    }

    @Override
    public void onVideoResume(ICombineAd<?> ad) {
        RdFeedExposureListener.super.onVideoResume(ad);
    }
}
