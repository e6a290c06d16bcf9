/*
 * Posts runnables to the main thread through the handler shared in AdUtils, creating that handler
 * on first use.
 */
package i7;

import android.os.Handler;
import android.os.Looper;

import util.AdUtils;

/**
 * Runs work on the main thread.
 */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    public static void post(Runnable runnable) {
        if (AdUtils.mainHandler == null) {
            AdUtils.mainHandler = new Handler(Looper.getMainLooper());
        }
        AdUtils.mainHandler.post(runnable);
    }
}
