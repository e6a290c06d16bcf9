package app.ad.download;

import app.functions.l_2;

public final class ErrorCallbackRunnable implements Runnable {

    public final int mode;
    public final l_2 callback;
    public final Throwable error;

    public ErrorCallbackRunnable(l_2 callback, Throwable error, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.error = error;
    }

    /**
     * Both modes wrap the error as the cause of a new Exception and pass it to the callback.
     */
    @Override
    public void run() {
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
