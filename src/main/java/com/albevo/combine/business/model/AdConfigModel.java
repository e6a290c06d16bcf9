/*
 * Holds the config block of an ad group reply as Gson reads it from JSON. Every field has a
 * getter, and only some have setters for changing them after parsing. A field the JSON omits keeps
 * its Java default: false, 0 or null, except requestType and firstType, which keep their initial
 * values.
 */
package com.albevo.combine.business.model;

import com.google.gson.annotations.SerializedName;

/**
 * The config of a server ad group: its type and id, the request interval, the request type
 * ("wf", "hb", "mixed"), which side wins first ("price", "wf", "hb", "speed") and the timeouts.
 */
public class AdConfigModel {
    @SerializedName("id")
    private int id;
    @SerializedName("group_id")
    private int groupId;
    @SerializedName("group_type")
    private String groupType;
    @SerializedName("ad_group_hash")
    private String adGroupHash;
    @SerializedName("ab_id")
    private String abId;
    @SerializedName("interval")
    private int interval;
    @SerializedName("filter_type")
    private int filterType;
    @SerializedName("collection_enable")
    private boolean collectionEnable;
    /**
     * The class has a no-argument constructor, so Gson keeps this "wf" when the key is missing. An
     * explicit JSON null still overwrites it with null.
     */
    @SerializedName("request_type")
    private String requestType = "wf";
    /**
     * Defaults to "price" by the same rule as requestType.
     */
    @SerializedName("first_type")
    private String firstType = "price";
    /**
     * Kept as a string, unlike the numeric timeouts below, and nothing here parses it.
     */
    @SerializedName("single_timeout_start")
    private String singleTimeoutStart;
    /**
     * Each of the four timeouts is 0 when the key is absent. Nothing here converts their unit, so
     * they hold exactly what the server sends.
     */
    @SerializedName("waterfall_timeout")
    private long waterfallTimeout;
    @SerializedName("waterfall_single_timeout")
    private long waterfallSingleTimeout;
    @SerializedName("bidding_timeout")
    private long biddingTimeout;
    @SerializedName("fill_timeout")
    private long fillTimeout;
    @SerializedName("preloading_reusable")
    private boolean preloadingReusable;
    @SerializedName("fix_bid_bug")
    private boolean fixBidBug;
    @SerializedName("template_interstitial_close_clicked")
    private boolean templateInterstitialCloseClicked;
    @SerializedName("request_reuse_stock")
    private int requestReuseStock;

    public int getId() {
        return id;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getAdGroupHash() {
        return adGroupHash;
    }

    public String getAbId() {
        return abId;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getFilterType() {
        return filterType;
    }

    public boolean isCollectionEnable() {
        return collectionEnable;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getFirstType() {
        return firstType;
    }

    public void setFirstType(String firstType) {
        this.firstType = firstType;
    }

    public String getSingleTimeoutStart() {
        return singleTimeoutStart;
    }

    public long getWaterfallTimeout() {
        return waterfallTimeout;
    }

    public void setWaterfallTimeout(long waterfallTimeout) {
        this.waterfallTimeout = waterfallTimeout;
    }

    public long getWaterfallSingleTimeout() {
        return waterfallSingleTimeout;
    }

    public void setWaterfallSingleTimeout(long waterfallSingleTimeout) {
        this.waterfallSingleTimeout = waterfallSingleTimeout;
    }

    public long getBiddingTimeout() {
        return biddingTimeout;
    }

    public void setBiddingTimeout(long biddingTimeout) {
        this.biddingTimeout = biddingTimeout;
    }

    public long getFillTimeout() {
        return fillTimeout;
    }

    public void setFillTimeout(long fillTimeout) {
        this.fillTimeout = fillTimeout;
    }

    public boolean isPreloadingReusable() {
        return preloadingReusable;
    }

    public boolean isFixBidBug() {
        return fixBidBug;
    }

    public boolean isTemplateInterstitialCloseClicked() {
        return templateInterstitialCloseClicked;
    }

    public int getRequestReuseStock() {
        return requestReuseStock;
    }
}
