/*
 * Holds a tactic with a start chapter, an interval and a list of Rule entries, filled by fastjson
 * from lowercase keys. Each Rule carries a display time and a minimum and maximum ecpm as ints.
 * How rules are matched or ordered is left to callers; the list keeps the JSON array order and is
 * null when the rules key is missing.
 */
package com.brirarix.ad.core.base.strategy;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

//阅读页
public class ReaderRootTac extends Tactic {
    public static class Rule {
        /**
         * Fields bind to the lowercase keys displaytime, minecpm and maxecpm; no check keeps
         * minEcpm at or below maxEcpm.
         */
        @JSONField(name = "displaytime")
        private int displayTime;
        @JSONField(name = "minecpm")
        private int minEcpm;
        @JSONField(name = "maxecpm")
        private int maxEcpm;


        public int getDisplayTime() {
            return displayTime;
        }

        public int getMaxEcpm() {
            return maxEcpm;
        }

        public int getMinEcpm() {
            return minEcpm;
        }

        public void setDisplayTime(int displayTime) {
            this.displayTime = displayTime;
        }

        public void setMaxEcpm(int maxEcpm) {
            this.maxEcpm = maxEcpm;
        }

        public void setMinEcpm(int minEcpm) {
            this.minEcpm = minEcpm;
        }

        @Override
        public String toString() {
            return "Rule{" +
                    "displayTime=" + displayTime +
                    ", minEcpm=" + minEcpm +
                    ", maxEcpm=" + maxEcpm +
                    '}';
        }
    }

    @JSONField(name = "startchapter")
    private int startChapter;
    @JSONField(name = "interval")
    private int interval;
    /**
     * Entries appear in JSON array order; an empty array gives an empty list rather than null.
     */
    @JSONField(name = "rules")
    private List<Rule> rules;

    public int getInterval() {
        return interval;
    }

    public List<Rule> getRules() {
        return rules;
    }

    public int getStartChapter() {
        return startChapter;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setRules(List<Rule> rules) {
        this.rules = rules;
    }

    public void setStartChapter(int startChapter) {
        this.startChapter = startChapter;
    }

    @Override
    public String toString() {
        return "ReaderRootTac{" +
                "startChapter=" + startChapter +
                ", interval=" + interval +
                ", rules=" + rules +
                '}';
    }
}
