/*
 * Collects the settings for one background job through chained setters, then dispatches a WorkTask
 * when apply or executeOnExecutor is called. The task runs Work.onWork on a pool thread and treats
 * a thrown Throwable as its result. It delivers that result on the main thread to the Hold, or to
 * the Error and WorkView, unless the lifecycle reports the view destroyed. Setters must come
 * before the terminal call, because dispatch copies the current fields into a new task.
 */
package com.lanrenex.base.worker;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * @param <T> 最终结果
 */
class WorkBuilder<T> implements WorkPool<T> {

    private final WorkView view;
    private final Handler handler;
    private Executor executor;
    private Work<T> work;
    private WorkLifecycle lifecycle;
    private Error error;
    private Hold hold;
    private long delay;
    private int mode;
    /**
     * serial is handed to WorkTask as silent; true suppresses the view's onWorkStart and onWorkEnd
     * calls.
     */
    private boolean serial;


    public WorkBuilder(WorkView busyView, WorkLifecycle lifecycle) {
        this.view = busyView;
        this.lifecycle = lifecycle;
        // Uses the main looper so that a delayed or off-main-thread dispatch reaches the main
        // thread, where AsyncTask.executeOnExecutor has to be called.
        this.handler = new Handler(Looper.getMainLooper());
    }


    private void dispatch() {
        WorkTask<T> task = new WorkTask<>(lifecycle, hold, work, view, error, mode, serial, executor);
        // With delay 500 the task is posted to run 500 ms later. With delay 0 it runs at once on
        // the main thread, or is posted from any other thread.
        if (delay > 0) {
            handler.postDelayed(task, delay);
        }
        else {
            if (!Looper.getMainLooper().equals(Looper.myLooper())) {
                handler.post(task);
            }
            else {
                task.run();
            }
        }
    }


    @Override
    public WorkPool<T> apply(int mode, boolean serial) {
        this.mode = mode;
        this.serial = serial;
        dispatch();
        return this;
    }


    @Override
    public WorkPool<T> catchError(Error error) {
        this.error = error;
        return this;
    }


    @Override
    public WorkPool<T> executeOnExecutor(Executor executor, boolean serial) {
        this.executor = executor;
        this.serial = serial;
        dispatch();
        return this;
    }


    @Override
    public WorkPool<T> holdDataInUI(Hold<T> hold) {
        this.hold = hold;
        return this;
    }


    @Override
    public WorkPool<T> setViewLifecycle(WorkLifecycle lifecycle) {
        this.lifecycle = lifecycle;
        return this;
    }


    @Override
    public WorkPool<T> workInBackground(Work<T> work, long delayMillis) {
        this.work = work;
        this.delay = delayMillis;
        return this;
    }


    @Override
    public WorkPool<T> apply() {
        this.mode = WorkerPools.DEFAULT_MODE;
        this.serial = true;
        dispatch();
        return this;
    }


    @Override
    public WorkPool<T> executeOnExecutor(Executor executor) {
        // The executor field stays set, so a later apply() on this builder still runs on it rather
        // than on the pool the mode selects.
        this.executor = executor;
        this.serial = true;
        dispatch();
        return this;
    }


    @Override
    public WorkPool<T> workInBackground(Work<T> work) {
        this.work = work;
        this.delay = 0L;
        return this;
    }


    /**
     * <p>
     * All input type parameters of the work type<br>
     * All progress update type parameters of the work type<br>
     * The type of the result of the task
     */
    @SuppressWarnings("unchecked")
    public static class WorkTask<T> extends AsyncTask<Void, Void, Object> implements Runnable {

        private final Executor executor;
        private final int threadMode;
        private final boolean silent;
        private final Hold hold;
        private final Work<T> work;
        private final WorkView view;
        private final Error error;
        private final WorkLifecycle lifecycle;


        public WorkTask(WorkLifecycle lifecycle,
                        Hold hold,
                        Work<T> work,
                        WorkView view,
                        Error error,
                        int mode,
                        boolean silent,
                        Executor executor) {
            this.lifecycle = lifecycle;
            this.hold = hold;
            this.work = work;
            this.error = error;
            this.view = view;
            this.threadMode = mode;
            this.silent = silent;
            this.executor = executor;
        }


        @Override
        public Object doInBackground(Void... voids) {
            try {
                return work.onWork();
            } catch (Throwable e) {
                // Catching Throwable, Errors included, returns the failure as the result so
                // onPostExecute can tell it apart with instanceof. A Work that returns a Throwable
                // is treated as failed too.
                return e;
            }
        }


        @SuppressWarnings("unchecked")
        @Override
        public void onPostExecute(Object o) {
            if (lifecycle != null && lifecycle.isWorkViewDestroyed())
                return;
            try {
                if (o instanceof Throwable) {
                    // Error.onError returning true marks the error as handled. A false return, or
                    // no Error, falls through to view.onWorkError.
                    if (error == null || !error.onError((Throwable) o)) {
                        if (view != null)
                            view.onWorkError((Throwable) o);
                    }
                }
                else {
                    if (hold != null)
                        hold.onResultHold(o);
                }

            } finally {
                // The finally block pairs onWorkEnd with onWorkStart even when a callback throws.
                // The early return for a destroyed view skips onWorkEnd.
                if (view != null && !silent)
                    view.onWorkEnd();
            }

        }


        @Override
        public void onPreExecute() {
            if (view != null && !silent)
                view.onWorkStart();
        }


        @Override
        public void run() {
            if (executor != null) {
                executeOnExecutor(executor);
                return;
            }
            if (threadMode == WorkerPools.DEFAULT_MODE) {
                executeOnExecutor(WorkerPools.PoolHolder.INSTANCE.getIoExecutor());
            }
            else {
                executeOnExecutor(WorkerPools.PoolHolder.INSTANCE.getComputationExecutor());
            }
        }
    }
}
