// Stand-in for Baidu SDK NativeResponse: a native ad (a picture ad, not an app download).
package com.baidu.mobads.sdk.api;

import java.util.List;
import standin.ads.AdPlaceholder;

/** A loaded native ad: a picture ad; registering a container puts the placeholder in it. */
public class NativeResponse extends BaiduAd {
    /**
     * These are fixed texts, empty image links and a 1280 by 720 size, where the SDK returns the
     * loaded ad's own content.
     */
    public String getTitle() { return "Ad"; }
    public String getDesc() { return "Ad"; }
    public String getBrandName() { return "Ad"; }
    public String getIconUrl() { return ""; }
    public String getImageUrl() { return ""; }
    public String getBaiduLogoUrl() { return ""; }
    public List<String> getMultiPicUrls() { return new java.util.ArrayList<>(); }
    public int getMainPicWidth() { return 1280; }
    public int getMainPicHeight() { return 720; }
    public int getAdActionType() { return 1; }
    public String getAdMaterialType() { return MaterialType.NORMAL.getValue(); }
    public MaterialType getMaterialType() { return MaterialType.NORMAL; }
    public boolean isAdAvailable(android.content.Context context) { return true; }
    public String getAppVersion() { return ""; }
    public String getPublisher() { return ""; }
    public long getAppSize() { return 0L; }
    public String getAppFunctionLink() { return ""; }
    public String getAppPermissionLink() { return ""; }
    public String getAppPrivacyLink() { return ""; }

    /**
     * The creative and click views are ignored, so only the placeholder added to the container
     * reports clicks.
     */
    public void registerViewForInteraction(android.view.View container, List<android.view.View> creativeViews, List<android.view.View> clickViews, AdInteractionListener listener) {
        android.view.View box = AdPlaceholder.box(container.getContext(), listener::onAdClick, null);
        if (container instanceof android.view.ViewGroup) AdPlaceholder.into((android.view.ViewGroup) container, box);
        AdPlaceholder.post(listener::onADExposed);
    }

    public void recordImpression(android.view.View view) {}

    /**
     * Returns null, so no shake view is made.
     */
    public android.view.View renderShakeView(int width, int height, AdShakeViewListener listener) { return null; }

    /** Exposure and click of a native ad. */
    public interface AdInteractionListener {
        default void onADExposed() {}
        default void onADExposureFailed(int reason) {}
        default void onADStatusChanged() {}
        default void onAdClick() {}
        default void onAdUnionClick() {}
    }

    /** Shake view dismissal. */
    public interface AdShakeViewListener {
        default void onDismiss() {}
    }

    /** Kinds of native material. */
    public enum MaterialType {
        NORMAL("normal"), VIDEO("video"), HTML("html");

        private final String value;

        MaterialType(String value) { this.value = value; }

        public String getValue() { return value; }
    }
}
