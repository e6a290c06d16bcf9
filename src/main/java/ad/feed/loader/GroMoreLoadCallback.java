package ad.feed.loader;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;

/**
 * Load callback passed to every GMUnifiedNativeAd.loadAd call in GroMoreFeedLoader.
 */
public final class GroMoreLoadCallback implements GMNativeAdLoadCallback {
}
