// Stand-in for the Umeng push SDK's registration callback.
package com.umeng.message.api;

/** Result of PushAgent.register. */
public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorDescription);
}
