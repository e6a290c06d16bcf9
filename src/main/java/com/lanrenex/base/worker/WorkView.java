package com.lanrenex.base.worker;

/** A view that shows a worker task as busy. */
public interface WorkView {
    void onWorkStart();

    void onWorkEnd();

    void onWorkError(Throwable throwable);
}
