/*
 * Wraps a loaded Kuaishou native ad for the mediation layer. It exposes the SDK ad's text and
 * first image as material, along with its price and bidding results. It also provides a lazily
 * created FrameLayout that the SDK binds interaction to. registerViewForInteraction hands that
 * container and the host's click views to the SDK, together with an AdEventDispatcher built on
 * this wrapper. handleClick is a static entry that reports a click and forwards it to the host
 * listener. The title, description, image and source getters fall back to an empty string when the
 * SDK ad is null.
 */
package app.ad.nativeloader;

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
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

import ad.bind.AdEventDispatcher;

/**
 * A loaded Kuaishou native ad: its material, the SDK view group it is bound in, and its exposure
 * and clicks (through AdEventDispatcher).
 */
public final class KuaishouNativeAd extends MNativeAd {

    public final KsNativeAd nativeAd;
    /**
     * Stays null until getSDKViewGroup first has a usable context; it is then created and reused.
     */
    public FrameLayout sdkContainer;

    public KuaishouNativeAd(AdConfig adConfig, long loadSucTime, String requestId, KsNativeAd nativeAd) {
        super(adConfig, loadSucTime, requestId);
        this.nativeAd = nativeAd;
    }

    /** Reports the click and passes it on. */
    public static void handleClick(KuaishouNativeAd ad) {
        // ad must be non-null. The click is reported before the host listener hears of it, and a
        // null listener only skips the forwarding.
        ad.onReportClick();
        IMNativeAdListener listener = ad.getAdListener();
        if (listener != null) {
            listener.onADClick();
        }
    }

    @Override
    public String getAdSource() {
        return "KS";
    }

    @Override
    public int getBidPrice() {
        return SDKUtil.getBidPrice(nativeAd);
    }

    @Override
    public void biddingWin(Bundle bundle) {
        super.biddingWin(bundle);
        BiddingHelp.biddingWin(this, nativeAd, bundle);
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
        // getTitle and getAdSourceFromSDK both read the app name, so they return the same text.
        return nativeAd != null ? nativeAd.getAppName() : "";
    }

    @Override
    public String getDesc() {
        return nativeAd != null ? nativeAd.getAdDescription() : "";
    }

    @Override
    public String getImageUrl() {
        List<KsImage> images = nativeAd != null ? nativeAd.getImageList() : null;
        // Only the first image is used. A null or empty list gives "", and a list of three images
        // yields the first one's URL.
        return images == null || images.isEmpty() ? "" : images.get(0).getImageUrl();
    }

    @Override
    public String getAdSourceFromSDK() {
        return nativeAd != null ? nativeAd.getAppName() : "";
    }

    @Override
    public String getAdSourceLogoUrlFromSDK() {
        return "";
    }

    @Override
    public Drawable getAdSDKLogo() {
        Resources resources = KMAdSdk.getResources();
        // Without SDK resources there is no logo, and the caller gets null.
        return resources == null ? null : resources.getDrawable(R.drawable.ad_logo_ks);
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
        // A null context falls back to the SDK's global context. If that is also null and no
        // container exists yet, null is returned.
        if (context == null) {
            context = KMAdSdk.getContext();
        }
        // The container is made at most once, so later calls with a different context still get
        // the first container.
        if (context != null && sdkContainer == null) {
            sdkContainer = new FrameLayout(context);
        }
        return sdkContainer;
    }

    @Override
    public void registerViewForInteraction(RegisterParam param, List<View> clickViews) {
        log("registerViewForInteraction");
        if (nativeAd != null) {
            // A new dispatcher is made on every registration, built from this wrapper and the
            // value 1.
            AdEventDispatcher dispatcher = new AdEventDispatcher(this, 1);
            // param must be non-null here. Its context affects the container only when none has
            // been made yet, and a null container is passed to the SDK as is.
            nativeAd.registerViewForInteraction(getSDKViewGroup(param.getContext()), clickViews, dispatcher);
        }
    }
}
