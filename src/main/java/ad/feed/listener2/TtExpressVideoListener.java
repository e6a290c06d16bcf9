/*
 * Forwards TTNativeExpressAd video lifecycle events for one combine ad to the matching
 * FeedExposureListener methods, one to one. Progress updates and retry clicks are ignored. Video
 * errors are passed on as a joined code string.
 */
package ad.feed.listener2;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.core.base.draw.wrapper.FeedDrawAdWrapper;
import com.albevo.combine.strategy.feed.FeedExposureListener;

public final class TtExpressVideoListener implements TTNativeExpressAd.ExpressVideoAdListener {

    public final AbstractCombineAd<?> combineAd;
    public final FeedExposureListener listener;

    public TtExpressVideoListener(FeedDrawAdWrapper<?> wrapper, FeedExposureListener listener) {
        this.listener = listener;
        // The wrapper's ad must be an AbstractCombineAd, or the constructor throws
        // ClassCastException.
        this.combineAd = (AbstractCombineAd<?>) wrapper.combineAd;
    }

    @Override
    public void onVideoLoad() {
        listener.onVideoLoaded(combineAd);
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
        // errorCode 3 with extraCode 0 gives "3|0".
        listener.onVideoError(combineAd, errorCode + "|" + extraCode);
    }

    @Override
    public void onVideoAdStartPlay() {
        listener.onVideoStart(combineAd);
    }

    @Override
    public void onVideoAdPaused() {
        listener.onVideoPause(combineAd);
    }

    @Override
    public void onVideoAdContinuePlay() {
        listener.onVideoResume(combineAd);
    }

    /**
     * Progress is not passed on to the listener.
     */
    @Override
    public void onProgressUpdate(long current, long duration) {

    }

    @Override
    public void onClickRetry() {

    }

    /**
     * Completion is reported as the end of the video.
     */
    @Override
    public void onVideoAdComplete() {
        listener.onVideoEnd(combineAd);
    }
}
