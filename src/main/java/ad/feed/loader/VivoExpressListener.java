package ad.feed.loader;

import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;

/**
 * Listener given to UnifiedVivoNativeExpressAd by VivoFeedLoader.loadVivoAd; it holds no state.
 */
public final class VivoExpressListener implements UnifiedVivoNativeExpressAdListener {
}
