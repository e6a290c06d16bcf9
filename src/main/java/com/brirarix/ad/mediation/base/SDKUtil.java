/*
 * Answers the same few questions for native and full-screen ad objects from several ad SDKs:
 * whether the material is vertical, whether it is video, whether it is a download ad, what int bid
 * price it carries, and, for CSJ objects, which tag id their media extra map holds. Almost every
 * overload checks for a null ad first and then returns false, 0 or an empty string, so callers can
 * pass whatever object they hold. The price overloads for the ATAdStatusInfo and NativeAd wrappers
 * go through the ATAdInfo overload. The four CSJ tag id overloads go through the Map overload. Two
 * factories at the end build fixed video playback settings, one as a KsAdVideoPlayConfig and one
 * as a VideoOption.
 */
package com.brirarix.ad.mediation.base;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import util.AdUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.IATThirdPartyMaterial;
import com.anythink.nativead.api.NativeAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.beizi.fusion.NativeUnifiedAdResponse;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.hailiang.advlib.core.IMultiAdObject;
import com.albevo.combine.business.model.RdFeedModel;
import com.albevo.combine.core.base.rdfeed.wrapper.RdFeedWrapper;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.galtedor.adsdk.nativ.NativeAdData;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

import java.util.Map;

/**
 * sdk辅助
 */
public class SDKUtil {

    /**
     * Used as the tag for the error logs written when an ECPM level string fails to parse.
     */
    public static final String TAG = "SDKUtil";

    /**
     * Key looked up in a CSJ media extra map by getAdsTagId(Map); whatever object is stored there
     * is turned into a string with String.valueOf.
     */
    public static final String KEY_CSJ_TAG_ID = "tag_id";

    // region 对于SDK返回的对象可复用的方法

    /**
     * 获取广告源id
     */
    public static String getADNId(@Nullable ATAdInfo adInfo) {
        // A null info gives an empty id, so callers always get a String back. Otherwise the source
        // id is passed through unchecked.
        if (null == adInfo) {
            return "";
        }
        return adInfo.getAdsourceId();
    }

    /**
     * 是否是视频素材
     */
    public static boolean isVideo(@Nullable NativeUnifiedAdResponse sdkAd) {
        return null != sdkAd && sdkAd.isVideo();
    }

    /**
     * 是否竖版素材
     */
    public static boolean isVerticalAd(@Nullable NativeResponse sdkAd) {
        // Vertical means strictly taller than wide: a 720x1280 picture is vertical, but a 720x720
        // square is not.
        return null != sdkAd && sdkAd.getMainPicHeight() > sdkAd.getMainPicWidth();
    }

    /**
     * 是否是视频素材
     */
    public static boolean isVideo(@Nullable NativeResponse sdkAd) {
        return null != sdkAd && NativeResponse.MaterialType.VIDEO.getValue().equals(sdkAd.getMaterialType());
    }

    /**
     * 是否下载类素材
     */
    public static boolean isDownLoadAd(@Nullable NativeResponse sdkAd) {
        // Only action type 2 counts as a download ad; every other value gives false.
        return null != sdkAd && sdkAd.getAdActionType() == 2;
    }

    /**
     * 是否是视频素材
     */
    public static boolean isVideo(@Nullable NativeUnifiedADData sdkAd) {
        if (null != sdkAd) {
            // Only pattern type 2 counts as video.
            return sdkAd.getAdPatternType() == 2;
        }
        return false;
    }

    /**
     * 是否竖版素材
     */
    public static boolean isVerticalAd(@Nullable NativeUnifiedADData sdkAd) {
        // Same strict rule as the NativeResponse overload: equal width and height give false.
        return null != sdkAd && sdkAd.getPictureHeight() > sdkAd.getPictureWidth();
    }

    /**
     * 是否下载类素材
     */
    public static boolean isDownLoadAd(@Nullable NativeUnifiedADData sdkAd) {
        if (null != sdkAd) {
            return sdkAd.isAppAd();
        }
        return false;
    }

