/*
 * fastjson-bound pair of ints, num and reward, with plain accessors.
 */
package com.brirarix.ad.core.base.strategy;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 额外奖励
 */
public class ExtraReward {

    @JSONField(name = "num")
    private int num;
    @JSONField(name = "reward")
    private int reward;

    public int getNum() {
        return num;
    }

    public int getReward() {
        return reward;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }
}
