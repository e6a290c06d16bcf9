// Stand-in for Qumeng SDK AdRequestParam: the members the first commit calls.
package com.qumeng.advlib.core;

public class AdRequestParam {
    public static interface ADInteractionListener {
        default void onADExposed() {}
        default void onAdClick() {}
        default void onAdClose(android.os.Bundle a0) {}
        default void onAdFailed(java.lang.String a0) {}
    }
    public static interface ADLoadListener {
        default void loadFail(int a0, java.lang.String a1) {}
        default void loadReady(com.qumeng.advlib.core.AdRequestParam.VideoADDataRef a0) {}
        default void loaded(com.qumeng.advlib.core.AdRequestParam.NativeADDataRef a0) {}
        default void onADLoaded(com.qumeng.advlib.core.IMultiAdObject a0) {}
        default void onAdFailed(java.lang.String a0) {}
    }
    public static class Builder {
    }
    public static class NativeADDataRef {
    }
    public static class VideoADDataRef {
    }
}
