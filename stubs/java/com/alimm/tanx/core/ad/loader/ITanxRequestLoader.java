// Stand-in for Tanx SDK ITanxRequestLoader: the members the first commit calls.
package com.alimm.tanx.core.ad.loader;

public class ITanxRequestLoader {
    public void biddingResult(java.util.List a0, java.lang.Object a1) {}
    public static interface ITanxRequestListener<T> {
        default void onError(com.alimm.tanx.core.request.TanxError a0) {}
        default void onSuccess(java.util.List<com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd> a0) {}
        default void onTimeOut() {}
    }
    public static interface OnBiddingListener {
        default void onAdClose() {}
        default void onAdCtr(boolean a0, android.os.Bundle a1) {}
        default androidx.core.view.WindowInsetsCompat onApplyWindowInsets(android.view.View a0, androidx.core.view.WindowInsetsCompat a1) { return null; }
        default void onButtonClick(int a0) {}
        default void onCancel() {}
        default boolean onCommitContent(java.lang.Object a0, int a1, android.os.Bundle a2) { return false; }
        default void onDismiss() {}
        default boolean onError(java.lang.Throwable a0) { return false; }
        default void onFragmentResult(java.lang.String a0, android.os.Bundle a1) {}
        default void onResult(java.util.List a0) {}
        default java.lang.Object onWork() { return null; }
    }
}
