/*
 * Reports bidding results to the ad SDKs under com.baidu.mobads, com.kwad, com.bytedance and
 * com.qq.e through one set of static overloads. Each biddingWin or biddingLoss reads a price from
 * a Bundle made by getBiddingWinParam or getBiddingLossParam. When that price is zero or less it
 * uses the ad's getPrice() instead, then calls the SDK object's own win or loss method. None of
 * these overloads read the Bundle's reason, and a null SDK object makes a call do nothing.
 */
package com.brirarix.ad.mediation.base;

import android.os.Bundle;

import util.AdUtils;

import com.baidu.mobads.sdk.api.BiddingListener;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.TTClientBidding;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.qq.e.comm.pi.IBidding;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BiddingHelp {
    /**
     * Bundle key for the price; it is written by both param builders and read by
     * getPriceFromParam.
     */
    public static final String PARAM_PRICE = "param_price";
    /**
     * Bundle key for a loss reason; it is read only through getReasonFromParam.
     */
    public static final String PARAM_REASON = "param_reason";

    /**
     * Loss-reason text meaning low price. The overloads in this class do not use it.
     */
    public static final String FAIL_REA_LOW = "低价";

    public static final String TAG = "BiddingHelp";

    //bd 竞败原因
    public static class BiddingLossReasonBD {
        /**
         * These codes are strings. Of the loss overloads for com.baidu.mobads types, only the
         * RewardVideoAd one sends a reason, and it uses the literal "203", which equals
         * PRICE_LOW_OTHER.
         */
        public static String OTHER = "900";
        public static String PRICE_LOW_MIN = "202";
        public static String PRICE_LOW_OTHER = "203";
        public static String PRICE_NO = "201";
        public static String TIME_OUT = "100";
        public static String SHIELD_301 = "301";
        public static String SHIELD_302 = "302";
        public static String SHIELD_303 = "303";
    }

    //csj 竞败原因
    public static class FAIL_REASON_CSJ {

        /**
         * These are int codes. The TTClientBidding loss overload sends PRICE_LOW_OTHER as the
         * string "200".
         */
        public static final int PRICE_LOW_MIN = 100;
        public static final int TIME_OUT = 2;
        public static final int PRICE_LOW_OTHER = 200;
    }

    /**
     * Key that getBidPriceCSJ looks up in the bid extra map.
     */
    public static final String KEY_CSJ_PRICE = "price";

    //获取穿山甲的竞价价格
    public static int getBidPriceCSJ(Map<String, Object> bidExtra) {
        int price = 0;
        try {
            // Only an Integer value counts. An empty map, a missing key, or a Long, Double or
            // String price all return 0.
            if (!AdUtils.isEmpty(bidExtra)) {
                Object priceO = bidExtra.get(KEY_CSJ_PRICE);
                if (priceO instanceof Integer) {
                    price = (int) priceO;
                }
            }
        } catch (NumberFormatException e) {
            AdUtils.logError("", BiddingHelp.TAG, e);
        }
        return price;
    }

    /**
     * Holds only the price, so getReasonFromParam on this Bundle returns "".
     */
    public static Bundle getBiddingWinParam(int winPrice) {
        Bundle bundle = new Bundle();
        bundle.putInt(BiddingHelp.PARAM_PRICE, winPrice);
        return bundle;
    }

    /**
     * A null reason is stored as null; getReasonFromParam then returns "", because
     * Bundle.getString gives the default for a null value as well.
     */
    public static Bundle getBiddingLossParam(int winPrice, String reason) {
        Bundle bundle = new Bundle();
        bundle.putInt(BiddingHelp.PARAM_PRICE, winPrice);
        bundle.putString(BiddingHelp.PARAM_REASON, reason);
        return bundle;
    }

    public static int getPriceFromParam(Bundle bundle) {
        int price = 0;
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent or holds another type. Callers treat
            // that the same as price 0 and fall back to the ad's getPrice().
            price = bundle.getInt(BiddingHelp.PARAM_PRICE);
        }
        return price;
    }

    public static String getReasonFromParam(Bundle bundle) {
        String reason = "";
        if (bundle != null) {
            // The "" default covers both a missing key and a null stored value.
            reason = bundle.getString(BiddingHelp.PARAM_REASON, "");
        }
        return reason;
    }

    /**
     * Here winPrice is a double, so the ecpm extra goes in boxed as a Double (300 becomes 300.0).
     * The matching win overload puts an Integer.
     */
    public static void biddingLoss(KMAd data, RewardVideoAd rewardVideoAd, Bundle biddingParams) {
        double winPrice = 0;
        if (biddingParams != null) {
            winPrice = BiddingHelp.getPriceFromParam(biddingParams);
        }
        // Fallback: a Bundle price of 0 or less is replaced by the ad's own price. With a Bundle
        // price of 0 and getPrice() of 150, ecpm 150.0 is sent. With no Bundle and null data, 0 is
        // sent.
        if (winPrice <= 0 && data != null) {
            winPrice = data.getPrice();
        }
        if (rewardVideoAd != null) {
            // The extras carry the ecpm and a fixed "203" reason, whatever reason the Bundle
            // holds.
            LinkedHashMap<String, Object> extras = new LinkedHashMap<>();
            extras.put("ecpm", winPrice);
            //竞败原因
            extras.put("reason", "203");
            // The result listener is empty, so the SDK's reply to this report is dropped.
            rewardVideoAd.biddingFail(extras, new BiddingListener() {
                @Override
                public void onBiddingResult(boolean success, String message, HashMap<String, Object> resultMap) {
                }
            });
        }
    }

    /**
     * Kuaishou losses go through reportAdExposureFailed with code 2 and a reason object holding
     * the winning price as winEcpm, adnType 2 and an empty adnName. The Kuaishou loss overloads
     * below repeat this for splash, draw, full-screen, reward and interstitial ads.
     */
    public static void biddingLoss(KMAd data, KsNativeAd ksFeedAd, Bundle biddingParams) {
        int winPrice = 0;
        if (biddingParams != null) {
            winPrice = getPriceFromParam(biddingParams);
        }
        if (winPrice <= 0 && data != null) {
            winPrice = data.getPrice();
        }
        if (ksFeedAd != null) {
            AdExposureFailedReason reason = new AdExposureFailedReason();
            // winPrice is an int here, so it is sent as a whole number and is 0 when neither the
            // Bundle nor data gives a positive price.
            reason.winEcpm = winPrice;
            reason.adnType = 2;
            reason.adnName = "";
            ksFeedAd.reportAdExposureFailed(2, reason);
        }
    }

    /**
     * Same report as for KsNativeAd, here on a KsSplashScreenAd.
     */
    public static void biddingLoss(KMAd data, KsSplashScreenAd ksSplashAd, Bundle biddingParams) {
        int winPrice = 0;
        if (biddingParams != null) {
            winPrice = getPriceFromParam(biddingParams);
        }
        if (winPrice <= 0 && data != null) {
            winPrice = data.getPrice();
        }
        if (ksSplashAd != null) {
            AdExposureFailedReason reason = new AdExposureFailedReason();
            reason.winEcpm = winPrice;
            reason.adnType = 2;
            reason.adnName = "";
            ksSplashAd.reportAdExposureFailed(2, reason);
        }
    }

    /**
     * Same report as for KsNativeAd, here on a KsDrawAd.
     */
    public static void biddingLoss(KMAd data, KsDrawAd ksDrawAd, Bundle biddingParams) {
        int winPrice = 0;
        if (biddingParams != null) {
            winPrice = getPriceFromParam(biddingParams);
        }
        if (winPrice <= 0 && data != null) {
            winPrice = data.getPrice();
        }
        if (ksDrawAd != null) {
            AdExposureFailedReason reason = new AdExposureFailedReason();
            reason.winEcpm = winPrice;
            reason.adnType = 2;
            reason.adnName = "";
            ksDrawAd.reportAdExposureFailed(2, reason);
        }
    }

    /**
     * Same report as for KsNativeAd, here on a KsFullScreenVideoAd.
     */
    public static void biddingLoss(KMAd data, KsFullScreenVideoAd ksFullScreenAd, Bundle biddingParams) {
        int winPrice = 0;
        if (biddingParams != null) {
            winPrice = getPriceFromParam(biddingParams);
        }
        if (winPrice <= 0 && data != null) {
            winPrice = data.getPrice();
        }
        if (ksFullScreenAd != null) {
            AdExposureFailedReason reason = new AdExposureFailedReason();
            reason.winEcpm = winPrice;
            reason.adnType = 2;
            reason.adnName = "";
            ksFullScreenAd.reportAdExposureFailed(2, reason);
        }
    }

    /**
     * Same report as for KsNativeAd, here on a KsRewardVideoAd.
     */
    public static void biddingLoss(KMAd data, KsRewardVideoAd ksRewardVideoAd, Bundle biddingParams) {
        int winPrice = 0;
        if (biddingParams != null) {
            winPrice = getPriceFromParam(biddingParams);
        }
        if (winPrice <= 0 && data != null) {
            winPrice = data.getPrice();
        }
        if (ksRewardVideoAd != null) {
            AdExposureFailedReason reason = new AdExposureFailedReason();
            reason.winEcpm = winPrice;
            reason.adnType = 2;
            reason.adnName = "";
            ksRewardVideoAd.reportAdExposureFailed(2, reason);
        }
    }

    /**
     * Same report as for KsNativeAd, here on a KsInterstitialAd.
     */
    public static void biddingLoss(KMAd data, KsInterstitialAd ksInterstitialAd, Bundle biddingParams) {
        int winPrice = 0;
        if (biddingParams != null) {
            winPrice = getPriceFromParam(biddingParams);
        }
        if (winPrice <= 0 && data != null) {
            winPrice = data.getPrice();
        }
        if (ksInterstitialAd != null) {
            AdExposureFailedReason reason = new AdExposureFailedReason();
            reason.winEcpm = winPrice;
            reason.adnType = 2;
            reason.adnName = "";
            ksInterstitialAd.reportAdExposureFailed(2, reason);
        }
    }

    /**
     * Unlike the RewardVideoAd loss overload, this one sends only the ecpm, as a Double, with no
     * reason entry.
     */
    public static void biddingLoss(KMAd data, NativeResponse expressNativeAd, Bundle biddingParams) {
        double winPrice = 0;
        if (biddingParams != null) {
            winPrice = BiddingHelp.getPriceFromParam(biddingParams);
        }
        if (winPrice <= 0 && data != null) {
            winPrice = data.getPrice();
        }
        if (expressNativeAd != null) {
            LinkedHashMap<String, Object> extras = new LinkedHashMap<>();
            extras.put("ecpm", winPrice);
            // The listener ignores the SDK's reply, so a failed report is not noticed here.
            expressNativeAd.biddingFail(extras, new BiddingListener() {
                @Override
                public void onBiddingResult(boolean success, String message, HashMap<String, Object> resultMap) {
                }
            });
        }
    }

    /**
     * Same ecpm-only biddingFail report as for NativeResponse, here on a FullScreenVideoAd.
     */
    public static void biddingLoss(KMAd data, FullScreenVideoAd fullScreenVideoAd, Bundle biddingParams) {
        double winPrice = 0;
        if (biddingParams != null) {
            winPrice = BiddingHelp.getPriceFromParam(biddingParams);
        }
        if (winPrice <= 0 && data != null) {
            winPrice = data.getPrice();
        }
        if (fullScreenVideoAd != null) {
            LinkedHashMap<String, Object> extras = new LinkedHashMap<>();
            extras.put("ecpm", winPrice);
            fullScreenVideoAd.biddingFail(extras, new BiddingListener() {
                @Override
                public void onBiddingResult(boolean success, String message, HashMap<String, Object> resultMap) {
                }
            });
        }
    }

    /**
     * Same ecpm-only biddingFail report as for NativeResponse, here on an ExpressInterstitialAd.
     */
    public static void biddingLoss(KMAd data, ExpressInterstitialAd expressInterstitialAd, Bundle biddingParams) {
        double winPrice = 0;
        if (biddingParams != null) {
            winPrice = BiddingHelp.getPriceFromParam(biddingParams);
        }
        if (winPrice <= 0 && data != null) {
            winPrice = data.getPrice();
        }
        if (expressInterstitialAd != null) {
            LinkedHashMap<String, Object> extras = new LinkedHashMap<>();
            extras.put("ecpm", winPrice);
            expressInterstitialAd.biddingFail(extras, new BiddingListener() {
                @Override
                public void onBiddingResult(boolean success, String message, HashMap<String, Object> resultMap) {
                }
            });
        }
    }

    /**
     * Same ecpm-only biddingFail report as for NativeResponse, here on a SplashAd.
     */
    public static void biddingLoss(KMAd data, SplashAd splashAd, Bundle biddingParams) {
        double winPrice = 0;
        if (biddingParams != null) {
            winPrice = BiddingHelp.getPriceFromParam(biddingParams);
        }
        if (winPrice <= 0 && data != null) {
            winPrice = data.getPrice();
        }
        if (splashAd != null) {
            LinkedHashMap<String, Object> extras = new LinkedHashMap<>();
            extras.put("ecpm", winPrice);
            splashAd.biddingFail(extras, new BiddingListener() {
                @Override
                public void onBiddingResult(boolean success, String message, HashMap<String, Object> resultMap) {
                }
            });
        }
    }

    /**
     * TTClientBidding.loss receives the price as a double, the reason "200" from
     * FAIL_REASON_CSJ.PRICE_LOW_OTHER, and an empty third argument. Example: a Bundle price of 0
     * and getPrice() of 80 send 80.0.
     */
    public static void biddingLoss(KMAd data, TTClientBidding biddingAd, Bundle biddingParams) {
        double winPrice = 0;
        if (biddingParams != null) {
            winPrice = BiddingHelp.getPriceFromParam(biddingParams);
        }
        if (winPrice <= 0 && data != null) {
            winPrice = data.getPrice();
        }
        if (biddingAd != null) {
            biddingAd.loss(winPrice, String.valueOf(BiddingHelp.FAIL_REASON_CSJ.PRICE_LOW_OTHER), "");
        }
    }

    /**
     * Kuaishou wins are reported by setting the bid ecpm on the ad object. If neither the Bundle
     * nor data gives a positive price, setBidEcpm is still called with 0.
     */
    public static void biddingWin(KMAd data, KsNativeAd ksFeedAd, Bundle biddingParams) {
        int winPrice = 0;
        if (biddingParams != null) {
            winPrice = getPriceFromParam(biddingParams);
        }
        if (winPrice <= 0 && data != null) {
            winPrice = data.getPrice();
        }
        if (ksFeedAd != null) {
            ksFeedAd.setBidEcpm(winPrice);
        }
    }

    /**
     * Same setBidEcpm report, here on a KsSplashScreenAd.
     */
    public static void biddingWin(KMAd data, KsSplashScreenAd ksSplashAd, Bundle biddingParams) {
        int winPrice = 0;
        if (biddingParams != null) {
            winPrice = getPriceFromParam(biddingParams);
        }
        if (winPrice <= 0 && data != null) {
            winPrice = data.getPrice();
        }
        if (ksSplashAd != null) {
            ksSplashAd.setBidEcpm(winPrice);
        }
    }

    /**
     * Same setBidEcpm report, here on a KsFullScreenVideoAd.
     */
    public static void biddingWin(KMAd data, KsFullScreenVideoAd ksFullScreenAd, Bundle biddingParams) {
        int winPrice = 0;
        if (biddingParams != null) {
            winPrice = getPriceFromParam(biddingParams);
        }
        if (winPrice <= 0 && data != null) {
            winPrice = data.getPrice();
        }
        if (ksFullScreenAd != null) {
            ksFullScreenAd.setBidEcpm(winPrice);
        }
    }

    /**
     * Same setBidEcpm report, here on a KsRewardVideoAd.
     */
    public static void biddingWin(KMAd data, KsRewardVideoAd ksRewardVideoAd, Bundle biddingParams) {
        int winPrice = 0;
        if (biddingParams != null) {
            winPrice = getPriceFromParam(biddingParams);
        }
        if (winPrice <= 0 && data != null) {
            winPrice = data.getPrice();
        }
        if (ksRewardVideoAd != null) {
            ksRewardVideoAd.setBidEcpm(winPrice);
        }
    }

    /**
     * Same setBidEcpm report, here on a KsInterstitialAd.
     */
    public static void biddingWin(KMAd data, KsInterstitialAd ksInterstitialAd, Bundle biddingParams) {
        int winPrice = 0;
        if (biddingParams != null) {
            winPrice = getPriceFromParam(biddingParams);
        }
        if (winPrice <= 0 && data != null) {
            winPrice = data.getPrice();
        }
        if (ksInterstitialAd != null) {
            ksInterstitialAd.setBidEcpm(winPrice);
        }
    }

    /**
     * Win overloads for com.baidu.mobads types use an int winPrice, so the ecpm extra is an
     * Integer (300 stays 300). The matching loss overloads send a Double.
     */
    public static void biddingWin(KMAd data, NativeResponse expressNativeAd, Bundle biddingParams) {
        int winPrice = 0;
        if (biddingParams != null) {
            winPrice = BiddingHelp.getPriceFromParam(biddingParams);
        }
        if (winPrice <= 0 && data != null) {
            winPrice = data.getPrice();
        }
        if (expressNativeAd != null) {
            LinkedHashMap<String, Object> extras = new LinkedHashMap<>();
            extras.put("ecpm", winPrice);
            // biddingSuccess gets an empty listener, so its result is not checked.
            expressNativeAd.biddingSuccess(extras, new BiddingListener() {
                @Override
                public void onBiddingResult(boolean success, String message, HashMap<String, Object> resultMap) {
                }
            });
        }
    }

    /**
     * Same Integer-ecpm biddingSuccess report as for NativeResponse, here on a FullScreenVideoAd.
     */
    public static void biddingWin(KMAd data, FullScreenVideoAd fullScreenVideoAd, Bundle biddingParams) {
        int winPrice = 0;
        if (biddingParams != null) {
            winPrice = BiddingHelp.getPriceFromParam(biddingParams);
        }
        if (winPrice <= 0 && data != null) {
            winPrice = data.getPrice();
        }
        if (fullScreenVideoAd != null) {
            LinkedHashMap<String, Object> extras = new LinkedHashMap<>();
            extras.put("ecpm", winPrice);
            fullScreenVideoAd.biddingSuccess(extras, new BiddingListener() {
                @Override
                public void onBiddingResult(boolean success, String message, HashMap<String, Object> resultMap) {
                }
            });
        }
    }

    /**
     * Same Integer-ecpm biddingSuccess report as for NativeResponse, here on an
     * ExpressInterstitialAd.
     */
    public static void biddingWin(KMAd data, ExpressInterstitialAd expressInterstitialAd, Bundle biddingParams) {
        int winPrice = 0;
        if (biddingParams != null) {
            winPrice = BiddingHelp.getPriceFromParam(biddingParams);
        }
        if (winPrice <= 0 && data != null) {
            winPrice = data.getPrice();
        }
        if (expressInterstitialAd != null) {
            LinkedHashMap<String, Object> extras = new LinkedHashMap<>();
            extras.put("ecpm", winPrice);
            expressInterstitialAd.biddingSuccess(extras, new BiddingListener() {
                @Override
                public void onBiddingResult(boolean success, String message, HashMap<String, Object> resultMap) {
                }
            });
        }
    }

    /**
     * Same Integer-ecpm biddingSuccess report as for NativeResponse, here on a SplashAd.
     */
    public static void biddingWin(KMAd data, SplashAd splashAd, Bundle biddingParams) {
        int winPrice = 0;
        if (biddingParams != null) {
            winPrice = BiddingHelp.getPriceFromParam(biddingParams);
        }
        if (winPrice <= 0 && data != null) {
            winPrice = data.getPrice();
        }
        if (splashAd != null) {
            LinkedHashMap<String, Object> extras = new LinkedHashMap<>();
            extras.put("ecpm", winPrice);
            splashAd.biddingSuccess(extras, new BiddingListener() {
                @Override
                public void onBiddingResult(boolean success, String message, HashMap<String, Object> resultMap) {
                }
            });
        }
    }

    /**
     * winPrice is a double, so the int price from the Bundle or from data is widened before
     * TTClientBidding.win; a price of 120 is passed as 120.0.
     */
    public static void biddingWin(KMAd data, TTClientBidding biddingAd, Bundle biddingParams) {
        double winPrice = 0;
        if (biddingParams != null) {
            winPrice = getPriceFromParam(biddingParams);
        }
        if (winPrice <= 0 && data != null) {
            winPrice = data.getPrice();
        }
        if (biddingAd != null) {
            biddingAd.win(winPrice);
        }
    }

    /**
     * For IBidding, the winPrice entry is added only when the price is positive. A zero price
     * therefore sends an empty map instead of 0, and the notification is still sent.
     */
    public static void biddingWin(KMAd data, IBidding gBiddingAd, Bundle biddingParams) {
        HashMap<String, Object> bidPriceMap = new HashMap<>();
        int gdtWinPrice = 0;
        if (biddingParams != null) {
            gdtWinPrice = getPriceFromParam(biddingParams);
        }
        if (gdtWinPrice <= 0 && data != null) {
            gdtWinPrice = data.getPrice();
        }
        if (gBiddingAd != null) {
            // The check runs after the fallback, so the entry is left out only when both the
            // Bundle price and getPrice() are 0 or less, or data is null.
            if (gdtWinPrice > 0) {
                bidPriceMap.put("winPrice", gdtWinPrice);
            }
            gBiddingAd.sendWinNotification(bidPriceMap);
        }
    }

    /**
     * The loss notification also carries the winning price under winPrice, again left out when it
     * is not positive. It includes no loss reason.
     */
    public static void biddingLoss(KMAd data, IBidding gBiddingAd, Bundle biddingParams) {
        HashMap<String, Object> bidPriceMap = new HashMap<>();
        int gdtWinPrice = 0;
        if (biddingParams != null) {
            gdtWinPrice = getPriceFromParam(biddingParams);
        }
        if (gdtWinPrice <= 0 && data != null) {
            gdtWinPrice = data.getPrice();
        }
        if (gBiddingAd != null) {
            if (gdtWinPrice > 0) {
                bidPriceMap.put("winPrice", gdtWinPrice);
            }
            gBiddingAd.sendLossNotification(bidPriceMap);
        }
    }

    /**
     * Same setBidEcpm report as the other Kuaishou win overloads, here on a KsDrawAd.
     */
    public static void biddingWin(KMAd data, KsDrawAd ksDrawAd, Bundle biddingParams) {
        int winPrice = 0;
        if (biddingParams != null) {
            winPrice = getPriceFromParam(biddingParams);
        }
        if (winPrice <= 0 && data != null) {
            winPrice = data.getPrice();
        }
        if (ksDrawAd != null) {
            ksDrawAd.setBidEcpm(winPrice);
        }
    }

    /**
     * Same Integer-ecpm biddingSuccess report, here on a RewardVideoAd. Unlike its loss
     * counterpart, it sends no reason.
     */
    public static void biddingWin(KMAd data, RewardVideoAd rewardVideoAd, Bundle biddingParams) {
        int winPrice = 0;
        if (biddingParams != null) {
            winPrice = BiddingHelp.getPriceFromParam(biddingParams);
        }
        if (winPrice <= 0 && data != null) {
            winPrice = data.getPrice();
        }
        if (rewardVideoAd != null) {
            LinkedHashMap<String, Object> extras = new LinkedHashMap<>();
            extras.put("ecpm", winPrice);
            rewardVideoAd.biddingSuccess(extras, new BiddingListener() {
                @Override
                public void onBiddingResult(boolean success, String message, HashMap<String, Object> resultMap) {
                }
            });
        }
    }


}