    /**
     * 是否竖版素材
     */
    public static boolean isVerticalAd(@Nullable NativeAdData sdkAd) {
        // Only direction type 1 counts as vertical.
        return null != sdkAd && (sdkAd.getDirectionType() == 1);
    }

    /**
     * 是否是视频素材
     */
    public static boolean isVideo(@Nullable NativeAdData sdkAd) {
        return null != sdkAd && (sdkAd.getNativeType() == 1);
    }

    /**
     * 是否下载类素材
     */
    public static boolean isDownLoadAd(@Nullable NativeAdData sdkAd) {
        return null != sdkAd && sdkAd.isDownloadType();
    }

    /**
     * 是否竖版素材
     */
    public static boolean isVerticalAd(@Nullable TTNativeAd sdkAd) {
        // Image modes 16 and 15 count as vertical. Mode 15 also passes the video check below, so
        // such an ad is both vertical and video.
        return null != sdkAd && (sdkAd.getImageMode() == 16
                || sdkAd.getImageMode() == 15);
    }

    /**
     * 是否是视频素材
     */
    public static boolean isVideo(@Nullable TTNativeAd sdkAd) {
        // Image modes 5 and 15 count as video; any other mode gives false.
        return null != sdkAd && (sdkAd.getImageMode() == 5
                || sdkAd.getImageMode() == 15);
    }

    /**
     * 是否下载类素材
     */
    public static boolean isDownLoadAd(@Nullable TTNativeAd sdkAd) {
        // Only interaction type 4 counts as a download ad.
        return null != sdkAd && sdkAd.getInteractionType() == 4;
    }

    /**
     * 是否竖版素材
     */
    public static boolean isVerticalAd(@Nullable KsNativeAd sdkAd) {
        return false;
    }

    /**
     * 是否是视频素材
     */
    public static boolean isVideo(@Nullable KsNativeAd sdkAd) {
        if (null == sdkAd) {
            return false;
        }
        // The type is read once and then compared against 1 and 8, the two values treated as
        // video.
        final int type = sdkAd.getMaterialType();
        return type == 1
                || type == 8;
    }

    /**
     * 是否下载类素材
     */
    public static boolean isDownLoadAd(@Nullable KsNativeAd sdkAd) {
        // Only interaction type 1 counts as a download ad.
        return null != sdkAd && sdkAd.getInteractionType() == 1;
    }

    /**
     * 是否竖版素材
     */
    public static boolean isVerticalAd(com.anythink.nativead.api.NativeAd ad) {
        if (null == ad) {
            return false;
        }
        // The material can be null even when the ad is not, so a second null check is needed
        // before any size is read.
        IATThirdPartyMaterial mAdMaterial = ad.getAdMaterial();
        if (null == mAdMaterial) {
            return false;
        }
        // Width less than height means vertical, so a square image gives false.
        return mAdMaterial.getMainImageWidth() < mAdMaterial.getMainImageHeight();
    }

    /**
     * 是否是视频素材
     */
    public static boolean isVideo(@Nullable com.anythink.nativead.api.NativeAd ad) {
        if (null == ad) {
            return false;
        }
        IATThirdPartyMaterial mAdMaterial = ad.getAdMaterial();
        if (null == mAdMaterial) {
            return false;
        }
        // TextUtils.equals is null-safe, so a null ad type gives false. Only the exact string "1"
        // counts as video.
        return TextUtils.equals(mAdMaterial.getAdType(), "1");
    }

    /**
     * 是否下载类素材
     */
    public static boolean isDownLoadAd(@Nullable com.anythink.nativead.api.NativeAd ad) {
        if (null == ad) {
            return false;
        }
        IATThirdPartyMaterial mAdMaterial = ad.getAdMaterial();
        if (null == mAdMaterial) {
            return false;
        }
        // Only interaction type 1 counts as a download ad.
        return mAdMaterial.getNativeAdInteractionType() == 1;
    }

