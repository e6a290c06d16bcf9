package com.brirarix.ad.mediation.nat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.KMAd;
import com.brirarix.ad.mediation.base.KMAppInfo;
import com.brirarix.ad.mediation.base.RegisterParam;

import java.util.List;

/**
 * Base for native (self-rendered) ads: the material the host draws, the SDK's own view group and
 * the binding of the host's views. Subclasses report events through adListener.
 */
public abstract class MNativeAd extends KMAd {

    protected IMNativeAdListener adListener;
    /** The SDK's shake view, rendered once. */
    protected View mShakeView;

    public MNativeAd(AdConfig adConfig, long loadSucTime, String requestId) {
        super(adConfig, loadSucTime, requestId);
    }

    public abstract String getTitle();

    public abstract String getDesc();

    public abstract String getImageUrl();

    /** The ad network's name as the SDK gives it. */
    public abstract String getAdSourceFromSDK();

    public abstract String getAdSourceLogoUrlFromSDK();

    public abstract Drawable getAdSDKLogo();

    public abstract boolean isDownLoadAd();

    /** The app behind a download ad (name, developer, version, privacy ...). */
    public abstract KMAppInfo getAppInfo();

    public abstract boolean isVideo();

    public abstract boolean isVerticalAd();

    /** Makes the views clickable for the ad. */
    public abstract void registerViewForInteraction(RegisterParam param, List<View> clickViews);

    /** The button text: download ads say so. */
    public String getActionText() {
        return isDownLoadAd() ? "立即下载" : "查看详情";
    }

    public View getShakeView(Context context) {
        return null;
    }

    public View getVideoView(Context context) {
        return null;
    }

    /** The SDK's view group that must wrap the host's ad view, or null. */
    public ViewGroup getSDKViewGroup(Context context) {
        return null;
    }

    /** Called before the host builds its view. */
    public void bindViewBefore(RegisterParam param) {
    }

    /**
     * Hands the host's adView to the listener together with the SDK's view group, or reports that
     * the SDK gave none.
     */
    public void bindView(RegisterParam param, ViewGroup container, View adView, IMNativeAdBindViewListener listener) {
        if (listener == null) {
            return;
        }
        ViewGroup sdkViewGroup = getSDKViewGroup(param != null ? param.getContext() : null);
        if (sdkViewGroup == null) {
            listener.onComboViewError("无SDK视图", container, adView);
        } else {
            listener.onComboView(container, adView, sdkViewGroup);
        }
    }

    /** Called after the host's view is in place. */
    public void bindViewAfter(RegisterParam param) {
    }

    public void setAdListener(IMNativeAdListener adListener) {
        this.adListener = adListener;
        log("setAdListener:" + adListener);
    }

    public IMNativeAdListener getAdListener() {
        return adListener;
    }
}
