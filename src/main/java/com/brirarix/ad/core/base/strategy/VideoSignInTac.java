/*
 * Holds a freqcapping value, a min and max reward and a float exchange rate under the same keys
 * VideoLookTac uses, without title, description or extra rewards. Fastjson fills them, and missing
 * keys leave 0 or 0.0.
 */
package com.brirarix.ad.core.base.strategy;

import com.alibaba.fastjson.annotation.JSONField;

//签到视频策略（签到）
public class VideoSignInTac extends Tactic {
    @JSONField(name = "freqcapping")
    private int freqCapping;
    @JSONField(name = "maxreward")
    private int maxReward;
    @JSONField(name = "minreward")
    private int minReward;
    /**
     * Kept as a float, unlike the int reward bounds beside it.
     */
    @JSONField(name = "exchangerate")
    private float exchangeRate;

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
}
