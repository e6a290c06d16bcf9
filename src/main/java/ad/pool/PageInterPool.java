/*
 * Ad pool that looks up its cache size under the PAGES_INTERAD key.
 */
package ad.pool;

public final class PageInterPool extends AdPool {
    public static volatile PageInterPool instance;

    @Override
    public final String getCacheKey() {
        return "PAGES_INTERAD";
    }

    @Override
    public final String getDisplayName() {
        return "阅读页插屏";
    }
}
