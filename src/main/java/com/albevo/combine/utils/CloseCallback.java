package com.albevo.combine.utils;

/** Told when a shown ad has been closed. */
public interface CloseCallback {
    void onAdClose();
}
