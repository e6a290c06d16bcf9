/*
 * Ad pool that looks up its cache size under the PAGES_REWARD key.
 */
package ad.pool;

public final class PageRewardPool extends AdPool {
    public static volatile PageRewardPool instance;

    @Override
    public final String getCacheKey() {
        return "PAGES_REWARD";
    }

    @Override
    public final String getDisplayName() {
        return "阅读页激励";
    }
}
