package ad.motu;

import com.alibaba.motu.watch.MotuWatch;

/**
 * Registers a {@link MotuWatchListener} with {@code MotuWatch} when the class
 * {@code com.alibaba.motu.watch.MotuWatch} is available at runtime; otherwise
 * registration is skipped.
 */
public final class MotuWatchRegistrar {
    public static boolean enabled;

    static {
        try {
            // Probing by name means a missing library only turns registration off here, not fail
            // later.
            Class.forName("com.alibaba.motu.watch.MotuWatch");
            enabled = true;
        } catch (ClassNotFoundException e) {
            enabled = false;
        }
    }

    /**
     * Attempts to register a {@link MotuWatchListener}.
     */
    public static void register() {
        // Decided once at class load; later availability changes are never rechecked.
        if (!enabled) {
            return;
        }
        MotuWatchListener l = new MotuWatchListener();
        MotuWatch.getInstance().setMyWatchListenerList(l);
    }
}
