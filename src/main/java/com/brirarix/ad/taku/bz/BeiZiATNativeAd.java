/*
 * Wraps one BeiZi NativeUnifiedAdResponse as an AnyThink CustomNativeAd so the mediation layer can
 * read its text and image fields and bind views to it. The text getters fall back to empty strings
 * when the response is null. prepare hands the click views to the response and mounts the
 * response's container under the warning view. getAdMediaView returns a video view that is fetched
 * once and then cached.
 */
package com.brirarix.ad.taku.bz;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.beizi.fusion.NativeUnifiedAdResponse;
import com.brirarix.ad.sdk.KMAdSdk;

import java.util.ArrayList;
import java.util.List;

public class BeiZiATNativeAd extends CustomNativeAd {


    private final NativeUnifiedAdResponse sdkAd;
    private View mSDKVideoView;


    @Override
    public View getAdMediaView(Object... object) {
        // Passes null so getVideoView falls back to the SDK-wide context; the varargs are ignored.
        return getVideoView(null);
    }


    @Override
    public boolean isNativeExpress() {
        return false;
    }

    @Override
    public int getNativeAdInteractionType() {
        return super.getNativeAdInteractionType();
    }

    @Override
    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
        // Starts empty so registerViewForInteraction still gets a non-null list when no prepare
        // info or click list is supplied.
        List<View> clickViews = new ArrayList<>();
        ViewGroup overlayContainer = null;

        if (nativePrepareInfo != null) {

            clickViews = nativePrepareInfo.getClickViewList();
            if (clickViews == null) {
                clickViews = new ArrayList<>();
            }

            View warningView = nativePrepareInfo.getWarningView();
            // Only a ViewGroup can host the SDK container; inserting it at index 0 draws it
            // beneath the warning view's existing children.
            if (warningView instanceof ViewGroup) {
                overlayContainer = (ViewGroup) warningView;
                overlayContainer.addView(getViewContainer(), 0);
            }

        }
        sdkAd.registerViewForInteraction(clickViews);
    }


    public BeiZiATNativeAd(NativeUnifiedAdResponse sdkAd) {
        this.sdkAd = sdkAd;

    }

    @Override
    public void destroy() {
        super.destroy();
    }


    @Override
    public String getTitle() {
        return sdkAd != null ? sdkAd.getTitle() : "";
    }

    @Override
    public String getDescriptionText() {
        return sdkAd != null ? sdkAd.getDescription() : "";
    }


    @Override
    public String getIconImageUrl() {
        return sdkAd != null ? sdkAd.getIconUrl() : "";
    }


    @Override
    public String getMainImageUrl() {
        return sdkAd != null ? sdkAd.getImageUrl() : "";
    }


    @Override
    public String getCallToActionText() {
        // Stays empty unless the SDK action text is non-empty and does not begin with "http";
        // usable text is replaced by a fixed label chosen by isDownLoadAd.
        String text = "";
        if (sdkAd != null) {
            String actionText = sdkAd.getActionText();
            if (!TextUtils.isEmpty(actionText) && !actionText.startsWith("http")) {
                text = actionText;
            }
        }
        if (!TextUtils.isEmpty(text)) {
            return isDownLoadAd() ? "立即下载" : "查看详情";
        }
        return text;
    }

    /**
     * Returns false, so getCallToActionText picks the second label.
     */
    public boolean isDownLoadAd() {
        return false;
    }


    /**
     * The SDK video view is fetched only when some context is available, then cached, so later
     * calls return the same View.
     */
    public View getVideoView(Context context) {
        if (context == null) {
            context = KMAdSdk.getContext();
        }
        if (context != null) {
            if (mSDKVideoView == null) {
                mSDKVideoView = sdkAd.getVideoView();
            }
        }
        return mSDKVideoView;
    }


    /**
     * Returns the SDK container only when it is a FrameLayout, resized first to fill its parent;
     * otherwise null.
     */
    public FrameLayout getViewContainer() {
        if (sdkAd != null) {
            Object adView = sdkAd.getViewContainer();
            if (adView instanceof FrameLayout) {
                ((FrameLayout) adView).setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return (FrameLayout) adView;
            }
        }
        return null;
    }

}
