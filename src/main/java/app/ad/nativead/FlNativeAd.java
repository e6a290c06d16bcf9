/*
 * Adapts a NativeAdData from the FL SDK to the MNativeAd interface. Text getters read from
 * nativeAdData and return an empty string when it is null. The root view, video view and shake
 * layout are each built on first request and cached in fields, so later calls return the same
 * instance. registerViewForInteraction reuses the cached root view, hooks registerListener into
 * the SDK data and then reports exposure. onDestroy and onResume forward to nativeAdData.
 */
package app.ad.nativead;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.KMAppInfo;
import com.brirarix.ad.mediation.base.RegisterParam;
import com.brirarix.ad.mediation.base.SDKUtil;
import com.brirarix.ad.mediation.nat.IMNativeAdListener;
import com.brirarix.ad.mediation.nat.MNativeAd;
import com.brirarix.ad.sdk.KMAdSdk;
import com.brirarix.ad.sdk.R;
import com.galtedor.adsdk.nativ.NativeAdData;
import com.galtedor.adsdk.view.ext.NativeShakeLayout;

import app.ad.AdWrapperFactory;
import ad.nativead.NativeAdEventListener;

import java.util.ArrayList;
import java.util.List;

public final class FlNativeAd extends MNativeAd {

    /**
     * Bound to this ad at construction and handed to nativeAdData in registerViewForInteraction,
     * so SDK item events reach this wrapper.
     */
    public final NativeAdEventListener registerListener = new NativeAdEventListener(this);
    public final NativeAdData nativeAdData;
    /**
     * Cached by getSDKViewGroup; once set, it is returned for every later context.
     */
    public ViewGroup adRootView;
    /**
     * Cached by getVideoView in the same way as adRootView.
     */
    public View videoView;
    /**
     * Built once by getShakeView and also stored in the inherited mShakeView.
     */
    public NativeShakeLayout shakeLayout;

    public FlNativeAd(
            @NonNull AdConfig adConfig,
            long adTime,
            @NonNull String adWrapperHashCode,
            NativeAdData nativeAdData) {
        super(adConfig, adTime, adWrapperHashCode);
        this.nativeAdData = nativeAdData;
    }

    // Static accessors for the ad listener of the given ad.
    public static IMNativeAdListener adListenerOf(FlNativeAd ad) {
        // Every one of these four accessors returns the same inherited field, and a null ad throws
        // NullPointerException.
        return ad.adListener;
    }

    public static IMNativeAdListener listenerOf(FlNativeAd ad) {
        return ad.adListener;
    }

    public static IMNativeAdListener listenerFor(FlNativeAd ad) {
        return ad.adListener;
    }

    public static IMNativeAdListener adListenerFor(FlNativeAd ad) {
        return ad.adListener;
    }

    @NonNull
    @Override
    public String childToString() {
        StringBuilder builder = new StringBuilder(super.childToString());
        // For example, a null nativeAdData yields the base text followed by ",NativeType:null".
        builder.append(",NativeType:").append(nativeAdData != null ? nativeAdData.getNativeType() : "null");
        return builder.toString();
    }

    @Nullable
    @Override
    public Drawable getAdSDKLogo() {
        Resources resources = KMAdSdk.getResources();
        // Returns null when the SDK has no Resources to load the FL logo drawable from.
        return null != resources ? resources.getDrawable(R.drawable.ad_logo_fl) : null;
    }

    @NonNull
    /** The FL source has no bidding: its price is the configured one. */
    @Override
    public int getBidPrice() {
        return getAdConfigPrice();
    }

    @Override
    public String getAdSource() {
        return "FL";
    }

    @NonNull
    @Override
    public String getAdSourceFromSDK() {
        // The SDK app name serves as the ad source name.
        return null != nativeAdData ? nativeAdData.getAppName() : "";
    }

