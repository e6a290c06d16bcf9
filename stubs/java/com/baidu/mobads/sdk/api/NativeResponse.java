// Stand-in for Baidu SDK NativeResponse: the members the first commit calls.
package com.baidu.mobads.sdk.api;

public class NativeResponse {
    public void biddingFail(java.util.LinkedHashMap a0, com.baidu.mobads.sdk.api.BiddingListener a1) {}
    public void biddingSuccess(java.util.LinkedHashMap a0, com.baidu.mobads.sdk.api.BiddingListener a1) {}
    public int getAdActionType() { return 0; }
    public java.lang.String getAdMaterialType() { return null; }
    public void getAppFunctionLink() {}
    public void getAppPermissionLink() {}
    public void getAppPrivacyLink() {}
    public void getAppSize() {}
    public void getAppVersion() {}
    public void getBaiduLogoUrl() {}
    public java.lang.String getBrandName() { return null; }
    public java.lang.String getDesc() { return null; }
    public void getECPMLevel() {}
    public java.lang.String getIconUrl() { return null; }
    public java.lang.String getImageUrl() { return null; }
    public void getMainPicHeight() {}
    public void getMainPicWidth() {}
    public void getMaterialType() {}
    public java.util.List getMultiPicUrls() { return null; }
    public void getPublisher() {}
    public java.lang.String getTitle() { return null; }
    public void isAdAvailable(android.content.Context a0) {}
    public void recordImpression(android.view.ViewGroup a0) {}
    public void recordImpression(com.baidu.mobads.sdk.api.FeedPortraitVideoView a0) {}
    public void registerViewForInteraction(android.view.ViewGroup a0, java.util.ArrayList a1, java.util.ArrayList a2, com.baidu.mobads.sdk.api.NativeResponse.AdInteractionListener a3) {}
    public void renderShakeView(int a0, int a1, com.baidu.mobads.sdk.api.NativeResponse.AdShakeViewListener a2) {}
    public static interface AdInteractionListener {
        default void onADExposed() {}
        default void onADExposureFailed(int a0) {}
        default void onADStatusChanged() {}
        default void onAdClick() {}
        default void onAdUnionClick() {}
    }
    public static interface AdShakeViewListener {
    }
    public static class MaterialType {
        public int HTML;
        public int NORMAL;
        public int VIDEO;
    }
}
