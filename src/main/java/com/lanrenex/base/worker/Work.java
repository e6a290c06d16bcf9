package com.lanrenex.base.worker;

/** The background part of a worker task; its result goes to the Hold on the main thread. */
public interface Work<T> {
    T onWork() throws Exception;
}
