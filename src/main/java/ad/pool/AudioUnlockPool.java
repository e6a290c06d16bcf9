/*
 * Ad pool for its own placement, using the default cache key.
 */
package ad.pool;

public final class AudioUnlockPool extends AdPool {
    public static volatile AudioUnlockPool instance;

    @Override
    public final String getDisplayName() {
        return "听书解锁";
    }
}
