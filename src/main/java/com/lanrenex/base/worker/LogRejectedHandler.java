/*
 * Handles tasks that a ThreadPoolExecutor rejects. It logs the pool's sizes, task counts and
 * shutdown state under the given pool name, then runs the task on the thread that submitted it
 * unless the executor is shut down.
 */
package com.lanrenex.base.worker;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Locale;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * reject 日志打印{@link RejectedExecutionHandler}
 */
class LogRejectedHandler implements RejectedExecutionHandler {

    private final String threadName;


    public LogRejectedHandler(@NonNull String threadName) {
        this.threadName = threadName;
    }


    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        Log.e("LogRejectedHandler", String.format(Locale.CHINESE, "%s " +
                        "Thread pool is EXHAUSTED! Pool Size: %d (active: %d, core: %d, max: %d," +
                        " largest: %d), Task: %d (completed: %d), Executor status:(isShutdown:%s," +
                        " isTerminated:%s, isTerminating:%s)",
                threadName, executor.getPoolSize(), executor.getActiveCount(), executor
                        .getCorePoolSize(), executor.getMaximumPoolSize(), executor
                        .getLargestPoolSize(), executor.getTaskCount(), executor
                        .getCompletedTaskCount(), executor.isShutdown(),
                executor.isTerminated(), executor.isTerminating()));
        // A task rejected because the executor is shut down is dropped after logging. Otherwise
        // r.run() blocks the submitter until the task finishes, so callers slow down instead of
        // losing work.
        if (!executor.isShutdown()) {
            r.run();
        }
    }
}
