package ad.feed.loader;

import com.qumeng.advlib.core.AdRequestParam;

/**
 * Load listener set on the AdRequestParam built in QmFeedLoader.doLoad.
 */
public final class QmLoadListener implements AdRequestParam.ADLoadListener {
}
