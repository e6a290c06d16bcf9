/*
 * Carries one page-level ad tactic that fastjson fills from JSON, each field bound to the key
 * named in its @JSONField, with id and ad slot fields inherited from Tactic. Three nested holders
 * keep per-kind settings. InterADItem and RewardItem expose raw interval and read-time values plus
 * getters that scale them by 1000, while PageItem keeps only a success count and an interval. The
 * outer object groups them with a free-page count, an hour count and an ordered string list. No
 * field is validated: a missing key leaves an int at 0 and an object or list at null, so callers
 * must null-check the nested getters.
 */
package com.brirarix.ad.core.base.strategy;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 广告-特权页（新）
 */
public class PageV2 extends Tactic {

    /**
     * Fixed tokens whose values spell out their own names, so a string comparison against them is
     * exact and case-sensitive.
     */
    public static final String REQ_ORDER_INTER = "REQ_ORDER_INTER";
    public static final String REQ_ORDER_REWARD = "REQ_ORDER_REWARD";

    //插屏广告
    public static class InterADItem {
        /**
         * Filled from the nested interADItem JSON object; readTime and triggerInterval are stored
         * raw and converted only by the MS getters below.
         */
        @JSONField(name = "readTime")
        private int readTime;
        @JSONField(name = "succCnt")
        private int succCnt;
        @JSONField(name = "triggerInterval")
        private int triggerInterval;
        @JSONField(name = "watchAdCnt")
        private int watchAdCnt;

        public int getReadTime() {
            return readTime;
        }

        /**
         * Scales the raw value by 1000 with int math, so 15 becomes 15000; a raw value above
         * 2147483 overflows to a negative result.
         */
        public int getReadTimeMS() {
            return readTime * 1000;
        }

        public int getSuccCnt() {
            return succCnt;
        }

        public int getTriggerInterval() {
            return triggerInterval;
        }

        /**
         * Uses the same scaling as getReadTimeMS: a raw interval of 60 returns 60000, and 0, the
         * default for a missing key, returns 0.
         */
        public int getTriggerIntervalMS() {
            return triggerInterval * 1000;
        }

        public int getWatchAdCnt() {
            return watchAdCnt;
        }

        public void setReadTime(int readTime) {
            this.readTime = readTime;
        }

        public void setSuccCnt(int succCnt) {
            this.succCnt = succCnt;
        }

        public void setTriggerInterval(int triggerInterval) {
            this.triggerInterval = triggerInterval;
        }

        public void setWatchAdCnt(int watchAdCnt) {
            this.watchAdCnt = watchAdCnt;
        }

        @Override
        public String toString() {
            return "InterADItem{" +
                    "readTime=" + readTime +
                    ", succCnt=" + succCnt +
                    ", triggerInterval=" + triggerInterval +
                    ", watchAdCnt=" + watchAdCnt +
                    '}';
        }
    }

    //前贴
    public static class PageItem {
        /**
         * Filled from the nested pageItem JSON object; unlike the other two holders it has no read
         * time and no millisecond getter.
         */
        @JSONField(name = "succCnt")
        private int succCnt;
        @JSONField(name = "triggerInterval")
        private int triggerInterval;

        public int getSuccCnt() {
            return succCnt;
        }

        public int getTriggerInterval() {
            return triggerInterval;
        }

        public void setSuccCnt(int succCnt) {
            this.succCnt = succCnt;
        }

        public void setTriggerInterval(int triggerInterval) {
            this.triggerInterval = triggerInterval;
        }

        @Override
        public String toString() {
            return "PageItem{" +
                    "succCnt=" + succCnt +
                    ", triggerInterval=" + triggerInterval +
                    '}';
        }
    }

