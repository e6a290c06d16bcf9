/*
 * Ad pool for its own placement, using the default cache key.
 */
package ad.pool;

public final class InterstitialPool extends AdPool {
    public static volatile InterstitialPool instance;

    @Override
    public final String getDisplayName() {
        return "插屏";
    }
}
