/*
 * Plain fastjson-bound condition record for ad sources: lists of ids and codes with an ecpm range,
 * a ctr value and a trigger interval. It has no logic beyond accessors and a toString that formats
 * both lists through AdUtils.listToString. CtrTac uses it for both its adsource and nonPageSources
 * lists.
 */
package com.brirarix.ad.core.base.strategy;

import util.AdUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AdSourceCon {

    @JSONField(name = "ids")
    private List<Integer> ids;
    /**
     * The JSON key is the plural "codes" while the field and accessors use code; a rename must
     * keep the annotation value.
     */
    @JSONField(name = "codes")
    private List<String> code;
    /**
     * Lower bound of the ecpm range; paired with maxEcpm under the lowercase keys minecpm and
     * maxecpm.
     */
    @JSONField(name = "minecpm")
    private int minEcpm;
    @JSONField(name = "maxecpm")
    private int maxEcpm;
    @JSONField(name = "ctr")
    private int ctr;
    @JSONField(name = "triggerInterval")
    private int triggerInterval;

    public List<String> getCode() {
        return code;
    }

    public int getCtr() {
        return ctr;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public int getMaxEcpm() {
        return maxEcpm;
    }

    public int getMinEcpm() {
        return minEcpm;
    }

    public int getTriggerInterval() {
        return triggerInterval;
    }

    public void setCode(List<String> code) {
        this.code = code;
    }

    public void setCtr(int ctr) {
        this.ctr = ctr;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public void setMaxEcpm(int maxEcpm) {
        this.maxEcpm = maxEcpm;
    }

    public void setMinEcpm(int minEcpm) {
        this.minEcpm = minEcpm;
    }

    public void setTriggerInterval(int triggerInterval) {
        this.triggerInterval = triggerInterval;
    }

    @Override
    public String toString() {
        return "AdSourceCon{" +
                "ids=" + AdUtils.listToString(ids) +
                ", code=" + AdUtils.listToString(code) +
                ", minEcpm=" + minEcpm +
                ", maxEcpm=" + maxEcpm +
                ", ctr=" + ctr +
                ", triggerInterval=" + triggerInterval +
                '}';
    }
}
