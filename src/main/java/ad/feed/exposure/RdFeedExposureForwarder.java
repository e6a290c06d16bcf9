/*
 * Forwards RdFeedExposureListener events for one MintegralFeedAd to a MixFeedAdExposureListener. A
 * render error marks the ad failed and, once exposure has been called, is tracked and offered to
 * onExposureFailed before falling back to onAdRenderError.
 */
package ad.feed.exposure;

import androidx.annotation.NonNull;

import com.albevo.combine.R;
import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.strategy.mixfeed.MixFeedAdExposureListener;
import com.albevo.combine.strategy.rdfeed.RdFeedExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;

import ad.adapter.MintegralFeedAd;
import ad.exposure.CacheKey;

/**
 * 常规流事件转发
 */
public final class RdFeedExposureForwarder implements RdFeedExposureListener {

    public final MintegralFeedAd holder;
    public final MixFeedAdExposureListener exposureListener;

    public RdFeedExposureForwarder(MintegralFeedAd holder, MixFeedAdExposureListener exposureListener) {
        this.holder = holder;
        this.exposureListener = exposureListener;
    }

    @Override
    public void onAdRenderSucceed(@NonNull ICombineAd<?> ad) {
        exposureListener.onAdRenderSucceed(ad);
    }

    @Override
    public void onAdRenderError(ICombineAd<?> ad, String errorMsg) {
        // succeed is cleared on every render error, but the rest only runs once callExposed is
        // set.
        holder.succeed = false;
        if (holder.callExposed) {
            String stage = Apps.getAppContext().getString(R.string.ad_stage_exposure);
            TrackFunnel.track(ad, stage, errorMsg, "");
            String detail = null == errorMsg ? "" : errorMsg;
            // A null errorMsg is replaced by an empty detail in the key.
            CacheKey key = new CacheKey(4000, detail);
            if (!exposureListener.onExposureFailed(key)) {
                exposureListener.onAdRenderError(ad, errorMsg);
            }
        }
    }

    @Override
    public void onAdExpose(ICombineAd<?> ad) {
        // Passes the stored holder rather than the ad argument, so the listener always receives
        // this forwarder's MintegralFeedAd.
        exposureListener.onAdExpose(holder);
    }

    @Override
    public void onAdClick(ICombineAd<?> ad) {
        exposureListener.onAdClick(ad);
    }
}
