/*
 * Ad pool that looks up its cache size under the PAGES key.
 */
package ad.pool;

public final class InsertPagePool extends AdPool {
    public static volatile InsertPagePool instance;

    @Override
    public final String getCacheKey() {
        return "PAGES";
    }

    @Override
    public final String getDisplayName() {
        return "插页";
    }
}
