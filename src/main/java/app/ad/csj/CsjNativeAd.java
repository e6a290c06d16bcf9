/*
 * Wraps a CSJ native ad as an MNativeAd, exposing its title, description, image, source and logo.
 * The class also serves as the SDK's interaction listener: show and click events are reported
 * through the base class and forwarded to the caller's IMNativeAdListener.
 * registerViewForInteraction binds the click views inside a lazily created FrameLayout container.
 * That container and the SDK video view are each created once and then cached.
 */
package app.ad.csj;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.BiddingHelp;
import com.brirarix.ad.mediation.base.KMAppInfo;
import com.brirarix.ad.mediation.base.RegisterParam;
import com.brirarix.ad.mediation.base.SDKUtil;
import com.brirarix.ad.mediation.nat.IMNativeAdListener;
import com.brirarix.ad.mediation.nat.MNativeAd;
import com.brirarix.ad.sdk.KMAdSdk;
import com.brirarix.ad.sdk.R;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.List;


/**
 * A loaded CSJ native, feed or draw ad: its material, the SDK view group it is bound in, and its
 * exposure and clicks.
 */
public final class CsjNativeAd extends MNativeAd implements TTNativeAd.AdInteractionListener {

    public final TTNativeAd nativeAd;
    /**
     * Created on the first getSDKViewGroup call that has a usable context, and then reused.
     */
    public FrameLayout sdkContainer;
    /**
     * Cached from the SDK ad on the first getVideoView call that has a context.
     */
    public View videoView;

    public CsjNativeAd(AdConfig adConfig, long loadSucTime, String requestId, TTNativeAd nativeAd) {
        super(adConfig, loadSucTime, requestId);
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        onReportShow();
        IMNativeAdListener listener = getAdListener();
        if (listener != null) {
            listener.onADExpose();
        }
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        onReportClick();
        IMNativeAdListener listener = getAdListener();
        if (listener != null) {
            listener.onADClick();
        }
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        // A creative click is handled exactly like a plain ad click, so it is reported and
        // forwarded once.
        onAdClicked(view, ad);
    }

    @Override
    public String getAdSource() {
        return "CSJ";
    }

    @Override
    public int getBidPrice() {
        return SDKUtil.getBidPrice(nativeAd);
    }

    @Override
    public void biddingLoss(Bundle bundle) {
        super.biddingLoss(bundle);
        BiddingHelp.biddingLoss(this, nativeAd, bundle);
    }

    @Override
    public Object getSDKAd() {
        return nativeAd;
    }

    @Override
    public String getTitle() {
        // A null SDK ad yields empty strings for the text fields instead of throwing.
        return nativeAd != null ? nativeAd.getTitle() : "";
    }

    @Override
    public String getDesc() {
        return nativeAd != null ? nativeAd.getDescription() : "";
    }

    @Override
    public String getImageUrl() {
        // Only the first image's URL is used, and a missing or empty list gives "".
        if (nativeAd != null && nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()) {
            return nativeAd.getImageList().get(0).getImageUrl();
        }
        return "";
    }

    @Override
    public String getAdSourceFromSDK() {
        return nativeAd != null ? nativeAd.getSource() : "";
    }

    @Override
    public String getAdSourceLogoUrlFromSDK() {
        return "";
    }

    @Override
    public Drawable getAdSDKLogo() {
        Resources resources = KMAdSdk.getResources();
        // Without SDK resources there is no logo, and null is returned.
        return resources == null ? null : resources.getDrawable(R.drawable.ad_logo_csj);
    }

    @Override
    public boolean isDownLoadAd() {
        return SDKUtil.isDownLoadAd(nativeAd);
    }

    @Override
    public KMAppInfo getAppInfo() {
        return KMAppInfo.getAppInfo(nativeAd);
    }

    @Override
    public boolean isVideo() {
        return SDKUtil.isVideo(nativeAd);
    }

    @Override
    public boolean isVerticalAd() {
        return SDKUtil.isVerticalAd(nativeAd);
    }

    @Override
    public ViewGroup getSDKViewGroup(Context context) {
        // A null context falls back to the SDK's context. If both are null, no container exists
        // yet and null is returned.
        if (context == null) {
            context = KMAdSdk.getContext();
        }
        if (context != null && sdkContainer == null) {
            sdkContainer = new FrameLayout(context);
        }
        return sdkContainer;
    }

    @Override
    public View getVideoView(Context context) {
        if (context == null) {
            context = KMAdSdk.getContext();
        }
        // The context only gates creation; the view comes from the SDK ad and is not built from
        // the context.
        if (context != null && videoView == null && nativeAd != null) {
            videoView = nativeAd.getAdView();
        }
        return videoView;
    }

    @Override
    public void registerViewForInteraction(RegisterParam param, List<View> clickViews) {
        log("registerViewForInteraction");
        if (nativeAd != null) {
            // The SDK ad is registered inside the cached container, with this object as its
            // listener, so onAdShow and onAdClicked above receive its events.
            nativeAd.registerViewForInteraction(getSDKViewGroup(param.getContext()), clickViews, this);
        }
    }
}
