/*
 * Reads mediation-level ATAdInfo objects and the ad loaders that hold them. It maps a network firm
 * id to a short source label, renders selected info fields as a JSON-like string, and fetches,
 * counts or logs the valid ad caches of interstitial, splash, reward video and native loaders.
 * printValidAdCaches picks the matching getValidAdCaches overload by the runtime type of the
 * wrapped SDK ad. Each size helper reuses the list overload for its loader type and counts a null
 * list as zero. The label mapping compares against the constants in NET_WORK_FIRM_ID.
 */
package com.brirarix.ad.mediation.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.AdUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.nativead.api.ATNative;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.splashad.api.ATSplashAd;

import java.util.List;

/**
 * taku sdk辅助
 */
public class TKUtil {

    /**
     * Used as the log tag in printValidAdCaches.
     */
    public static final String TAG = "TKUtil";

    /**
     * A null info, or any firm id that matches none of the NET_WORK_FIRM_ID constants, gives
     * "unknown". For example, id 15 matches CSJ and returns "CSJ", while id 99 returns "unknown".
     */
    @NonNull
    public static String getAdSourceFromMediation(@Nullable ATAdInfo adInfo) {
        if (null == adInfo) {
            return "unknown";
        }

        final int networkFirmId = getNetworkFirmId(adInfo);
        if (networkFirmId == NET_WORK_FIRM_ID.CSJ) {
            return "CSJ";
        } else if (networkFirmId == NET_WORK_FIRM_ID.GDT) {
            return "GDT";
        } else if (networkFirmId == NET_WORK_FIRM_ID.BAIDU) {
            return "BD";
        } else if (networkFirmId == NET_WORK_FIRM_ID.KS) {
            return "KS";
        } else if (networkFirmId == NET_WORK_FIRM_ID.BEIZI) {
            return "BZ";
        } else if (networkFirmId == NET_WORK_FIRM_ID.TAKU) {
            return "TAKU";
        } else {
            return "unknown";
        }
    }

    public static int getNetworkFirmId(@Nullable ATAdInfo adInfo) {
        // Returns -1 for a null info, a value equal to none of the NET_WORK_FIRM_ID constants.
        return null != adInfo ? adInfo.getNetworkFirmId() : -1;
    }

    public static String getATAdInfo(@Nullable ATAdInfo adInfo) {
        if (null == adInfo) {
            return "null";
        }
        // Keys are written in a fixed order, and every value is quoted, including the price, index
        // and boolean. A price of 12.5 therefore appears as "adsource_price":"12.5".
        StringBuilder value = new StringBuilder();
        value.append("{");
        value.append("\"");
        value.append("adunit_id");
        value.append("\":");
        value.append("\"");
        value.append(adInfo.getPlacementId());
        value.append("\"");
        value.append(",");
        value.append("\"");
        value.append("network_placement_id");
        value.append("\":");
        value.append("\"");
        value.append(adInfo.getNetworkPlacementId());
        value.append("\"");
        value.append(",");
        value.append("\"");
        value.append("adsource_price");
        value.append("\":");
        value.append("\"");
        value.append(adInfo.getEcpm());
        value.append("\"");
        value.append(",");
        value.append("\"");
        value.append("adsource_index");
        value.append("\":");
        value.append("\"");
        value.append(adInfo.getAdsourceIndex());
        value.append("\"");
        value.append(",");
        value.append("\"");
        value.append("adsource_isheaderbidding");
        value.append("\":");
        value.append("\"");
        value.append(adInfo.isHeaderBiddingAdsource());
        value.append("\"");
        value.append(",");
        value.append("\"");
        value.append("network_firm_id");
        value.append("\":");
        value.append("\"");
        value.append(adInfo.getNetworkFirmId());
        value.append("\"");
        value.append(",");
        value.append("\"");
        value.append("network_name");
        value.append("\":");
        value.append("\"");
        value.append(adInfo.getNetworkName());
        value.append("\"");
        value.append("}");
        return value.toString();
    }

