package com.albevo.combine.business.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One floor of a waterfall, bidding or fill list: its ads are requested together, with the
 * floor's own timeout (0 means the group's timeout).
 */
public class AdFloorModel {
    @SerializedName("floor_id")
    private int floorId;
    @SerializedName("single_timeout")
    private long singleTimeout;
    @SerializedName("ad_list")
    private List<AdModel> adList = new ArrayList<>();

    public int getFloorId() {
        return floorId;
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }

    public long getSingleTimeout() {
        return singleTimeout;
    }

    public void setSingleTimeout(long singleTimeout) {
        this.singleTimeout = singleTimeout;
    }

    public List<AdModel> getAdList() {
        return adList;
    }

    public void setAdList(List<AdModel> adList) {
        this.adList = adList;
    }
}
