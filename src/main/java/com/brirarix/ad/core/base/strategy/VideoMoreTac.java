/*
 * Carries the same freqcapping, title, desc, reward range and exchange rate fields as
 * VideoLookTac, bound to the same lowercase keys, but replaces the extra-reward list with a
 * consecoccurs count. Fields come from fastjson, default to 0, 0.0 or null when missing, and are
 * returned unchanged; there is no toString override.
 */
package com.brirarix.ad.core.base.strategy;

import com.alibaba.fastjson.annotation.JSONField;

//多次完成阅读时长，获得一次奖励（进度条-奖励时长）
public class VideoMoreTac extends Tactic {
    @JSONField(name = "freqcapping")
    private int freqCapping;
    @JSONField(name = "title")
    private String title;
    @JSONField(name = "desc")
    private String desc;
    @JSONField(name = "maxreward")
    private int maxReward;
    @JSONField(name = "minreward")
    private int minReward;
    /**
     * Stored as a float, so a JSON number such as 0.5 keeps its fraction; an absent key leaves
     * 0.0.
     */
    @JSONField(name = "exchangerate")
    private float exchangeRate;
    /**
     * Uses the same key as VideoHearTac's maxConsecutiveOccurrences, stored here under a different
     * field name.
     */
    @JSONField(name = "consecoccurs")
    private int consecutiveOccurrences;

    public int getConsecutiveOccurrences() {
        return consecutiveOccurrences;
    }

    public String getDesc() {
        return desc;
    }

    public float getExchangeRate() {
        return exchangeRate;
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

    public void setConsecutiveOccurrences(int consecutiveOccurrences) {
        this.consecutiveOccurrences = consecutiveOccurrences;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExchangeRate(float exchangeRate) {
        this.exchangeRate = exchangeRate;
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
