/*
 * Holds one shared SyncLock, which LoaderQueue uses as the comparator for sorting loaders.
 */
package ad.loader;

import ad.common.SyncLock;

public abstract class LoaderHolder {
    public static final SyncLock lock = new SyncLock();
}
