/*
 * A plain mutable holder for an exposure report: every field is set and read through its own
 * setter and getter, with no checks or conversion in between.
 */
package com.albevo.combine.request;

/** What the Combine server is told when one of its ads is shown. */
public class ReportExposureRequest {
    /**
     * No constructor takes values, so every field stays null, 0 or 0f until its setter is called.
     */
    private String appId;
    private int adGroupId;
    private int floorId;
    private String adId;
    private String adType;
    /**
     * Held as a float, so a price such as 0.1 is stored with float rounding.
     */
    private float adPrice;
    private String singleHash;
    /**
     * Extras travel as a single string; this class neither parses nor builds it.
     */
    private String extras;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getAdGroupId() {
        return adGroupId;
    }

    public void setAdGroupId(int adGroupId) {
        this.adGroupId = adGroupId;
    }

    public int getFloorId() {
        return floorId;
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public float getAdPrice() {
        return adPrice;
    }

    public void setAdPrice(float adPrice) {
        this.adPrice = adPrice;
    }

    public String getSingleHash() {
        return singleHash;
    }

    public void setSingleHash(String singleHash) {
        this.singleHash = singleHash;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }
}
