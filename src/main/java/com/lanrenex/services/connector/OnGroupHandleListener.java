package com.lanrenex.services.connector;

/**
 * Told how a group create, dismiss, join or exit ended: success, or an error code with its message.
 */
public interface OnGroupHandleListener {
    void onSuccess();

    void onError(int code, String message);
}
