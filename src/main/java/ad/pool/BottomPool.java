/*
 * Ad pool that looks up its cache size under the READERROOT key.
 */
package ad.pool;

public final class BottomPool extends AdPool {
    public static volatile BottomPool instance;

    @Override
    public final String getCacheKey() {
        return "READERROOT";
    }

    @Override
    public final String getDisplayName() {
        return "底部";
    }
}
