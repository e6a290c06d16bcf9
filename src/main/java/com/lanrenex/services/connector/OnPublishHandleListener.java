package com.lanrenex.services.connector;

/**
 * Told how a message publish ended: success, or an error code with its message.
 */
public interface OnPublishHandleListener {
    void onSuccess();

    void onError(int code, String message);
}
