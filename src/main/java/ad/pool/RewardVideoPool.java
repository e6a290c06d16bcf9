/*
 * Ad pool for its own placement, using the default cache key.
 */
package ad.pool;

public final class RewardVideoPool extends AdPool {
    public static volatile RewardVideoPool instance;

    @Override
    public final String getDisplayName() {
        return "激励视频";
    }
}
