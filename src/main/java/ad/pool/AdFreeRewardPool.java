/*
 * Ad pool for its own placement, using the default cache key.
 */
package ad.pool;

public final class AdFreeRewardPool extends AdPool {
    public static volatile AdFreeRewardPool instance;

    @Override
    public final String getDisplayName() {
        return "免广告激励";
    }
}
