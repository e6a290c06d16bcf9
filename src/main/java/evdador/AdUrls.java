/*
 * Builds the ad service endpoint URLs by appending fixed paths to a base host taken from
 * KMAdConfig, or a built-in default host.
 */
package evdador;

import android.text.TextUtils;

import com.brirarix.ad.sdk.KMAdConfig;

public abstract class AdUrls {

    /**
     * These constants are computed once at class initialization, so a base URL configured later
     * reaches only direct getBaseUrl calls.
     */
    public final static String CONFIG_URL = getBaseUrl() + "/ads/mediation/v1/adconf";
    public final static String APP_ID_CONFIG_URL = getBaseUrl() + "/ads/mediation/v1/appidconf";
    public final static String STRATEGY_URL = getBaseUrl() + "/ads/mediation/v1/adstrategy";
    public final static String CTR_URL = getBaseUrl() + "/ads/ctr";
    public final static String TRACK_URL = getBaseUrl() + "/ads/mediation/v1/track?event=__EVENT__&mid=__MID__&pid=__PID__&bid=__BOOK_ID__&icc=__PRICE__&state=__STATE__&action=__ACTION__&reqid=__REQID__&adid=__AD_ID__&adreqid=__AD_REQ_ID__&adnid=__ADN_ID__&clcnt=__CL_CNT__";

    // The configured host (KMAdConfig.setBase_url, e.g. the stand-in server) is used when set;
    // otherwise the host that release builds use.
    public static String getBaseUrl() {
        String baseUrl = KMAdConfig.getBase_url();
        if (!TextUtils.isEmpty(baseUrl)) {
            // One trailing slash is removed so the appended paths don't double it: "h/" becomes
            // "h", but "h//" becomes "h/".
            return baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        }
        return "http://ads.adservice.example";
    }

}
