// Stand-in for Hailiang SDK IMultiAdObject: the members the first commit calls.
package com.hailiang.advlib.core;

public class IMultiAdObject {
    public void bindEvent(android.view.ViewGroup a0, java.util.List a1, java.util.ArrayList a2, com.kwad.sdk.api.KsNativeAd.AdInteractionListener a3) {}
    public void destroy() {}
    public com.hailiang.advlib.core.AppInformation getAppInformation() { return null; }
    public java.lang.String getAppLogoUrl() { return null; }
    public java.lang.String getAppName() { return null; }
    public java.lang.String getDesc() { return null; }
    public int getECPM() { return 0; }
    public java.util.List getImageUrls() { return null; }
    public void getInteractionType() {}
    public void getMaterialType() {}
    public android.util.Pair getMediaSize() { return null; }
    public java.lang.String getTitle() { return null; }
    public android.view.View getVideoView(android.content.Context a0) { return null; }
    public void setOnMediaStateListener(com.hailiang.advlib.core.IMultiAdObject.MediaStateListener a0) {}
    public void showInteractionAd(android.app.Activity a0, com.hailiang.advlib.core.AdRequestParam.ADInteractionListener a1) {}
    public void showRewardVideo(android.app.Activity a0, com.hailiang.advlib.core.AdRequestParam.ADRewardVideoListener a1) {}
    public static interface ADEventListener {
    }
    public static interface MediaStateListener {
        default void onADExposed() {}
        default void onDismiss() {}
        default void onIdle() {}
        default void onInstalled(java.lang.String a0, java.lang.String a1) {}
    }
    public static interface SplashEventListener {
        default void onClick() {}
        default void onClickRetry() {}
        default void onIdle() {}
        default void onInstalled(java.lang.String a0, java.lang.String a1) {}
        default void onObClicked() {}
        default void onObShow() {}
        default void onObSkip() {}
        default void onObTimeOver() {}
    }
}
