// Stand-in for GDT SDK GDTAdSdk: the members the first commit calls.
package com.qq.e.comm.managers;

public class GDTAdSdk {
    public void initWithoutStart(android.content.Context a0, java.lang.String a1) {}
    public void start(com.qq.e.comm.managers.GDTAdSdk.OnStartListener a0) {}
    public static interface OnStartListener {
        default void onStartFailed(java.lang.Exception a0) {}
        default void onStartSuccess() {}
    }
}
