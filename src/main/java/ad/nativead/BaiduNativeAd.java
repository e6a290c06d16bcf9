/*
 * Wraps a Baidu NativeResponse as a mediation native ad. Text and image getters read from the
 * response and return "" when it is null, and bid results are passed to BiddingHelp after the
 * superclass handles them. The container, video view and shake container are created lazily and
 * cached in fields, so repeated calls return the same views. registerViewForInteraction binds the
 * container from getSDKViewGroup to the response and records an impression; for video ads it
 * renders into videoView, so getVideoView must have created that view before registration.
 */
package ad.nativead;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import util.AdUtils;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.BiddingHelp;
import com.brirarix.ad.mediation.base.KMAppInfo;
import com.brirarix.ad.mediation.base.RegisterParam;
import com.brirarix.ad.mediation.base.SDKUtil;
import com.brirarix.ad.mediation.nat.IMNativeAdListener;
import com.brirarix.ad.mediation.nat.MNativeAd;
import com.brirarix.ad.sdk.KMAdSdk;
import com.brirarix.ad.sdk.R;

import ad.bind.AdEventDispatcher;
import ad.interaction.AdListenerAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 百度原生广告
 */
public final class BaiduNativeAd extends MNativeAd {

    /**
     * May be null; getters then fall back to "" and isValid returns false.
     */
    public final NativeResponse response;
    /**
     * Passed to renderShakeView; getShakeView points its target at the shake container through a
     * weak reference.
     */
    public final AdEventDispatcher shakeListener = new AdEventDispatcher(8, 0);
    /**
     * Attached to the XNativeView in getVideoView; its Baidu callbacks cast the held ad back to
     * BaiduNativeAd.
     */
    public final NativeAdEventListener videoListener = new NativeAdEventListener(this);

    /**
     * Created on first getSDKViewGroup call with a usable context, then reused.
     */
    public FrameLayout containerView;
    public LinearLayout shakeContainer;
    /**
     * Stays null until getVideoView runs with a non-null context.
     */
    public XNativeView videoView;

    public BaiduNativeAd(AdConfig adConfig, long adId, String scene, NativeResponse response) {
        super(adConfig, adId, scene);
        this.response = response;
    }

    // Reports the click and notifies the ad listener.
    public static void reportClick(BaiduNativeAd ad) {
        ad.onReportClick();
        // The click is reported even when no listener is attached; only the notification is
        // skipped.
        IMNativeAdListener adListener = ad.adListener;
        if (adListener != null) {
            adListener.onADClick();
        }
    }

    public static IMNativeAdListener getAdListener(BaiduNativeAd ad) {
        return ad.adListener;
    }

    /**
     * Returns the same field as getAdListener.
     */
    public static IMNativeAdListener getListener(BaiduNativeAd ad) {
        return ad.adListener;
    }

    // region **ad bid**

    @Override
    public void biddingLoss(Bundle bundle) {
        super.biddingLoss(bundle);
        // Runs after the superclass so shared loss handling happens first, then the Baidu response
        // is told about the result.
        BiddingHelp.biddingLoss(this, response, bundle);
    }

    @Override
    public void biddingWin(Bundle bundle) {
        super.biddingWin(bundle);
        BiddingHelp.biddingWin(this, response, bundle);
    }

    // endregion

    // region **工具方法**

    @Override
    public String getAdSource() {
        return "BD";
    }

    @Override
    public boolean isValid() {
        // A null response is invalid; when the SDK context is unknown, the ad counts as valid
        // without asking the response.
        return response != null && (KMAdSdk.getContext() == null || response.isAdAvailable(KMAdSdk.getContext()));
    }

    @Override
    public String getAdSourceFromSDK() {
        return (response != null) ? response.getBrandName() : "";
    }

    @Override
    public String getAdSourceLogoUrlFromSDK() {
        return (response != null) ? response.getIconUrl() : "";
    }

    @Override
    public String getImageUrl() {
        return (response != null) ? response.getImageUrl() : "";
    }

    @Override
    public String getDesc() {
        return (response != null) ? response.getDesc() : "";
    }

    @Override
    public String getTitle() {
        return (response != null) ? response.getTitle() : "";
    }

    @Override
    public boolean isDownLoadAd() {
        return SDKUtil.isDownLoadAd(response);
    }

