/*
 * Holds one condition deserialized by fastjson: a registration-day range, a min and max pair, and
 * a daily read time. Each is an int that defaults to 0 when its key is absent. Unlike the tactic
 * classes here it does not extend Tactic, so it carries no id or ad slot fields; ShakeTac holds a
 * list of these.
 */
package com.brirarix.ad.core.base.strategy;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 定投条件
 */
public class ReadTimeCon {

    @JSONField(name = "registerMinDays")
    private int registerMinDays;
    @JSONField(name = "registerMaxDays")
    private int registerMaxDays;
    @JSONField(name = "min")
    private int min;
    @JSONField(name = "max")
    private int max;
    /**
     * The JSON key is dailyReadtime with a lowercase t, while the field and accessors use
     * dailyReadTime.
     */
    @JSONField(name = "dailyReadtime")
    private int dailyReadTime;

    public int getDailyReadTime() {
        return dailyReadTime;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public int getRegisterMaxDays() {
        return registerMaxDays;
    }

    public int getRegisterMinDays() {
        return registerMinDays;
    }

    public void setDailyReadTime(int dailyReadTime) {
        this.dailyReadTime = dailyReadTime;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setRegisterMaxDays(int registerMaxDays) {
        this.registerMaxDays = registerMaxDays;
    }

    public void setRegisterMinDays(int registerMinDays) {
        this.registerMinDays = registerMinDays;
    }

    @Override
    public String toString() {
        // Log lines start with the label ReadTimeConfig, not the class name.
        return "ReadTimeConfig{" +
                "registerMinDays=" + registerMinDays +
                ", registerMaxDays=" + registerMaxDays +
                ", min=" + min +
                ", max=" + max +
                ", dailyReadTime=" + dailyReadTime +
                "}";
    }
}
