/*
 * Adapts an AnyThink NativeAd to the MNativeAd interface. The constructor reads ad info and
 * material once, then registers itself as event listener along with an AtDownloadListener. Getters
 * read from the material or from SDKUtil helpers. Display starts with getSDKViewGroup creating the
 * ATNativeView container. registerViewForInteraction then prepares it with click views and an
 * optional warning view, and bindViewAfter renders the container's first child. Impressions and
 * clicks report and forward to adListener. onDestroy unregisters and destroys the SDK ad, after
 * which nativeAd is null and isValid returns false.
 */
package nativead;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.ATNativeView;
import com.anythink.nativead.api.NativeAd;
import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.KMAppInfo;
import com.brirarix.ad.mediation.base.RegisterParam;
import com.brirarix.ad.mediation.base.SDKUtil;
import com.brirarix.ad.mediation.base.TKUtil;
import com.brirarix.ad.mediation.nat.MNativeAd;
import com.brirarix.ad.sdk.KMAdSdk;
import com.brirarix.ad.sdk.R;

import java.util.List;

public final class AtNativeAd extends MNativeAd implements ATNativeEventExListener {

    public NativeAd nativeAd;
    public ATNativeView nativeView;
    public View mediaView;
    public final ATNativeMaterial material;
    public final ATAdInfo adInfo;

    public AtNativeAd(AdConfig adConfig, long load, String requestId, NativeAd ad) {
        super(adConfig, load, requestId);
        nativeAd = ad;
        // adInfo and material are captured here once and stay set after onDestroy clears nativeAd.
        adInfo = nativeAd.getAdInfo();
        nativeAd.setNativeEventListener(this);
        nativeAd.setAdDownloadListener(new AtDownloadListener(this));
        material = nativeAd.getAdMaterial();
    }

    @Override
    public void biddingLoss(Bundle bundle) {
        super.biddingLoss(bundle);
    }

    @Override
    public void biddingWin(Bundle bundle) {
        super.biddingWin(bundle);
    }

    @Override
    public String getDesc() {
        // A null material gives an empty string. Otherwise the material's own value is returned
        // unchanged.
        return material != null ? material.getDescriptionText() : "";
    }

    @Override
    public View getVideoView(Context ctx) {
        // The context only gates the lookup and falls back to KMAdSdk.getContext(). If both are
        // null, the previously stored mediaView is returned.
        if ((ctx == null ? KMAdSdk.getContext() : ctx) != null) {
            if (material != null) {
                mediaView = material.getAdMediaView();
            }
        }
        return mediaView;
    }

    @Override
    public boolean isVideo() {
        return SDKUtil.isVideo(nativeAd);
    }

    @Override
    public String getImageUrl() {
        return material != null ? material.getMainImageUrl() : "";
    }

    @Override
    public boolean isVerticalAd() {
        return SDKUtil.isVerticalAd(nativeAd);
    }

    @Override
    public String getTitle() {
        return material != null ? material.getTitle() : "";
    }

    @Override
    public int getPrice() {
        return SDKUtil.getBidPrice(nativeAd);
    }

    @Override
    public String getAdnId() {
        return SDKUtil.getADNId(adInfo);
    }

    @Override
    public void bindViewBefore(RegisterParam registerParam) {
        log("bindViewBefore");
    }

    @Override
    public void bindViewAfter(RegisterParam registerParam) {
        log("bindViewAfter");
        // nativeView exists only after getSDKViewGroup, so without that call nothing is rendered.
        // The container's first child is the render target.
        if (nativeAd != null && nativeView != null) {
            View targetView = nativeView.getChildAt(0);
            nativeAd.renderAdContainer(nativeView, targetView);
        }
    }

    @Override
    public boolean isDownLoadAd() {
        return SDKUtil.isDownLoadAd(nativeAd);
    }

    @Override
    public void registerViewForInteraction(RegisterParam registerParam, List<View> list) {
        log("registerViewForInteraction:" + (nativeAd != null ? TKUtil.getATAdInfo(nativeAd.getAdInfo()) : ""));
        if (nativeAd != null && nativeView != null) {
            ATNativePrepareInfo prepareInfo = new ATNativePrepareInfo();
            // Video ads take the warning view parent from the video id, other ads from the image
            // parent id. An id of 0 means none, and no lookup is made.
            int warningViewParentId = 0;
            if (registerParam != null) {
                if (SDKUtil.isVideo(nativeAd)) {
                    warningViewParentId = registerParam.getVideoId();
                } else {
                    warningViewParentId = registerParam.getImageParentId();
                }
            }
            ViewGroup targetView = null;
            if (nativeView != null && warningViewParentId != 0) {
                targetView = nativeView.findViewById(warningViewParentId);
            }
            // If the view is not found, no warning view is set and prepare still runs.
            if (targetView != null) {
                prepareInfo.setWarningView(targetView);
            }
            prepareInfo.setClickViewList(list);
            // prepare binds the SDK ad to the container, with the given views as click targets.
            nativeAd.prepare(nativeView, prepareInfo);
        }
    }

