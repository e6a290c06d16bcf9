package com.albevo.combine.analysis;

import com.albevo.combine.CombineAdSdk;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.Map;

/** Reads bid data that the CSJ (ocean engine) ad objects carry in their media extras. */
public final class KyPluginHelper {
    private static final KyPluginHelper INSTANCE = new KyPluginHelper();

    private KyPluginHelper() {
    }

    public static KyPluginHelper getInstance() {
        return INSTANCE;
    }

    /** The version reported with the ads read through this helper. */
    public String getVersion() {
        return CombineAdSdk.getVersion();
    }

    /**
     * The eCPM of a CSJ ad (its media extra "price"), for the given ad type; -1 when the ad has
     * none.
     */
    public float getTtEcpm(Object ttAd, String adType) {
        Map<String, Object> extras = null;
        if (ttAd instanceof TTNativeAd) {
            extras = ((TTNativeAd) ttAd).getMediaExtraInfo();
        } else if (ttAd instanceof TTNativeExpressAd) {
            extras = ((TTNativeExpressAd) ttAd).getMediaExtraInfo();
        } else if (ttAd instanceof TTFullScreenVideoAd) {
            extras = ((TTFullScreenVideoAd) ttAd).getMediaExtraInfo();
        } else if (ttAd instanceof TTRewardVideoAd) {
            extras = ((TTRewardVideoAd) ttAd).getMediaExtraInfo();
        } else if (ttAd instanceof CSJSplashAd) {
            extras = ((CSJSplashAd) ttAd).getMediaExtraInfo();
        }
        Object price = extras == null ? null : extras.get("price");
        if (price == null) {
            return -1;
        }
        try {
            return Float.parseFloat(price.toString());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
