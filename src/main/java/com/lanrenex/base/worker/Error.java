package com.lanrenex.base.worker;

/** Receives what a worker task threw, on the main thread; true when it was handled. */
public interface Error {
    boolean onError(Throwable throwable);
}
