/*
 * Runnable that delivers a stored Throwable to a one-argument callback when it runs.
 */
package app.ad.download;

import kotlin.jvm.functions.Function1;
public final class ErrorCallbackRunnable implements Runnable {

    public final int mode;
    public final Function1 callback;
    public final Throwable error;

    public ErrorCallbackRunnable(Function1 callback, Throwable error, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        // For mode 0 and for any other value, the callback receives a new Exception whose cause is
        // the stored error, so the original is reached through getCause().
        switch (mode) {
            case 0:
                callback.invoke(new Exception(error));
                return;
            default:
                callback.invoke(new Exception(error));
                return;
        }
    }

}
