/*
 * Ad pool for its own placement, using the default cache key.
 */
package ad.pool;

public final class SelfRenderPool extends AdPool {
    public static volatile SelfRenderPool instance;

    @Override
    public final String getDisplayName() {
        return "自渲染";
    }
}