    @NonNull
    @Override
    public String getAdSourceLogoUrlFromSDK() {
        return null != nativeAdData ? nativeAdData.getIconUrl() : "";
    }

    @NonNull
    @Override
    public KMAppInfo getAppInfo() {
        return KMAppInfo.getAppInfo(nativeAdData);
    }

    @NonNull
    @Override
    public String getDesc() {
        return null != nativeAdData ? nativeAdData.getDesc() : "";
    }

    @NonNull
    @Override
    public String getImageUrl() {
        return null != nativeAdData ? nativeAdData.getImgUrl() : "";
    }

    @Nullable
    @Override
    public ViewGroup getSDKViewGroup(@Nullable Context context) {
        // Falls back to the SDK-wide context when the caller passes none.
        if (null == context) {
            context = KMAdSdk.getContext();
        }
        // A cached view wins over building a new one; with no context at all, the current cache,
        // possibly null, is returned unbuilt.
        if (null == context || null != adRootView) {
            return adRootView;
        }
        // With no nativeAdData the root view stays null and later calls try again.
        if (null != nativeAdData) {
            adRootView = nativeAdData.getAdRootView(context);
        }
        return adRootView;
    }

    @Nullable
    @Override
    public View getShakeView(@NonNull Context context) {
        // Only the first call creates the layout, so the context of later calls is ignored.
        if (null == shakeLayout) {
            shakeLayout = new NativeShakeLayout(context);
            shakeLayout.setOnShakeCallBack(new AdWrapperFactory(15));
            shakeLayout.bindAd(nativeAdData);
            // Assigning the inherited field makes the return below give this layout now and on
            // later calls.
            mShakeView = shakeLayout;
        }
        return mShakeView;
    }

    @NonNull
    @Override
    public String getTitle() {
        return null != nativeAdData ? nativeAdData.getTitle() : "";
    }

    @Nullable
    @Override
    public View getVideoView(@Nullable Context context) {
        if (null == context) {
            context = KMAdSdk.getContext();
        }
        // Same order as getSDKViewGroup: no context or an existing view returns the cache without
        // building.
        if (null == context || null != videoView) {
            return videoView;
        }
        videoView = nativeAdData.getVideoView(context);
        return videoView;
    }

    @Override
    public int hashCodeSDKAd() {
        // Identity comes from the wrapped SDK object, so two wrappers of one NativeAdData hash
        // alike.
        return null != nativeAdData ? nativeAdData.hashCode() : super.hashCodeSDKAd();
    }

    @Override
    public boolean isDownLoadAd() {
        return SDKUtil.isDownLoadAd(nativeAdData);
    }

    @Override
    public boolean isShake() {
        // The SDK flag is consulted only when the base check already allows shaking.
        return super.isShake() && nativeAdData.isShakeInterfaceEffect();
    }

    @Override
    public boolean isVerticalAd() {
        return SDKUtil.isVerticalAd(nativeAdData);
    }

    @Override
    public boolean isVideo() {
        return SDKUtil.isVideo(nativeAdData);
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the SDK data is released.
        super.onDestroy();
        if (null != nativeAdData) {
            nativeAdData.destroy();
        }
    }

    @Override
    public void onResume() {
        log("onResume");
        if (null != nativeAdData) {
            nativeAdData.resume();
        }
    }

    @Override
    public void registerViewForInteraction(RegisterParam param, List<View> list) {
        log("registerViewForInteraction");
        // Builds the root view if needed, using the context carried by param.
        ViewGroup adView = this.getSDKViewGroup(param.getContext());
        // Passed to onExposed as an empty click list; the caller's views go as the third argument.
        List<View> clickViews = new ArrayList<>();
        if (null != nativeAdData) {
            // The listener is registered before exposure is reported, so events raised by
            // onExposed reach it.
            nativeAdData.registerNativeItemListener(registerListener);
            nativeAdData.onExposed(adView, clickViews, list);
        }
    }
}
