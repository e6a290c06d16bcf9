/*
 * Wraps one IMultiAdObject as an MNativeAd. Title, description, image and source details come from
 * the wrapped object, with empty-string fallbacks when it is null. The container and video views
 * are created on first request and then reused. registerViewForInteraction binds the object's
 * events to that container and the click views, and the static helpers let outside callbacks
 * report a click and reach the inherited listener.
 */
package ad.hl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.bind.AdEventDispatcher;
import ad.interaction.AdListenerAdapter;
import util.AdUtils;

import com.hailiang.advlib.core.IMultiAdObject;
import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.KMAppInfo;
import com.brirarix.ad.mediation.base.RegisterParam;
import com.brirarix.ad.mediation.base.SDKUtil;
import com.brirarix.ad.mediation.nat.IMNativeAdListener;
import com.brirarix.ad.mediation.nat.MNativeAd;
import com.brirarix.ad.sdk.KMAdSdk;
import com.brirarix.ad.sdk.R;

import java.util.ArrayList;
import java.util.List;

public final class HlNativeAd extends MNativeAd {
    public final IMultiAdObject adObject;
    public FrameLayout sdkContainer;
    public View videoView;
    /**
     * Created once per ad and attached in registerViewForInteraction only when the wrapped object
     * is a video.
     */
    public final AdListenerAdapter mediaStateListener = new AdListenerAdapter(this, 16);

    public HlNativeAd(AdConfig adConfig, long loadTime, String slotId, IMultiAdObject adObject) {
        super(adConfig, loadTime, slotId);
        this.adObject = adObject;
    }

    /**
     * Reports the click to the base class before forwarding it, so the report happens even when no
     * listener is set.
     */
    public static void dispatchClick(HlNativeAd ad) {
        ad.onReportClick();
        IMNativeAdListener adListener = ad.adListener;
        if(adListener != null) {
            adListener.onADClick();
        }
    }

    /**
     * Both static accessors return the same inherited listener field, which may be null.
     */
    public static IMNativeAdListener adListenerOf(HlNativeAd ad) {
        return ad.adListener;
    }

    public static IMNativeAdListener currentAdListener(HlNativeAd ad) {
        return ad.adListener;
    }

    @Override
    public final Drawable getAdSDKLogo() {
        Resources resources = KMAdSdk.getResources();
        // Returns null when the SDK has no Resources, instead of loading the drawable.
        return resources == null ? null : resources.getDrawable(R.drawable.ad_logo_hl);
    }

    @Override
    public final String getAdSource() {
        return "HL";
    }

    @Override
    public final String getAdSourceFromSDK() {
        return this.adObject == null ? "" : this.adObject.getAppName();
    }

    @Override
    public final String getAdSourceLogoUrlFromSDK() {
        return this.adObject == null ? "" : this.adObject.getAppLogoUrl();
    }

    @Override
    public final KMAppInfo getAppInfo() {
        return KMAppInfo.getAppInfo(this.adObject);
    }

    @Override
    public final int getBidPrice() {
        return SDKUtil.getBidPrice(this.adObject);
    }

    @Override
    public final String getDesc() {
        return this.adObject == null ? "" : this.adObject.getDesc();
    }

    @Override
    public final String getImageUrl() {
        if(this.adObject != null) {
            // Only the first image URL is used; a null or empty list, or a null ad object, gives
            // an empty string.
            List<String> imageUrls = this.adObject.getImageUrls();
            if(!AdUtils.isEmpty(imageUrls)) {
                return imageUrls.get(0);
            }
        }

        return "";
    }

    @Override
    public final ViewGroup getSDKViewGroup(Context context) {
        // A null context falls back to the SDK's global context; if that is also null and no
        // container exists yet, the result is null.
        if(context == null) {
            context = KMAdSdk.getContext();
        }

        // The container is built once, and later calls return the same FrameLayout whatever
        // context they pass.
        if((context != null) && (this.sdkContainer == null)) {
            this.sdkContainer = new FrameLayout(context);
        }

        return this.sdkContainer;
    }

    @Override
    public final String getTitle() {
        return this.adObject == null ? "" : this.adObject.getTitle();
    }

    @Override
    public final View getVideoView(Context context) {
        if(context == null) {
            context = KMAdSdk.getContext();
        }

        // Like the container, the video view is fetched from the wrapped object only once and then
        // cached.
        if((context != null) && (this.videoView == null)) {
            this.videoView = this.adObject.getVideoView(context);
        }

        return this.videoView;
    }

    @Override
    public final int hashCodeSDKAd() {
        // Identity comes from the wrapped SDK object when it is present, so two wrappers of one
        // object hash alike.
        return this.adObject == null ? super.hashCodeSDKAd() : this.adObject.hashCode();
    }

    @Override
    public final boolean isDownLoadAd() {
        return SDKUtil.isDownLoadAd(this.adObject);
    }

    @Override
    public final boolean isValid() {
        return super.isValid();
    }

    @Override
    public final boolean isVerticalAd() {
        return SDKUtil.isVerticalAd(this.adObject);
    }

    @Override
    public final boolean isVideo() {
        return SDKUtil.isVideo(this.adObject);
    }

    @Override
    public final void registerViewForInteraction(RegisterParam param, List clickViews) {
        this.log("registerViewForInteraction");
        // The container is fetched through getSDKViewGroup, so binding creates it if nothing asked
        // for it earlier.
        ViewGroup container = this.getSDKViewGroup(param.getContext());
        // Passed as an empty list, so no extra views take part in the binding.
        ArrayList<View> extraViews = new ArrayList<>();
        if(this.adObject != null) {
            this.adObject.bindEvent(container, clickViews, extraViews, new AdEventDispatcher(this, 15));
            if(SDKUtil.isVideo(this.adObject)) {
                this.adObject.setOnMediaStateListener(this.mediaStateListener);
            }
        }
    }
}
