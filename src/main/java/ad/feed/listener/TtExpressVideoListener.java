/*
 * Forwards the video lifecycle of a Toutiao express ad to a FeedExposureListener, always naming
 * the wrapper's ToutiaoExpressFeedAd. Load, start, pause, resume, completion and errors map one to
 * one, while progress updates and retry clicks are ignored.
 */
package ad.feed.listener;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.albevo.combine.core.base.feed.wrapper.TtFeedAdWrapper;
import com.albevo.combine.strategy.feed.FeedExposureListener;

import ad.feed2.ToutiaoExpressFeedAd;

public final class TtExpressVideoListener implements TTNativeExpressAd.ExpressVideoAdListener {

    public final FeedExposureListener listener;
    public final ToutiaoExpressFeedAd combineAd;

    public TtExpressVideoListener(TtFeedAdWrapper ad, FeedExposureListener listener) {
        this.listener = listener;
        this.combineAd = ad.combineAd;
    }

    @Override
    public void onVideoLoad() {
        listener.onVideoLoaded(combineAd);
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
        // Both codes are joined with a pipe, so errorCode 5 and extraCode 2 become "5|2".
        String code = errorCode + "|" + extraCode;
        listener.onVideoError(combineAd, code);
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

    @Override
    public void onProgressUpdate(long current, long duration) {

    }

    @Override
    public void onVideoAdComplete() {
        listener.onVideoEnd(combineAd);

    }

    @Override
    public void onClickRetry() {

    }
}