    @Override
    public boolean isValid() {
        if (nativeAd == null) {
            return false;
        }
        if (!nativeAd.isValid()) {
            return false;
        }
        return true;
    }

    @Override
    public ViewGroup getSDKViewGroup(Context ctx) {
        if (ctx == null) {
            ctx = KMAdSdk.getContext();
        }
        if (ctx != null) {
            // The container is created once and reused, so later calls return the same view
            // whatever context they pass. It is tagged with R.id.sdk_view_group.
            if (nativeView == null) {
                nativeView = new ATNativeView(ctx);
                nativeView.setId(R.id.sdk_view_group);
            }
        }
        return nativeView;
    }

    @Override
    public String getAdSourceFromSDK() {
        return "";
    }

    @Override
    public String getAdSourceLogoUrlFromSDK() {
        return "";
    }

    @Override
    public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
        log("native ad onAdImpressed:\n" + TKUtil.getATAdInfo(entity));
        // The show is reported internally before the listener is told of the exposure.
        onReportShow();
        if (adListener != null) {
            adListener.onADExpose();
        }
    }

    @Override
    public void onAdVideoStart(ATNativeAdView view) {
        log("native ad onAdVideoStart");
    }

    @Override
    public void onAdVideoEnd(ATNativeAdView view) {
        log("native ad onAdVideoEnd");
    }

    @Override
    public void onAdVideoProgress(ATNativeAdView view, int progress) {
    }

    @Override
    public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
        log("native ad onAdClicked:\n" + TKUtil.getATAdInfo(entity));
        onReportClick();
        if (adListener != null) {
            adListener.onADClick();
        }
    }

    @Override
    public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean b) {
        log("onDeeplinkCallback:" + (atAdInfo == null ? "null" : atAdInfo.toString()) + "--status:" + b);
    }

    @Override
    public int hashCodeSDKAd() {
        // The SDK ad's hash identifies the wrapper. After destroy it falls back to the base
        // implementation.
        if (nativeAd != null) {
            return nativeAd.hashCode();
        } else {
            return super.hashCodeSDKAd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            // Listeners are detached before destory so no events reach this object afterward.
            nativeAd.setNativeEventListener(null);
            nativeAd.setAdDownloadListener(null);
            nativeAd.destory();
            nativeAd = null;
        }
    }

    @Override
    public KMAppInfo getAppInfo() {
        return KMAppInfo.getAppInfo(nativeAd);
    }

    @Override
    public int getBidPrice() {
        return SDKUtil.getBidPrice(nativeAd);
    }

    @Override
    public Drawable getAdSDKLogo() {
        Resources resources = KMAdSdk.getResources();
        if (resources != null) {
            // The ad-word logo is the default. Known source tags swap in their own drawable, so
            // "GDT" gives ad_logo_gdt, while "ZY", "TAKU" and unknown tags keep the default.
            Drawable logo = resources.getDrawable(R.drawable.ad_logo_ad_word);
            String sdkTag = TKUtil.getAdSourceFromMediation(adInfo);
            if (TextUtils.equals(sdkTag, "CSJ")) {
                logo = resources.getDrawable(R.drawable.ad_logo_csj);
            } else if (TextUtils.equals(sdkTag, "GDT")) {
                logo = resources.getDrawable(R.drawable.ad_logo_gdt);
            } else if (TextUtils.equals(sdkTag, "BD")) {
                logo = resources.getDrawable(R.drawable.ad_logo_bd);
            } else if (TextUtils.equals(sdkTag, "KS")) {
                logo = resources.getDrawable(R.drawable.ad_logo_ks);
            } else if (TextUtils.equals(sdkTag, "HL")) {
                logo = resources.getDrawable(R.drawable.ad_logo_hl);
            } else if (TextUtils.equals(sdkTag, "ZY")) {
                logo = resources.getDrawable(R.drawable.ad_logo_ad_word);
            } else if (TextUtils.equals(sdkTag, "BZ")) {
                logo = resources.getDrawable(R.drawable.ad_logo_bz);
            } else if (TextUtils.equals(sdkTag, "TAKU")) {
                logo = resources.getDrawable(R.drawable.ad_logo_ad_word);
            }
            return logo;
        } else {
            return null;
        }
    }

    @Override
    public String getAdSource() {
        // Always "TAKU", even though getAdSourceFromSDK returns an empty string.
        return "TAKU";
    }
}
