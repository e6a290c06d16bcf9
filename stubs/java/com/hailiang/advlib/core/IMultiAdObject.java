// Stand-in for Hailiang SDK IMultiAdObject: a loaded ad: splash, native, interstitial or reward video, shown as the placeholder.
package com.hailiang.advlib.core;

import android.os.Bundle;
import standin.ads.AdPlaceholder;

/** A loaded ad (a picture ad): shows as a splash, a native ad, an interstitial or a reward video. */
public class IMultiAdObject {
    /**
     * Stored by setOnMediaStateListener but never called in this stub.
     */
    private MediaStateListener mediaStateListener;

    /**
     * Fixed values: ECPM 100, an empty image list, a 1280 by 720 media size and null app
     * information.
     */
    public int getECPM() { return 100; }
    public int getInteractionType() { return 1; }
    public int getMaterialType() { return 1; }
    public String getTitle() { return "Ad"; }
    public String getDesc() { return "Ad"; }
    public String getAppName() { return ""; }
    public String getAppLogoUrl() { return ""; }
    public java.util.List<String> getImageUrls() { return new java.util.ArrayList<>(); }
    public android.util.Pair<Integer, Integer> getMediaSize() { return new android.util.Pair<>(1280, 720); }
    public AppInformation getAppInformation() { return null; }
    public void setOnMediaStateListener(MediaStateListener listener) { mediaStateListener = listener; }
    /**
     * A placeholder box with no click or close action.
     */
    public android.view.View getVideoView(android.content.Context context) { return AdPlaceholder.box(context, null, null); }

    public void showSplashView(android.view.ViewGroup container, SplashEventListener listener) {
        AdPlaceholder.into(container, AdPlaceholder.box(container.getContext(), listener::onObClicked, listener::onObSkip));
        AdPlaceholder.post(listener::onObShow);
    }

    public void bindEvent(android.view.ViewGroup container, java.util.List<android.view.View> clickViews, java.util.List<android.view.View> creativeViews, ADEventListener listener) {
        // clickViews and creativeViews are ignored; the placeholder box replaces the container's
        // content and is the only click target.
        AdPlaceholder.into(container, AdPlaceholder.box(container.getContext(), listener::onAdClick, null));
        AdPlaceholder.post(listener::onADExposed);
    }

    public void showInteractionAd(android.app.Activity activity, AdRequestParam.ADInteractionListener listener) {
        AdPlaceholder.fullScreen(activity, listener::onAdClick, () -> listener.onAdClose(new Bundle()));
        AdPlaceholder.post(listener::onADExposed);
    }

    public void showRewardVideo(android.app.Activity activity, AdRequestParam.ADRewardVideoListener listener) {
        AdPlaceholder.fullScreen(activity, () -> listener.onAdClick(new Bundle()), () -> listener.onAdClose(new Bundle()));
        AdPlaceholder.post(() -> {
            listener.onAdShow(new Bundle());
            listener.onVideoComplete(new Bundle());
            listener.onReward(new Bundle());
        });
    }

    public void destroy() {}

    /** Exposure and click of a native ad. */
    public interface ADEventListener {
        default void onADExposed() {}
        default void onAdClick() {}
        default void onAdFailed(String message) {}
    }

    /** Video and download state of an ad. */
    public interface MediaStateListener {
        default void onIdle() {}
        default void onDismiss() {}
        default void onInstalled(String fileName, String appName) {}
        default void onADExposed() {}
        default void onVideoReady() {}
        default void onVideoStart() {}
        default void onVideoPause() {}
        default void onVideoResume() {}
        default void onVideoStop() {}
        default void onVideoCompleted() {}
    }

    /** Show, click and skip of a splash. */
    public interface SplashEventListener {
        default void onObShow() {}
        default void onObClicked() {}
        default void onObSkip() {}
        default void onObTimeOver() {}
    }
}
