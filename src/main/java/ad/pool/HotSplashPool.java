/*
 * Ad pool for its own placement, using the default cache key.
 */
package ad.pool;

public final class HotSplashPool extends AdPool {
    public static volatile HotSplashPool instance;

    @Override
    public final String getDisplayName() {
        return "开屏热";
    }
}
