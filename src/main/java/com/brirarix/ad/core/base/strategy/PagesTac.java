/*
 * Holds a tactic's interval, slide-click flag and click rate as fastjson fills them from the
 * lowercase keys interval, slideclick and clickrate, plus the id and ad slot fields from Tactic; a
 * missing key leaves 0 or false.
 */
package com.brirarix.ad.core.base.strategy;

import com.alibaba.fastjson.annotation.JSONField;

//前贴
public class PagesTac extends Tactic {
    @JSONField(name = "interval")
    private int interval;
    @JSONField(name = "slideclick")
    private boolean slideClick;
    /**
     * The click rate is stored as an int exactly as sent; no range is enforced here.
     */
    @JSONField(name = "clickrate")
    private int clickRate;


    public int getClickRate() {
        return clickRate;
    }

    public int getInterval() {
        return interval;
    }

    public boolean isSlideClick() {
        return slideClick;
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

    @Override
    public String toString() {
        return "PagesTac{" +
                "interval=" + interval +
                ", slideClick=" + slideClick +
                ", clickRate=" + clickRate +
                '}';
    }
}
