/*
 * Holds a MultiNativeLoadListener with an error code and message so that run can later report a
 * load failure, wrapping both in a LoadFailTask whose code is the decimal string.
 */
package app.ad.nativeloader;

import anetwork.channel.entity.LoadFailTask;

public final class FailResultRunnable implements Runnable {
    public final MultiNativeLoadListener loaderListener;
    public final int errorCode;
    public final String errorMessage;

    public FailResultRunnable(MultiNativeLoadListener loaderListener, int errorCode, String errorMessage) {
        this.loaderListener = loaderListener;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void run() {
        loaderListener.handlerResultFail(new LoadFailTask(1, loaderListener, String.valueOf(errorCode), errorMessage));
    }
}
