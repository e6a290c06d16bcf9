// Stand-in for one Galtedor (FL) native ad: plain texts, a placeholder root view; exposure and clicks reach the item listener.
package com.galtedor.adsdk.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

public class NativeAdData {

    public interface NativeAdItemListener {
        default void onADExposed() {
        }

        default void onADClicked() {
        }

        default void onADClosed() {
        }

        default void onVideoPlayStart() {
        }

        default void onVideoPlayComplete() {
        }

        default void onVideoPlayError(int code) {
        }

        default void onInstalled() {
        }

        default void onDownloadFinished() {
        }

        default void onDownloadFailed() {
        }

        default void onProgressUpdate(int percent) {
        }

        default void onCancel() {
        }

        default void onStop() {
        }
    }

    private final String adId;
    private NativeAdItemListener itemListener;
    private FrameLayout rootView;

    public NativeAdData(String adId) {
        this.adId = adId;
    }

    public String getTitle() {
        return "FL 广告";
    }

    public String getDesc() {
        return "FL 原生广告 " + adId;
    }

    /**
     * Image, icon and link getters give empty strings, and the type getters give fixed zeros.
     */
    public String getImgUrl() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getAppName() {
        return "FL";
    }

    public String getAppVersion() {
        return "";
    }

    public long getAppPackSize() {
        return 0L;
    }

    public String getPublisher() {
        return "";
    }

    public String getPermissionUrl() {
        return "";
    }

    public String getPrivacyUrl() {
        return "";
    }

    public String getAppInfoUrl() {
        return "";
    }

    /** 0 image, 1 video. */
    public int getNativeType() {
        return 0;
    }

    /** 0 horizontal, 1 vertical. */
    public int getDirectionType() {
        return 0;
    }

    public boolean isDownloadType() {
        return false;
    }

    public boolean isShakeInterfaceEffect() {
        return false;
    }

    /**
     * Gives an empty FrameLayout, made once and reused on later calls.
     */
    public ViewGroup getAdRootView(Context context) {
        if (rootView == null) {
            rootView = new FrameLayout(context);
        }
        return rootView;
    }

    public View getVideoView(Context context) {
        return null;
    }

    public void registerNativeItemListener(NativeAdItemListener listener) {
        this.itemListener = listener;
    }

    public void onExposed(ViewGroup adView, List<View> clickViews) {
        onExposed(adView, clickViews, null);
    }

    /** Reports the exposure and makes the click views report clicks. */
    public void onExposed(ViewGroup adView, List<View> clickViews, List<View> creativeViews) {
        // adView is ignored; a click on a listed view only calls onADClicked.
        View.OnClickListener click = v -> {
            if (itemListener != null) {
                itemListener.onADClicked();
            }
        };
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(click);
            }
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                view.setOnClickListener(click);
            }
        }
        if (itemListener != null) {
            itemListener.onADExposed();
        }
    }

    public void resume() {
    }

    /**
     * destroy only drops the item listener; resume does nothing.
     */
    public void destroy() {
        itemListener = null;
    }
}
