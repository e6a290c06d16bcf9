/*
 * Swaps an ad tag id by reading scene and daily read time. Each scene key (banner, pages, interAd,
 * reward, freeAd) holds Items that map a raw ad tag, within a minute window, to a replacement.
 * getAdTagId picks the list for a position name, turns KMAdConfig's daily read time into whole
 * minutes, and returns the ad of the first Item that matches. In every other case it returns the
 * tag unchanged.
 */
package com.brirarix.ad.core.base.strategy;

import android.text.TextUtils;

import util.AdUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.brirarix.ad.core.base.AdStrategy;
import com.brirarix.ad.core.base.AdStrategyManger;
import com.brirarix.ad.sdk.KMAdConfig;

import java.util.List;

/**
 * 广告场景配置
 */
public class NativeSwitch extends Tactic{

    /**
     * Chosen by getAdTagId for position "READERROOT".
     */
    @JSONField(name = "banner")
    private List<Item> banner;
    /**
     * Chosen for position "PAGES".
     */
    @JSONField(name = "pages")
    private List<Item> pages;
    /**
     * Chosen for position "PAGES_INTERAD".
     */
    @JSONField(name = "interAd")
    private List<Item> interAd;
    /**
     * Chosen for position "PAGES_REWARD".
     */
    @JSONField(name = "reward")
    private List<Item> reward;
    /**
     * Chosen for position "VIDEOTEXT".
     */
    @JSONField(name = "freeAd")
    private List<Item> freeAd;

    public List<Item> getBanner() {
        return banner;
    }

    public List<Item> getFreeAd() {
        return freeAd;
    }

    public List<Item> getInterAd() {
        return interAd;
    }

    public List<Item> getPages() {
        return pages;
    }

    public List<Item> getReward() {
        return reward;
    }

    public void setBanner(List<Item> banner) {
        this.banner = banner;
    }

    public void setFreeAd(List<Item> freeAd) {
        this.freeAd = freeAd;
    }

    public void setInterAd(List<Item> interAd) {
        this.interAd = interAd;
    }

    public void setPages(List<Item> pages) {
        this.pages = pages;
    }

    public void setReward(List<Item> reward) {
        this.reward = reward;
    }

    @Override
    public String toString() {
        return "NativeSwitch{" +
                "banner=" + banner +
                ", pages=" + pages +
                ", interAd=" + interAd +
                ", reward=" + reward +
                ", freeAd=" + freeAd +
                '}';
    }

    /**
     * One substitution rule: when the tag equals rawAd and the minutes fall in [min, max), ad
     * replaces it.
     */
    public static class Item{
        @JSONField(name = "min")
        private int min;
        @JSONField(name = "max")
        private int max;
        @JSONField(name = "ad")
        private String ad;
        @JSONField(name = "rawAd")
        private String rawAd;

        public String getAd() {
            return ad;
        }

        public int getMax() {
            return max;
        }

        public int getMin() {
            return min;
        }

        public String getRawAd() {
            return rawAd;
        }

        /**
         * The window is half-open: with min 0 and max 30, 29 matches and 30 does not. A rule whose
         * max is not above its min never matches.
         */
        public boolean isMatch(int realTimeMin , String rawAd){
            return TextUtils.equals(rawAd, this.getRawAd())
                    && realTimeMin >= this.getMin()
                    && realTimeMin < this.getMax();
        }

        public void setAd(String ad) {
            this.ad = ad;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public void setRawAd(String rawAd) {
            this.rawAd = rawAd;
        }

        @Override
        public String toString() {
            return "Item{" +
                    "min=" + min +
                    ", max=" + max +
                    ", ad='" + ad + '\'' +
                    ", rawAd='" + rawAd + '\'' +
                    '}';
        }
    }

    /**
     * Returns adtagid unchanged when pos or adtagid is empty, no strategy or switch is loaded, pos
     * names no known list, the list is empty, or no Item matches.
     */
    public static String getAdTagId(String pos, String adtagid){
        if(TextUtils.isEmpty(pos)){
            return adtagid;
        }
        if(TextUtils.isEmpty(adtagid)){
            return adtagid;
        }
        AdStrategyManger ins = AdStrategyManger.getInstance();
        AdStrategy strategy = ins.getAdStrategy();
        if(strategy == null){
            return adtagid;
        }
        NativeSwitch nativeSwitch = strategy.getNativeSwitch();
        if(nativeSwitch == null){
            return adtagid;
        }
        // KMAdConfig.getDailyReadTime is divided as milliseconds and truncated to whole minutes;
        // 125000 gives 2.
        int realTimeMin = (int)(KMAdConfig.getDailyReadTime() / 60 / 1000);

        List<Item> items = null;
        // pos is non-empty here, since the empty check above ran first, so the String switch
        // cannot be given null.
        switch (pos) {
            case "READERROOT":
                items = nativeSwitch.getBanner();
                break;
            case "PAGES_REWARD":
                items = nativeSwitch.getReward();
                break;
            case "PAGES_INTERAD":
                items = nativeSwitch.getInterAd();
                break;
            case "VIDEOTEXT":
                items = nativeSwitch.getFreeAd();
                break;
            case "PAGES":
                items = nativeSwitch.getPages();
                break;
            default:
                break;
        }
        // Items are tried in list order and the first match wins, so overlapping windows resolve
        // by position in the list.
        Item result = null;
        if(!AdUtils.isEmpty(items)){
            for (int i = 0; i<items.size(); i++){
                Item item = items.get(i);
                if(item.isMatch(realTimeMin, adtagid)){
                    result = item;
                    break;
                }
            }
        }
        if(result != null){
            return result.getAd();
        }
        return adtagid;
    }

}
