package ad.feed.loader;

import com.jd.ad.sdk.feed.JADFeedListener;

/**
 * Listener given to JADFeed.loadAd by JadFeedLoader; it holds no state.
 */
public final class JadFeedListener implements JADFeedListener {
}
