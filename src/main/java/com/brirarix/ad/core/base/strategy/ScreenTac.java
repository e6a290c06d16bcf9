/*
 * Holds a tactic's interval, slide-click flag, click rate, ad timeout and trigger interval, each
 * bound by fastjson to the key in its annotation, with id and ad slot fields from Tactic. Only
 * getTriggerIntervalMillis derives a value; everything else is returned as stored, defaulting to 0
 * or false.
 */
package com.brirarix.ad.core.base.strategy;

import com.alibaba.fastjson.annotation.JSONField;

//开屏
public class ScreenTac extends Tactic {
    @JSONField(name = "interval")
    private int interval;//开屏间隔时间
    @JSONField(name = "slideclick")
    private boolean slideClick;//是否支持滑动点击
    @JSONField(name = "clickrate")
    private int clickRate;//点击触发率
    @JSONField(name = "ad_timeout")
    private int adTimeout;//开屏超时间(秒)
    @JSONField(name = "triggerInterval")
    private int triggerInterval;//触发间隔(秒)

    public int getAdTimeout() {
        return adTimeout;
    }

    public int getClickRate() {
        return clickRate;
    }

    public int getInterval() {
        return interval;
    }

    public int getTriggerInterval() {
        return triggerInterval;
    }

    /**
     * Converts seconds to milliseconds with int math, so 30 becomes 30000; values above 2147483
     * overflow.
     */
    public int getTriggerIntervalMillis() {
        return triggerInterval * 1000;
    }

    public boolean isSlideClick() {
        return slideClick;
    }

    public void setAdTimeout(int adTimeout) {
        this.adTimeout = adTimeout;
    }

    public void setClickRate(int clickRate) {
        this.clickRate = clickRate;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setSlideClick(boolean slideClick) {
        this.slideClick = slideClick;
    }

    public void setTriggerInterval(int triggerInterval) {
        this.triggerInterval = triggerInterval;
    }

    @Override
    public String toString() {
        // Appends the seconds unit after adTimeout and triggerInterval so that log lines show the
        // units.
        return "ScreenTac{" +
                "interval=" + interval +
                ", slideClick=" + slideClick +
                ", clickRate=" + clickRate +
                ", adTimeout=" + adTimeout +
                "秒, triggerInterval=" + triggerInterval +
                "秒}";
    }
}
