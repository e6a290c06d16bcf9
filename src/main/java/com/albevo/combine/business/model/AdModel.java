/*
 * Describes one requestable ad as Gson reads it from a floor's ad_list: the network and slot, its
 * pricing, its place in the group and floor, and display options such as shake and the close
 * button. Only the description and ext getters guard against null. The other string fields may be
 * null when the JSON omits them.
 */
package com.albevo.combine.business.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * One ad slot of a floor in a server ad group: which network (adSource) and which of its slots
 * (adId) to request, with the price and the timing the strategies use.
 */
public class AdModel {
    @SerializedName("ad_id")
    private String adId;
    @SerializedName("ad_source")
    private String adSource;
    @SerializedName("ad_type")
    private String adType;
    @SerializedName("price")
    private float price;
    /**
     * Defaults to 1f when the key is absent, while every other number here defaults to 0.
     */
    @SerializedName("price_coefficient")
    private float priceCoefficient = 1f;
    @SerializedName("min_price")
    private float minPrice;
    @SerializedName("index")
    private int index;
    @SerializedName("floor_id")
    private int floorId;
    @SerializedName("group_id")
    private int groupId;
    @SerializedName("group_hash")
    private String groupHash;
    @SerializedName("group_type")
    private String groupType;
    @SerializedName("bid_hash")
    private String bidHash;
    @SerializedName("launch_ad_timeout")
    private int launchAdTimeout;
    /**
     * Starts as "" but is still checked for null in its getter, because an explicit JSON null
     * overwrites the initial value.
     */
    @SerializedName("source_desc")
    private String sourceDesc = "";
    @SerializedName("enable_close_button")
    private boolean enableCloseButton;
    @SerializedName("loading_style")
    private String loadingStyle;
    @SerializedName("shake_type")
    private String shakeType;
    @SerializedName("shake_sensitivity")
    private int shakeSensitivity;
    @SerializedName("trigger_shake_type")
    private int triggerShakeType;
    @SerializedName("inner_trigger_shake_type")
    private int innerTriggerShakeType;
    /**
     * Holds arbitrary extra values. Because the value type is Object, Gson stores numbers in this
     * map as Double.
     */
    @SerializedName("ext")
    private Map<String, Object> ext = new HashMap<>();

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    /** The server's description of the source, such as "gdt S2S" for server-to-server bidding. */
    public String getSourceDesc() {
        // Turns null into "" so callers can compare or concatenate the description without
        // checking it first.
        return sourceDesc == null ? "" : sourceDesc;
    }

    /** Whether the splash shows the app's own skip button over the network's view. */
    public boolean isEnableCloseButton() {
        return enableCloseButton;
    }

    /** How the launch ad is brought in, as the server names it. */
    public String getLoadingStyle() {
        return loadingStyle;
    }

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getPriceCoefficient() {
        return priceCoefficient;
    }

    public void setPriceCoefficient(float priceCoefficient) {
        this.priceCoefficient = priceCoefficient;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getFloorId() {
        return floorId;
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupHash() {
        return groupHash;
    }

    public void setGroupHash(String groupHash) {
        this.groupHash = groupHash;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getBidHash() {
        return bidHash;
    }

    public int getLaunchAdTimeout() {
        return launchAdTimeout;
    }

    /** "close", "ui" or "ui_logic": how a shake acts on the ad. */
    public String getShakeType() {
        return shakeType;
    }

    public int getShakeSensitivity() {
        return shakeSensitivity;
    }

    public int getTriggerShakeType() {
        return triggerShakeType;
    }

    public int getInnerTriggerShakeType() {
        return innerTriggerShakeType;
    }

    public Map<String, Object> getExt() {
        // When the map is missing, each call returns a new empty HashMap, so anything put into it
        // is lost. When a map was parsed, the same instance comes back every time, so changes to
        // it persist.
        return ext == null ? new HashMap<>() : ext;
    }
}
