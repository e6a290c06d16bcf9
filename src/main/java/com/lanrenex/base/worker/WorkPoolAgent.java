package com.lanrenex.base.worker;

/**
 * Entry to the worker pools: {@code WorkPoolAgent.newInstance().of(work).holdDataInUI(hold)
 * .catchError(error).apply()} runs the work on the io pool and hands its result to the main thread.
 */
public final class WorkPoolAgent {
    private WorkPoolAgent() {
    }

    public static WorkPoolAgent newInstance() {
        return new WorkPoolAgent();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public <T> WorkPool<T> of(Work<T> work) {
        return new WorkBuilder<T>(null, null).workInBackground(work);
    }
}
