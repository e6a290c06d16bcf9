/*
 * Interstitial-ad tactic: a count, a trigger interval in minutes and a list of read-time
 * conditions. The helpers convert minutes to milliseconds, and only the first read-time entry is
 * consulted.
 */
package com.brirarix.ad.core.base.strategy;

import util.AdUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 插屏广告
 */
public class InterAd extends Tactic {

    @JSONField(name = "count")
    private int count;
    @JSONField(name = "triggerInterval")
    private int triggerInterval;//分钟

    @JSONField(name = "readtime")
    private List<ReadTimeCon> readTimeCon;

    public int getCount() {
        return count;
    }

    public List<ReadTimeCon> getReadTimeCon() {
        return readTimeCon;
    }

    /**
     * 开始阅读时长（读书时长）
     */
    public Integer getStartReadTimeMillis() {
        ReadTimeCon readTimeCon = null;
        if (!AdUtils.isEmpty(this.readTimeCon)) {
            readTimeCon = this.readTimeCon.get(0);
        }
        return readTimeCon != null ? readTimeCon.getDailyReadTime() * 60 * 1000 : null;
    }

    public int getTriggerInterval() {
        return triggerInterval;
    }

    /**
     * Minutes to milliseconds, for example 3 gives 180000.
     */
    public int getTriggerIntervalMillis() {
        return triggerInterval * 60 * 1000;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setReadTimeCon(List<ReadTimeCon> readTimeCon) {
        this.readTimeCon = readTimeCon;
    }

    public void setTriggerInterval(int triggerInterval) {
        this.triggerInterval = triggerInterval;
    }

    /**
     * Prints count and readTimeCon; triggerInterval is not included.
     */
    @Override
    public String toString() {
        return "InterAd{" +
                "count=" + count +
                ", readTimeCon=" + AdUtils.listToString(readTimeCon) +
                '}';
    }

}
