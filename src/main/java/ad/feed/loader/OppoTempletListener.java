package ad.feed.loader;

import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;

/**
 * Listener given to each NativeTempletAd that OppoFeedLoader creates.
 */
public final class OppoTempletListener implements INativeTempletAdListener {
}