    @Override
    public int getBidPrice() {
        return SDKUtil.getBidPrice(response);
    }

    @Override
    public KMAppInfo getAppInfo() {
        return KMAppInfo.getAppInfo(response);
    }

    // endregion

    // region **体验优化**

    // 百度 Logo
    @Override
    public Drawable getAdSDKLogo() {
        Resources resources = KMAdSdk.getResources();
        // Returns null when the SDK has no Resources yet.
        return resources != null ? resources.getDrawable(R.drawable.ad_logo_bd) : null;
    }

    // region **摇一摇**


    @Override
    public boolean isShake() {
        // On the first check the shake view is rendered at 80 by 80 and cached in mShakeView, so
        // getShakeView reuses it; if rendering returns null, the next call tries again.
        return super.isShake() && (mShakeView != null || (mShakeView = response.renderShakeView(80, 80, shakeListener)) != null);
    }
    @Override
    public View getShakeView(Context context) {
        // Work is done only while the container or the shake view is missing; once both exist, the
        // cached container is returned unchanged.
        if (mShakeView == null || shakeContainer == null) {
            if (shakeContainer == null) {
                LinearLayout shakeContainer = new LinearLayout(context);
                shakeContainer.setOrientation(LinearLayout.VERTICAL);
                shakeContainer.setGravity(Gravity.CENTER);
                // semi-transparent black
                shakeContainer.setBackgroundColor(Integer.MIN_VALUE);
                this.shakeContainer = shakeContainer;
            }
            if (mShakeView == null) {
                mShakeView = response.renderShakeView(80, 80, shakeListener);
            }
            if (mShakeView != null) {
                // A View can have only one parent, so the shake view is detached from any earlier
                // parent before addView.
                ViewParent parent = mShakeView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(mShakeView);
                }
                // A weak reference lets the dispatcher reach the container without keeping it
                // alive.
                shakeListener.target = new WeakReference<>(shakeContainer);
                // Width wraps its content; height is fixed at 150 dp.
                mShakeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AdUtils.dpToPx(150.0F)));
                shakeContainer.addView(mShakeView);
            }
        }
        // Can be an empty container when the SDK rendered no shake view.
        return shakeContainer;
    }
    // endregion

    // endregion

    @Override
    public void registerViewForInteraction(RegisterParam param, List clickableViews) {
        log("registerViewForInteraction");
        // Created here if missing, using the param's context or else the SDK context.
        ViewGroup viewGroup = getSDKViewGroup(param.getContext());
        if (response != null) {
            response.registerViewForInteraction(viewGroup, clickableViews, null, new AdListenerAdapter(this, 8));
            // The impression is recorded as soon as views are registered, not when they become
            // visible.
            response.recordImpression(viewGroup);

            if (isVideo()) {
                // Uses videoView as it stands, so getVideoView must have run before this for video
                // ads.
                videoView.setNativeItem(response);
                videoView.setUseDownloadFrame(true);
                videoView.render();
            }
        }
    }

    @Override
    public int hashCodeSDKAd() {
        // Identifies the ad by its SDK response, so two wrappers around one response hash alike.
        return response != null ? response.hashCode() : super.hashCodeSDKAd();
    }

    // region **媒体：视频、图片**

    @Override
    public boolean isVideo() {
        return SDKUtil.isVideo(response);
    }

    // 是否竖版视频
    @Override
    public boolean isVerticalAd() {
        return SDKUtil.isVerticalAd(response);
    }

    @Override
    public View getVideoView(Context context) {
        // Falls back to the SDK context; with neither, nothing is created and the current field
        // (possibly null) is returned.
        context = context != null ? context : KMAdSdk.getContext();
        if (context != null && videoView == null) {
            videoView = new XNativeView(context);
            // Starts muted, and playback callbacks go to videoListener.
            videoView.setVideoMute(true);
            videoView.setNativeVideoListener(videoListener);
        }
        return videoView;
    }

    // endregion

    @Override
    public ViewGroup getSDKViewGroup(Context context) {
        // Same fallback as getVideoView: no context means no container is created.
        context = context != null ? context : KMAdSdk.getContext();
        if (context != null && containerView == null) {
            containerView = new FrameLayout(context);
        }
        return containerView;
    }

}
