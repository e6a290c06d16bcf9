/*
 * Ad pool for its own placement, using the default cache key.
 */
package ad.pool;

public final class WatchVideoRewardPool extends AdPool {
    public static volatile WatchVideoRewardPool instance;

    @Override
    public final String getDisplayName() {
        return "看视频激励";
    }
}
