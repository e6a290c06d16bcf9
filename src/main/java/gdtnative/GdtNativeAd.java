/*
 * Adapts a loaded GDT unified native ad to the mediation MNativeAd type. Material getters read the
 * SDK object and fall back to an empty string when it is null, and the bid price, download, video
 * and orientation checks go through SDKUtil. registerViewForInteraction binds the ad into the
 * container from getSDKViewGroup and makes this object its event listener. Exposures and clicks
 * then come back through onADExposed and onADClicked, which report them and then tell the host
 * listener. Bidding results run the base handling first, then BiddingHelp with the SDK ad.
 */
package gdtnative;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.BiddingHelp;
import com.brirarix.ad.mediation.base.KMAppInfo;
import com.brirarix.ad.mediation.base.RegisterParam;
import com.brirarix.ad.mediation.base.SDKUtil;
import com.brirarix.ad.mediation.nat.IMNativeAdListener;
import com.brirarix.ad.mediation.nat.MNativeAd;
import com.brirarix.ad.sdk.KMAdSdk;
import com.brirarix.ad.sdk.R;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;


/**
 * A loaded GDT native ad: its material, the SDK view group it is bound in, its exposure and clicks
 * (its video plays in the SDK view group).
 */
public final class GdtNativeAd extends MNativeAd implements NativeADEventListener {

    /**
     * The SDK ad behind every getter. It may be null, which the material getters and
     * registerViewForInteraction check.
     */
    public final NativeUnifiedADData nativeAd;
    /**
     * Created once by getSDKViewGroup and reused, so the host gets the same container on every
     * call and the ad is bound into that one.
     */
    public com.qq.e.ads.nativ.widget.NativeAdContainer sdkContainer;

    public GdtNativeAd(AdConfig adConfig, long loadSucTime, String requestId, NativeUnifiedADData nativeAd) {
        super(adConfig, loadSucTime, requestId);
        this.nativeAd = nativeAd;
    }

    @Override
    public void onADExposed() {
        // The report runs before the host callback, so it happens even when no listener is set.
        onReportShow();
        IMNativeAdListener listener = getAdListener();
        if (listener != null) {
            listener.onADExpose();
        }
    }

    @Override
    public void onADClicked() {
        onReportClick();
        IMNativeAdListener listener = getAdListener();
        if (listener != null) {
            listener.onADClick();
        }
    }

    @Override
    public void onADError(AdError error) {
        // Errors are only logged and the host listener is not told. A null error logs "onADError:"
        // with nothing after it.
        log("onADError:" + (error != null ? error.getErrorMsg() : ""));
    }

    @Override
    public void onADStatusChanged() {
    }

    @Override
    public String getAdSource() {
        return "GDT";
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
        return nativeAd != null ? nativeAd.getTitle() : "";
    }

    @Override
    public String getDesc() {
        return nativeAd != null ? nativeAd.getDesc() : "";
    }

    @Override
    public String getImageUrl() {
        return nativeAd != null ? nativeAd.getImgUrl() : "";
    }

    @Override
    public String getAdSourceFromSDK() {
        return "";
    }

    @Override
    public String getAdSourceLogoUrlFromSDK() {
        return nativeAd != null ? nativeAd.getIconUrl() : "";
    }

    @Override
    public Drawable getAdSDKLogo() {
        Resources resources = KMAdSdk.getResources();
        // Null when KMAdSdk has no resources, so callers must handle a missing logo.
        return resources == null ? null : resources.getDrawable(R.drawable.ad_logo_gdt);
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
        // A null context falls back to the SDK's context. If that is null too and no container
        // exists yet, null is returned.
        if (context == null) {
            context = KMAdSdk.getContext();
        }
        // The container is built only once, and later calls return it whatever context they pass.
        if (context != null && sdkContainer == null) {
            sdkContainer = new com.qq.e.ads.nativ.widget.NativeAdContainer(context);
        }
        return sdkContainer;
    }

    @Override
    public void registerViewForInteraction(RegisterParam param, List<View> clickViews) {
        log("registerViewForInteraction");
        if (nativeAd != null) {
            // Registering this object as the listener routes the SDK's exposure and click events
            // to onADExposed and onADClicked.
            nativeAd.setNativeAdEventListener(this);
            nativeAd.bindAdToView(param.getContext(), (com.qq.e.ads.nativ.widget.NativeAdContainer) getSDKViewGroup(param.getContext()), null, clickViews);
        }
    }
}
