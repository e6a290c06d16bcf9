/*
 * Holds a tactic's freqcapping value, title and description text, a reward range, a float exchange
 * rate and a list of ExtraReward entries. All are filled by fastjson from lowercase keys,
 * alongside id and ad slot fields from Tactic. It defines no toString, so logging an instance
 * prints Object's default class-and-hash form.
 */
package com.brirarix.ad.core.base.strategy;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

//看激励视频
public class VideoLookTac extends Tactic {
    @JSONField(name = "freqcapping")
    private int freqCapping;
    @JSONField(name = "title")
    private String title;
    @JSONField(name = "desc")
    private String desc;
    /**
     * minReward and maxReward are independent ints; nothing here keeps min at or below max.
     */
    @JSONField(name = "maxreward")
    private int maxReward;
    @JSONField(name = "minreward")
    private int minReward;
    @JSONField(name = "exchangerate")
    private float exchangeRate;
    /**
     * Keeps the JSON array order; the field is null when the extrareward key is absent.
     */
    @JSONField(name = "extrareward")
    private List<ExtraReward> extraReward;

    public String getDesc() {
        return desc;
    }

    public float getExchangeRate() {
        return exchangeRate;
    }

    public List<ExtraReward> getExtraReward() {
        return extraReward;
    }

    public int getFreqCapping() {
        return freqCapping;
    }

    public int getMaxReward() {
        return maxReward;
    }

    public int getMinReward() {
        return minReward;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExchangeRate(float exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setExtraReward(List<ExtraReward> extraReward) {
        this.extraReward = extraReward;
    }

    public void setFreqCapping(int freqCapping) {
        this.freqCapping = freqCapping;
    }

    public void setMaxReward(int maxReward) {
        this.maxReward = maxReward;
    }

    public void setMinReward(int minReward) {
        this.minReward = minReward;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