    /**
     * A null ad logs nothing. Otherwise the function logs one line per valid cached ad info, or a
     * single "size is 0" line.
     */
    public static void printValidAdCaches(@NonNull String tag, @Nullable KMAd kmAd) {
        if (null == kmAd) {
            return;
        }

        final Object sdkAd = kmAd.getSDKAd();

        // The list stays null when the SDK ad is none of the four loader types, and the isEmpty
        // check then takes the size 0 branch.
        List<ATAdInfo> list = null;
        if (sdkAd instanceof ATInterstitial) {
            list = getValidAdCaches((ATInterstitial) sdkAd);
        } else if (sdkAd instanceof ATSplashAd) {
            list = getValidAdCaches((ATSplashAd) sdkAd);
        } else if (sdkAd instanceof ATRewardVideoAd) {
            list = getValidAdCaches((ATRewardVideoAd) sdkAd);
        } else if (sdkAd instanceof ATNative) {
            list = getValidAdCaches((ATNative) sdkAd);
        }

        if (AdUtils.isEmpty(list)) {
            AdUtils.log(false, "[广告]", TAG, tag + ":ad cache size is 0:" + kmAd);
        } else {
            for (int i = 0; i < list.size(); i++) {
                final ATAdInfo adInfo = list.get(i);
                // Each entry is logged through the ATAdInfo's own string form, not through
                // getATAdInfo.
                AdUtils.log(false, "[广告]", TAG, tag + ":" + adInfo + ":" + kmAd);
            }
        }
    }

    // region InterstitialAd

    @Nullable
    public static List<ATAdInfo> getValidAdCaches(@Nullable ATInterstitial interstitial) {
        // Returns the loader's cache list exactly as the SDK gives it; a null loader gives null.
        if (null == interstitial) {
            return null;
        }
        return interstitial.checkValidAdCaches();
    }

    public static int getValidAdCachesSize(@Nullable ATInterstitial interstitial) {
        final List<ATAdInfo> list = getValidAdCaches(interstitial);
        // A null list, whether from a null loader or from the SDK, counts as 0.
        return null == list ? 0 : list.size();
    }
    // endregion

    // region SplashAd

    @Nullable
    public static List<ATAdInfo> getValidAdCaches(@Nullable ATSplashAd splashAd) {
        // Same pass-through as the interstitial overload.
        if (null == splashAd) {
            return null;
        }
        return splashAd.checkValidAdCaches();
    }

    public static int getValidAdCachesSize(@Nullable ATSplashAd splashAd) {
        final List<ATAdInfo> list = getValidAdCaches(splashAd);
        return null == list ? 0 : list.size();
    }
    // endregion

    // region RewardVideoAd

    @Nullable
    public static List<ATAdInfo> getValidAdCaches(@Nullable ATRewardVideoAd rewardVideoAd) {
        // Same pass-through as the interstitial overload.
        if (null == rewardVideoAd) {
            return null;
        }
        return rewardVideoAd.checkValidAdCaches();
    }

    public static int getValidAdCachesSize(@Nullable ATRewardVideoAd rewardVideoAd) {
        final List<ATAdInfo> list = getValidAdCaches(rewardVideoAd);
        return null == list ? 0 : list.size();
    }
    // endregion

    // region NativeAd

    @Nullable
    public static List<ATAdInfo> getValidAdCaches(@Nullable ATNative native_) {
        // Same pass-through as the interstitial overload.
        if (null == native_) {
            return null;
        }
        return native_.checkValidAdCaches();
    }

    public static int getValidAdCachesSize(@Nullable ATNative native_) {
        final List<ATAdInfo> list = getValidAdCaches(native_);
        return null == list ? 0 : list.size();
    }
    // endregion

    public static class NET_WORK_FIRM_ID {

        /**
         * 穿山甲
         */
        public static final int CSJ = 15;

        /**
         * 优量汇
         */
        public static final int GDT = 8;

        /**
         * 百度
         */
        public static final int BAIDU = 22;

        /**
         * Beizi
         */
        public static final int BEIZI = 102100;

        /**
         * Taku
         */
        public static final int TAKU = 66;

        /**
         * 快手
         */
        public static final int KS = 28;
    }
}