    /**
     * 是否竖版素材
     */
    public static boolean isVerticalAd(@Nullable RdFeedWrapper sdkAd) {
        if (null == sdkAd) {
            return false;
        }
        // The vertical flag comes from the wrapped model; a missing model gives false.
        final RdFeedModel rdFeedModel = sdkAd.getRdFeedModel();
        return null != rdFeedModel && rdFeedModel.isVerticalStyle();
    }

    /**
     * 是否是视频素材
     */
    public static boolean isVideo(@Nullable RdFeedWrapper sdkAd) {
        if (null == sdkAd) {
            return false;
        }
        final RdFeedModel rdFeedModel = sdkAd.getRdFeedModel();
        return null != rdFeedModel && rdFeedModel.getMaterialType() == 1;
    }

    /**
     * 是否下载类素材
     */
    public static boolean isDownLoadAd(@Nullable RdFeedWrapper sdkAd) {
        // The download flag is read from the combine ad, and getCombineAd is called twice. A null
        // combine ad gives false.
        return null != sdkAd && null != sdkAd.getCombineAd() && sdkAd.getCombineAd().isDownLoad();
    }

    /**
     * 是否是视频素材
     */
    public static boolean isVideo(@Nullable IMultiAdObject sdkAd) {
        // Material types 9 and 4 both count as video.
        return null != sdkAd && (sdkAd.getMaterialType() == 9
                || sdkAd.getMaterialType() == 4);
    }

    /**
     * 是否竖版素材
     */
    public static boolean isVerticalAd(@Nullable IMultiAdObject sdkAd) {
        if (null == sdkAd) {
            return false;
        }

        // Type 9 is vertical and type 4 is not, decided without looking at the size. Only the
        // other types reach the media size check.
        if (sdkAd.getMaterialType() == 9) {
            return true;
        }

        if (sdkAd.getMaterialType() == 4) {
            return false;
        }

        // 其它素材按尺寸判断
        final Pair<Integer, Integer> mediaSize = sdkAd.getMediaSize();
        if (null == mediaSize) {
            return false;
        }
        // Both Pair values are Integer and are unboxed here, so a null element would throw
        // NullPointerException. A size of 1080x1920 gives height > width, so the ad is vertical.
        final int width = mediaSize.first;
        final int height = mediaSize.second;
        return height > width;
    }

    /**
     * 是否下载类素材
     */
    public static boolean isDownLoadAd(@Nullable IMultiAdObject sdkAd) {
        return null != sdkAd && sdkAd.getInteractionType() == 2;
    }

    /**
     * The eCPM is a double, and the int cast truncates toward zero: 12.345 becomes 1234.5 and then
     * 1234. A null info gives 0.
     */
    public static int getBidPrice(@Nullable ATAdInfo sdkAd) {
        if (null == sdkAd) {
            return 0;
        }
        // 元转分
        return (int) (sdkAd.getEcpm() * 100.0);
    }

    /**
     * Prices the status by its top ad info through the ATAdInfo overload. A null top info also
     * ends at 0 there.
     */
    public static int getBidPrice(@Nullable ATAdStatusInfo sdkAd) {
        if (null == sdkAd) {
            return 0;
        }
        return getBidPrice(sdkAd.getATTopAdInfo());
    }

    /**
     * Reads the ad's info and prices it through the ATAdInfo overload, so the same ×100 truncation
     * applies.
     */
    public static int getBidPrice(@Nullable NativeAd nativeAd) {
        if (null == nativeAd) {
            return 0;
        }
        return getBidPrice(nativeAd.getAdInfo());
    }


    /**
     * Writes the message under the fixed prefix "[CSJ_BIDDING]" with an empty tag.
     */
    public static void logBidding(String log) {
        AdUtils.log(true, "[CSJ_BIDDING]", "", log);
    }

    /**
     * Returns the SDK's ECPM as given, with no unit conversion here, unlike the ATAdInfo overload.
     */
    public static int getBidPrice(@Nullable IMultiAdObject sdkAd) {
        if (null == sdkAd) {
            return 0;
        }
        return sdkAd.getECPM();
    }

