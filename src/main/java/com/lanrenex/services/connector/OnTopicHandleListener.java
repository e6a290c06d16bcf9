package com.lanrenex.services.connector;

/**
 * Told how a topic subscribe or unsubscribe ended: success, or an error code with its message.
 */
public interface OnTopicHandleListener {
    void onSuccess();

    void onError(int code, String message);
}
