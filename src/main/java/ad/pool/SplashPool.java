/*
 * Ad pool with the default cache key, created lazily through getInstance.
 */
package ad.pool;

public final class SplashPool extends AdPool {
    public static volatile SplashPool instance;

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the single pool
     * is published.
     */
    public static SplashPool getInstance() {
        if (instance == null) {
            synchronized (SplashPool.class) {
                if (instance == null) {
                    instance = new SplashPool();
                }
            }
        }
        return instance;
    }

    @Override
    public final String getDisplayName() {
        return "开屏";
    }

}