    //激励视频
    public static class RewardItem {
        /**
         * Filled from rewardItem; it shares readTime, triggerInterval and watchAdCnt with
         * InterADItem but adds failCnt and succTime, and succTime has no scaled getter.
         */
        @JSONField(name = "failCnt")
        private int failCnt;
        @JSONField(name = "readTime")
        private int readTime;
        @JSONField(name = "succTime")
        private int succTime;
        @JSONField(name = "triggerInterval")
        private int triggerInterval;
        @JSONField(name = "watchAdCnt")
        private int watchAdCnt;

        public int getFailCnt() {
            return failCnt;
        }

        public int getReadTime() {
            return readTime;
        }

        /**
         * Returns the raw value times 1000, so 20 gives 20000; as in InterADItem, overflow starts
         * above 2147483.
         */
        public int getReadTimeMS() {
            return readTime * 1000;
        }

        public int getSuccTime() {
            return succTime;
        }

        public int getTriggerInterval() {
            return triggerInterval;
        }

        /**
         * Returns the raw interval times 1000; a missing key leaves 0, which returns 0.
         */
        public int getTriggerIntervalMS() {
            return triggerInterval * 1000;
        }

        public int getWatchAdCnt() {
            return watchAdCnt;
        }

        public void setFailCnt(int failCnt) {
            this.failCnt = failCnt;
        }

        public void setReadTime(int readTime) {
            this.readTime = readTime;
        }

        public void setSuccTime(int succTime) {
            this.succTime = succTime;
        }

        public void setTriggerInterval(int triggerInterval) {
            this.triggerInterval = triggerInterval;
        }

        public void setWatchAdCnt(int watchAdCnt) {
            this.watchAdCnt = watchAdCnt;
        }

        @Override
        public String toString() {
            return "RewardItem{" +
                    "failCnt=" + failCnt +
                    ", readTime=" + readTime +
                    ", succTime=" + succTime +
                    ", triggerInterval=" + triggerInterval +
                    ", watchAdCnt=" + watchAdCnt +
                    '}';
        }
    }

    /**
     * Top-level ints stay 0 when their keys are absent from the JSON.
     */
    @JSONField(name = "defaultFreePage")
    private int defaultFreePage;
    @JSONField(name = "freeAdHour")
    private int freeAdHour;
    /**
     * The three nested holders are null unless their JSON objects are present, so the matching
     * getters can return null.
     */
    @JSONField(name = "interADItem")
    private InterADItem interADItem;
    @JSONField(name = "pageItem")
    private PageItem pageItem;
    /**
     * Keeps the order of the JSON array; the field stays null when the key is absent.
     */
    @JSONField(name = "reqOrder")
    private List<String> reqOrder;
    @JSONField(name = "rewardItem")
    private RewardItem rewardItem;

    public int getDefaultFreePage() {
        return defaultFreePage;
    }

    public int getFreeAdHour() {
        return freeAdHour;
    }

    public InterADItem getInterADItem() {
        return interADItem;
    }

    public PageItem getPageItem() {
        return pageItem;
    }

    public List<String> getReqOrder() {
        return reqOrder;
    }

    public RewardItem getRewardItem() {
        return rewardItem;
    }

    public void setDefaultFreePage(int defaultFreePage) {
        this.defaultFreePage = defaultFreePage;
    }

    public void setFreeAdHour(int freeAdHour) {
        this.freeAdHour = freeAdHour;
    }

    public void setInterADItem(InterADItem interADItem) {
        this.interADItem = interADItem;
    }

    public void setPageItem(PageItem pageItem) {
        this.pageItem = pageItem;
    }

    public void setReqOrder(List<String> reqOrder) {
        this.reqOrder = reqOrder;
    }

    public void setRewardItem(RewardItem rewardItem) {
        this.rewardItem = rewardItem;
    }

    @Override
    public String toString() {
        // Prints the nested holders through their own toString; reqOrder does not appear in this
        // output.
        return "PageV2{" +
                "defaultFreePage=" + defaultFreePage +
                ", freeAdHour=" + freeAdHour +
                ", interADItem=" + interADItem +
                ", pageItem=" + pageItem +
                ", rewardItem=" + rewardItem +
                '}';
    }


}
