package com.lanrenex.base.worker;

import java.util.concurrent.Executor;

/**
 * A worker task being built: the work, where its result and error go, then one of the apply or
 * executeOnExecutor calls starts it.
 */
public interface WorkPool<T> {
    WorkPool<T> workInBackground(Work<T> work);

    WorkPool<T> workInBackground(Work<T> work, long delayMillis);

    WorkPool<T> holdDataInUI(Hold<T> hold);

    WorkPool<T> catchError(Error error);

    WorkPool<T> setViewLifecycle(WorkLifecycle lifecycle);

    WorkPool<T> apply();

    WorkPool<T> apply(int mode, boolean serial);

    WorkPool<T> executeOnExecutor(Executor executor);

    WorkPool<T> executeOnExecutor(Executor executor, boolean serial);
}
