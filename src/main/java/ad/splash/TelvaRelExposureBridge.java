/*
 * Adapts a TelvaRelAdExposureListener to MixRewardAdExposureListener. Expose, click, close and
 * skip events are passed straight through, while reward and video-complete events are dropped.
 * Render errors are filtered and turned into an exposure failure.
 */
package ad.splash;

import com.albevo.combine.R;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.albevo.combine.strategy.telvarel.TelvaRelAdExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;

import ad.exposure.CacheKey;

public final class TelvaRelExposureBridge implements MixRewardAdExposureListener {

    public final TelvaRelAdExposureListener splashListener;

    public TelvaRelExposureBridge(TelvaRelAdExposureListener splashListener) {
        this.splashListener = splashListener;
    }

    @Override
    public final void onAdExpose(ICombineAd<?> ad) {
        this.splashListener.onAdExpose(ad);
    }

    @Override
    public final void onAdRenderError(ICombineAd<?> ad, String error) {
        // Errors for ads that are not AbstractCombineAd, or whose callExposed is false, are
        // ignored entirely.
        if (ad instanceof AbstractCombineAd) {
            boolean callExposed = ((AbstractCombineAd<?>) ad).callExposed;
            if (callExposed) {
                ((AbstractCombineAd<?>) ad).succeed = false;
                String stage = Apps.getAppContext().getString(R.string.ad_stage_exposure);
                TrackFunnel.track(ad, stage, error, "");
                // A null error becomes an empty string, so the key never holds null.
                CacheKey cacheKey = new CacheKey(4000, error != null ? error : "");
                boolean consumed = this.splashListener.onExposureFailed(cacheKey);
                // onAdRenderError is forwarded only when onExposureFailed returns false, so the
                // listener gets one of the two calls, never both.
                if (!consumed) {
                    this.splashListener.onAdRenderError(ad, error);
                }
            }
        }
    }

    @Override
    public final void onAdClick(ICombineAd<?> ad) {
        this.splashListener.onAdClick(ad);
    }

    @Override
    public final void onAdClose(ICombineAd<?> ad) {
        this.splashListener.onAdClose(ad);
    }

    @Override
    public final void onAdSkip(ICombineAd<?> ad) {
        this.splashListener.onAdSkip(ad);
    }

    @Override
    public final void onAgainReward(ICombineAd<?> ad, String message) {
    }

    @Override
    public final void onReward(ICombineAd<?> ad, boolean rewarded) {
    }

    @Override
    public final void onVideoComplete(ICombineAd<?> ad) {
    }

}
