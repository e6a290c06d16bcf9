package com.lanrenex.base.worker;

/** Receives a worker task's result on the main thread. */
public interface Hold<T> {
    void onResultHold(T data);
}