    /**
     * The ECPM level arrives as a string. Integer.parseInt throws NumberFormatException for null,
     * "", or a decimal such as "12.5"; that is logged and the price falls back to 0.
     */
    public static int getBidPrice(@Nullable ExpressInterstitialAd sdkAd) {
        if (null == sdkAd) {
            return 0;
        }
        try {
            return Integer.parseInt(sdkAd.getECPMLevel());
        } catch (NumberFormatException e) {
            AdUtils.logError("", TAG, e);
        }
        return 0;
    }

    /**
     * Same parse, log and return-0 fallback as the ExpressInterstitialAd overload.
     */
    public static int getBidPrice(@Nullable FullScreenVideoAd sdkAd) {
        if (null == sdkAd) {
            return 0;
        }
        try {
            return Integer.parseInt(sdkAd.getECPMLevel());
        } catch (NumberFormatException e) {
            AdUtils.logError("", TAG, e);
        }
        return 0;
    }

    /**
     * Same parse, log and return-0 fallback as the ExpressInterstitialAd overload.
     */
    public static int getBidPrice(@Nullable NativeResponse sdkAd) {
        if (null == sdkAd) {
            return 0;
        }
        try {
            return Integer.parseInt(sdkAd.getECPMLevel());
        } catch (NumberFormatException e) {
            AdUtils.logError("", TAG, e);
        }
        return 0;
    }

    public static int getBidPrice(@Nullable RewardVideoAd sdkAd) {
        if (null == sdkAd) {
            return 0;
        }
        try {
            return Integer.parseInt(sdkAd.getECPMLevel());
        } catch (NumberFormatException e) {
            AdUtils.logError("", TAG, e);
        }
        return 0;
    }

    public static int getBidPrice(@Nullable SplashAd sdkAd) {
        if (null == sdkAd) {
            return 0;
        }
        try {
            return Integer.parseInt(sdkAd.getECPMLevel());
        } catch (NumberFormatException e) {
            AdUtils.logError("", TAG, e);
        }
        return 0;
    }

    /**
     * This overload and the other Ks overloads below return getECPM unchanged.
     */
    public static int getBidPrice(@Nullable KsInterstitialAd sdkAd) {
        if (null == sdkAd) {
            return 0;
        }
        return sdkAd.getECPM();
    }

    public static int getBidPrice(@Nullable KsFullScreenVideoAd sdkAd) {
        if (null == sdkAd) {
            return 0;
        }
        return sdkAd.getECPM();
    }

    public static int getBidPrice(@Nullable KsRewardVideoAd sdkAd) {
        if (null == sdkAd) {
            return 0;
        }
        return sdkAd.getECPM();
    }

    public static int getBidPrice(@Nullable KsSplashScreenAd sdkAd) {
        if (null == sdkAd) {
            return 0;
        }
        return sdkAd.getECPM();
    }

    public static int getBidPrice(@Nullable KsDrawAd sdkAd) {
        if (null == sdkAd) {
            return 0;
        }
        return sdkAd.getECPM();
    }

    public static int getBidPrice(@Nullable KsNativeAd sdkAd) {
        if (null == sdkAd) {
            return 0;
        }
        return sdkAd.getECPM();
    }

    /**
     * The CSJ overloads pass the ad's media extra map to BiddingHelp.getBidPriceCSJ, which decides
     * the price.
     */
    public static int getBidPrice(@Nullable TTNativeAd sdkAd) {
        if (null == sdkAd) {
            return 0;
        }
        return BiddingHelp.getBidPriceCSJ(sdkAd.getMediaExtraInfo());
    }

    public static int getBidPrice(@Nullable TTFullScreenVideoAd sdkAd) {
        if (null == sdkAd) {
            return 0;
        }
        return BiddingHelp.getBidPriceCSJ(sdkAd.getMediaExtraInfo());
    }

    public static int getBidPrice(@Nullable CSJSplashAd sdkAd) {
        if (null == sdkAd) {
            return 0;
        }
        return BiddingHelp.getBidPriceCSJ(sdkAd.getMediaExtraInfo());
    }

