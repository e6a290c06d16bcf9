/*
 * Forwards video lifecycle events of a feed ad from the GroMore wrapper to a FeedExposureListener.
 * The TTFeedAd each callback passes is ignored, and every event names the ToutiaoFeedAd captured
 * from the wrapper at construction. Progress updates are dropped.
 */
package ad.feed.listener;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.albevo.combine.core.base.feed.wrapper.TtGroMoreFeedAdWrapper;
import com.albevo.combine.strategy.feed.FeedExposureListener;

import ad.feed2.ToutiaoFeedAd;

public final class TtFeedVideoListener implements TTFeedAd.VideoAdListener {
    public final FeedExposureListener listener;
    public final ToutiaoFeedAd combineAd;

    public TtFeedVideoListener(TtGroMoreFeedAdWrapper ad, FeedExposureListener listener) {
        // No callback checks listener for null, so a non-null one must be passed.
        this.listener = listener;
        this.combineAd = ad.combineAd;
    }

    @Override
    public void onVideoLoad(TTFeedAd ad) {
        listener.onVideoLoaded(combineAd);
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
        // Formats as errorCode|extraCode, so 5 and 2 give "5|2", matching the express video
        // listener.
        String code = errorCode + "|" + extraCode;
        listener.onVideoError(combineAd, code);
    }

    @Override
    public void onVideoAdStartPlay(TTFeedAd ad) {
        listener.onVideoStart(combineAd);
    }

    @Override
    public void onVideoAdPaused(TTFeedAd ad) {
        listener.onVideoPause(combineAd);
    }

    @Override
    public void onVideoAdContinuePlay(TTFeedAd ad) {
        listener.onVideoResume(combineAd);
    }

    @Override
    public void onProgressUpdate(long current, long duration) {

    }

    @Override
    public void onVideoAdComplete(TTFeedAd ad) {
        listener.onVideoEnd(combineAd);
    }
}
