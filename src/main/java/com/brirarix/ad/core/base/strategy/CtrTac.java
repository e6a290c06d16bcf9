/*
 * Click-rate tactic filled by fastjson: a total plus three condition lists. AdSourceCon describes
 * both the adsource list and the nonPageSources list, so the two share one shape, and ReadTimeCon
 * describes the readtime list. Only accessors and a toString are present, and every list may be
 * null when its key is absent.
 */
package com.brirarix.ad.core.base.strategy;

import util.AdUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CtrTac extends Tactic{

    @JSONField(name = "total")
    private int total;
    /**
     * The JSON key "adsource" fills adSourceCon; nonPageSources holds a second list of the same
     * type under its own key.
     */
    @JSONField(name = "adsource")
    private List<AdSourceCon> adSourceCon;
    @JSONField(name = "nonPageSources")
    private List<AdSourceCon> nonPageSources;
    /**
     * Filled from the readtime key; null when the key is absent.
     */
    @JSONField(name = "readtime")
    private List<ReadTimeCon> readTimeCon;

    public List<AdSourceCon> getAdSourceCon() {
        return adSourceCon;
    }

    public List<AdSourceCon> getNonPageSources() {
        return nonPageSources;
    }

    public List<ReadTimeCon> getReadTimeCon() {
        return readTimeCon;
    }

    public int getTotal() {
        return total;
    }

    public void setAdSourceCon(List<AdSourceCon> adSource) {
        this.adSourceCon = adSource;
    }

    public void setNonPageSources(List<AdSourceCon> nonPageSources) {
        this.nonPageSources = nonPageSources;
    }

    public void setReadTimeCon(List<ReadTimeCon> readTime) {
        this.readTimeCon = readTime;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "CtrTac{" +
                "total=" + total +
                ", adSourceCon=" + AdUtils.listToString(adSourceCon) +
                ", nonPageSources=" + AdUtils.listToString(nonPageSources) +
                ", readTimeCon=" + AdUtils.listToString(readTimeCon) +
                '}';
    }

}
