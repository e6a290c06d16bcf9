/*
 * Mis-touch tactic filled by fastjson from the total, adsource and readtime keys. It declares its
 * own nested AdSource and ReadTime types, so its adsource entries are unrelated to
 * AdCacheTac.AdSource and carry an int id, a count, a code and an ecpm range instead of an expiry.
 * Every list may be null when its key is absent, and nothing here interprets the values; the class
 * only stores and prints them.
 */
package com.brirarix.ad.core.base.strategy;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 误触策略
 */
public class MisTouchTac extends Tactic {

    @JSONField(name = "total")
    private int total;
    /**
     * Element type is MisTouchTac.AdSource, not the cache tactic's class of the same simple name.
     */
    @JSONField(name = "adsource")
    private List<AdSource> adSource;
    /**
     * Entries bind interval and dailyreadtime; units are not fixed here.
     */
    @JSONField(name = "readtime")
    private List<ReadTime> readTime;

    public List<AdSource> getAdSource() {
        return adSource;
    }

    public List<ReadTime> getReadTime() {
        return readTime;
    }

    public int getTotal() {
        return total;
    }

    public void setAdSource(List<AdSource> adSource) {
        this.adSource = adSource;
    }

    public void setReadTime(List<ReadTime> readTime) {
        this.readTime = readTime;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Lists are printed through List.toString, which in turn uses the nested toString methods; a
     * null list prints as null.
     */
    @Override
    public String toString() {
        return "MisTouchTac{" +
                "total=" + total +
                ", adSource=" + adSource +
                ", readTime=" + readTime +
                '}';
    }

    /**
     * Static nested, so instances exist without an enclosing MisTouchTac. The id is an int here,
     * unlike the String id in AdCacheTac.AdSource.
     */
    public static class AdSource{
        @JSONField(name = "id")
        private int id;
        @JSONField(name = "count")
        private int count;
        @JSONField(name = "code")
        private String code;
        /**
         * minecpm and maxecpm form a range; nothing in this class checks that the minimum does not
         * exceed the maximum.
         */
        @JSONField(name = "minecpm")
        private int minEcpm;
        @JSONField(name = "maxecpm")
        private int maxEcpm;

        public String getCode() {
            return code;
        }

        public int getCount() {
            return count;
        }

        public int getId() {
            return id;
        }

        public int getMaxEcpm() {
            return maxEcpm;
        }

        public int getMinEcpm() {
            return minEcpm;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMaxEcpm(int maxEcpm) {
            this.maxEcpm = maxEcpm;
        }

        public void setMinEcpm(int minEcpm) {
            this.minEcpm = minEcpm;
        }

        @Override
        public String toString() {
            return "AdSource{" +
                    "id=" + id +
                    ", count=" + count +
                    ", code='" + code + '\'' +
                    ", minEcpm=" + minEcpm +
                    ", maxEcpm=" + maxEcpm +
                    '}';
        }
    }

    /**
     * Static nested pair of ints bound to the lowercase keys interval and dailyreadtime.
     */
    public static class ReadTime{
        @JSONField(name = "interval")
        private int interval;
        @JSONField(name = "dailyreadtime")
        private int dailyReadTime;

        public int getDailyReadTime() {
            return dailyReadTime;
        }

        public int getInterval() {
            return interval;
        }

        public void setDailyReadTime(int dailyReadTime) {
            this.dailyReadTime = dailyReadTime;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        @Override
        public String toString() {
            return "ReadTime{" +
                    "dailyReadTime=" + dailyReadTime +
                    ", interval=" + interval +
                    '}';
        }
    }

}
