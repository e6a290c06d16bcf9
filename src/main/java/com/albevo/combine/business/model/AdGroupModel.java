/*
 * Holds a parsed ad group reply: one config block and three lists of floors, each list in the
 * order the JSON gives.
 */
package com.albevo.combine.business.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A server ad group: its config and the bidding, waterfall and fill floors.
 */
public class AdGroupModel {
    /**
     * Starts non-null so a reply without this key still yields default config values. An explicit
     * JSON null replaces it with null.
     */
    @SerializedName("config")
    private AdConfigModel config = new AdConfigModel();
    @SerializedName("bidding")
    private List<AdFloorModel> bidding = new ArrayList<>();
    /**
     * The floor lists start empty for the same reason, so looping over a missing list simply does
     * nothing.
     */
    @SerializedName("waterfall")
    private List<AdFloorModel> waterfall = new ArrayList<>();
    @SerializedName("fill")
    private List<AdFloorModel> fill = new ArrayList<>();

    public AdConfigModel getConfig() {
        return config;
    }

    public void setConfig(AdConfigModel config) {
        this.config = config;
    }

    public List<AdFloorModel> getBidding() {
        return bidding;
    }

    public void setBidding(List<AdFloorModel> bidding) {
        this.bidding = bidding;
    }

    public List<AdFloorModel> getWaterfall() {
        return waterfall;
    }

    public void setWaterfall(List<AdFloorModel> waterfall) {
        this.waterfall = waterfall;
    }

    public List<AdFloorModel> getFill() {
        return fill;
    }

    public void setFill(List<AdFloorModel> fill) {
        this.fill = fill;
    }
}