    public static int getBidPrice(@Nullable TTRewardVideoAd sdkAd) {
        if (null == sdkAd) {
            return 0;
        }
        return BiddingHelp.getBidPriceCSJ(sdkAd.getMediaExtraInfo());
    }

    /**
     * The GDT overloads from here to the end of the price section return getECPM unchanged.
     */
    public static int getBidPrice(@Nullable UnifiedInterstitialAD sdkAd) {
        if (null == sdkAd) {
            return 0;
        }
        return sdkAd.getECPM();
    }

    public static int getBidPrice(@Nullable NativeUnifiedADData sdkAd) {
        if (null == sdkAd) {
            return 0;
        }
        return sdkAd.getECPM();
    }

    public static int getBidPrice(@Nullable SplashAD sdkAd) {
        if (null == sdkAd) {
            return 0;
        }
        return sdkAd.getECPM();
    }

    public static int getBidPrice(@Nullable RewardVideoAD sdkAd) {
        if (null == sdkAd) {
            return 0;
        }
        return sdkAd.getECPM();
    }

    /**
     * 获取广告源tag id 仅csj
     */
    public static String getAdsTagId(@Nullable CSJSplashAd sdkAd) {
        // Delegates to the Map overload; a null ad gives an empty string.
        if (null != sdkAd) {
            return getAdsTagId(sdkAd.getMediaExtraInfo());
        }
        return "";
    }

    /**
     * 获取广告源tag id 仅csj
     */
    public static String getAdsTagId(@Nullable TTRewardVideoAd sdkAd) {
        if (null != sdkAd) {
            return getAdsTagId(sdkAd.getMediaExtraInfo());
        }
        return "";
    }

    /**
     * 获取广告源tag id 仅csj
     */
    public static String getAdsTagId(@Nullable TTNativeAd sdkAd) {
        if (null != sdkAd) {
            return getAdsTagId(sdkAd.getMediaExtraInfo());
        }
        return "";
    }

    /**
     * 获取广告源tag id 仅csj
     */
    public static String getAdsTagId(@Nullable TTFullScreenVideoAd sdkAd) {
        if (null != sdkAd) {
            return getAdsTagId(sdkAd.getMediaExtraInfo());
        }
        return "";
    }

    /**
     * 获取广告源tag id 仅csj
     */
    public static String getAdsTagId(@Nullable Map<String, Object> mediaExtraInfo) {
        // A map that AdUtils.isEmpty rejects leaves the empty default. If the map lacks the key,
        // get returns null and String.valueOf(Object) yields the text "null", not "". A stored
        // Integer 123 yields "123".
        String mTagId = "";
        try {
            if (!AdUtils.isEmpty(mediaExtraInfo)) {
                mTagId = String.valueOf(mediaExtraInfo.get(KEY_CSJ_TAG_ID));
            }
        } catch (NumberFormatException e) {
            AdUtils.logError("", TAG, e);
        }
        return mTagId;
    }

    //endregion

    public static KsAdVideoPlayConfig getKsAdVideoPlayConfig() {
        // A new config is built on each call, with video sound off and auto-play type 3.
        return new KsAdVideoPlayConfig.Builder()
                .videoSoundEnable(false)
                .videoAutoPlayType(3)
                .build();
    }

    /**
     * A new option is built on each call, so callers may change theirs without touching others.
     */
    public static VideoOption getVideoOption() {
        final VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(0); // 自动播放策略
        builder.setAutoPlayMuted(true);  // 自动播放时静音
        builder.setNeedCoverImage(true); // 视频播放前显示封面图片
        builder.setNeedProgressBar(true);// 显示视频播放进度条
        builder.setDetailPageMuted(true); // 详情页播放视频时静音
        builder.setEnableDetailPage(true);// 开启视频详情落地页
        builder.setEnableUserControl(false); // 不允许用户点击视频控制播放
        return builder.build();
    }

}
