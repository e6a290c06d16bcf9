package com.albevo.combine.request;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON body of a Ky ad's download and install reports (download, install start, deep link,
 * download complete, install complete): the ad they concern, as the exposure and click reports name it.
 */
public class KyAdReportRequest {
    @SerializedName("app_id")
    private final String appId;
    @SerializedName("ad_id")
    private final String adId;
    @SerializedName("bid_hash")
    private final String bidHash;

    public KyAdReportRequest(String appId, String adId, String bidHash) {
        this.appId = appId;
        this.adId = adId;
        this.bidHash = bidHash;
    }
}
