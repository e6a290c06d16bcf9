package com.lanrenex.base.worker;

/** Tells a worker task whether the screen its result is for is gone. */
public interface WorkLifecycle {
    boolean isWorkViewDestroyed();
}
