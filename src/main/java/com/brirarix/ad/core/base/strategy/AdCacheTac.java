/*
 * Holds the ad-cache part of a loaded strategy, filled by fastjson from the count, adsource and
 * cacheCount keys, and answers cache questions from it. The static helpers fetch the current
 * AdCacheTac from AdStrategyManger on every call and fall back to constants when none is loaded.
 * getCacheSize combines the total count with a pool's maxCount, getCacheReqCount reads a pool's
 * reqCount, and getExpiredTimeMillis maps an ad source code to a lifetime. Pool lookups scan
 * cacheCount and source lookups scan adSources, in list order, with the first match winning.
 */
package com.brirarix.ad.core.base.strategy;

import android.text.TextUtils;

import util.AdUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.brirarix.ad.core.base.AdStrategyManger;

import java.util.List;

/**
 * 广告缓存策略
 */
public class AdCacheTac extends Tactic{

    /**
     * Returned by the pool lookups when no strategy is loaded or no cacheCount entry has the
     * requested pool code.
     */
    public static final int CACHE_COUNT_UNKNOWN = -1;
    /**
     * 10 * 60 * 1000 = 600000 ms, ten minutes; used when no strategy is loaded or no ad source
     * code matches.
     */
    public static final int DEF_EXPIRED_TIME_MILLIS = 10 * 60 * 1000;
    /**
     * Pool size returned by getCacheSize when no strategy is loaded, or when count is not positive
     * and no pool maxCount is positive.
     */
    public static final int DEF_SIZE = 40;

    /**
     * Looks up maxCount for a pool in the current strategy's cacheCount list. The first non-null
     * entry whose pool code equals poolCode wins, and a null poolCode matches only a null pool
     * code. Returns CACHE_COUNT_UNKNOWN when no strategy is loaded, the list is empty, or nothing
     * matches.
     */
    public static int getCacheMaxCount(String poolCode){
        final AdStrategyManger ins = AdStrategyManger.getInstance();
        final AdCacheTac adCacheTac = ins.getAdCacheTac();
        if(adCacheTac == null){
            return CACHE_COUNT_UNKNOWN;
        }
        final List<CacheCount> cacheCounts = adCacheTac.getCacheCount();
        if( !AdUtils.isEmpty(cacheCounts) ){
            final int size = cacheCounts.size();
            for(int i = 0; i < size; i++){
                final CacheCount count = cacheCounts.get(i);
                if(count != null && TextUtils.equals(poolCode, count.getPoolCode())){
                    return count.getMaxCount();
                }
            }
        }
        return CACHE_COUNT_UNKNOWN;
    }

    /**
     * Total pool size from the strategy; getCacheSize treats zero or negative as unset.
     */
    @JSONField(name = "count")
    private int count;
    /**
     * The JSON key is "adsource" while the field is plural; any rename must keep the annotation
     * value.
     */
    @JSONField(name = "adsource")
    private List<AdSource> adSources;
    @JSONField(name = "cacheCount")
    private List<CacheCount>  cacheCount;

    /**
     * Returns the lifetime of the first non-null source whose code equals code, converted from
     * seconds, and DEF_EXPIRED_TIME_MILLIS otherwise. A matched source with expiredtime 0 yields
     * 0, not the default, because the default applies only when nothing matches.
     */
    public int getExpiredTimeMillisByAdSourceCode(String code){
        if(!AdUtils.isEmpty(adSources)) {
            final int size = adSources.size();
            for (int i = 0; i < size; i++) {
                final AdSource adSource = adSources.get(i);
                if(adSource != null && TextUtils.equals(code, adSource.getCode())){
                    return adSource.getExpiredTimeMillis();
                }
            }
        }
        return DEF_EXPIRED_TIME_MILLIS;
    }

    /**
     * Behaves like the instance lookup, but with no loaded strategy it returns
     * DEF_EXPIRED_TIME_MILLIS (ten minutes) directly.
     */
    public static int getExpiredTimeMillis(String code){
        final AdStrategyManger ins = AdStrategyManger.getInstance();
        final AdCacheTac adCacheTac = ins.getAdCacheTac();
        if(adCacheTac == null){
            return DEF_EXPIRED_TIME_MILLIS;
        }
        return adCacheTac.getExpiredTimeMillisByAdSourceCode(code);
    }

    public List<AdSource> getAdSources() {
        return adSources;
    }

    public List<CacheCount> getCacheCount() {
        return cacheCount;
    }

    public int getCount() {
        return count;
    }

    public void setAdSources(List<AdSource> adSource) {
        this.adSources = adSource;
    }

    public void setCacheCount(List<CacheCount> cacheCount) {
        this.cacheCount = cacheCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * One per-pool entry of the cacheCount list, keyed by poolCode and read by getCacheMaxCount
     * and getCacheReqCount.
     */
    public static class CacheCount{

        public int getMaxCount() {
            return maxCount;
        }

        public String getPoolCode() {
            return poolCode;
        }

        public int getReqCount() {
            return reqCount;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        public void setPoolCode(String poolCode) {
            this.poolCode = poolCode;
        }

        public void setReqCount(int reqCount) {
            this.reqCount = reqCount;
        }

        @JSONField(name = "poolCode")
        private String poolCode;
        @JSONField(name = "maxCount")
        private int maxCount;
        @JSONField(name = "reqCount")
        private int reqCount;

        @Override
        public String toString() {
            return "CacheCount{" +
                    "poolCode='" + poolCode + '\'' +
                    ", maxCount=" + maxCount +
                    ", reqCount=" + reqCount +
                    '}';
        }
    }

    /**
     * Declared as an inner, non-static class, so each instance is tied to an enclosing AdCacheTac
     * instance.
     */
    public class AdSource{
        @JSONField(name = "id")
        private String id;
        @JSONField(name = "code")
        private String code;
        //单位秒
        @JSONField(name = "expiredtime")
        private int expiredTime;

        public String getCode() {
            return code;
        }

        public int getExpiredTime() {
            return expiredTime;
        }

        /**
         * Seconds to milliseconds in int arithmetic, for example 30 gives 30000; expiredTime must
         * stay at or below 2147483 seconds for the product to fit.
         */
        public int getExpiredTimeMillis(){
            return expiredTime * 1000;
        }

        public String getId() {
            return id;
        }


        public void setCode(String code) {
            this.code = code;
        }

        public void setExpiredTime(int expiredTime) {
            this.expiredTime = expiredTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return "AdSource{" +
                    "id='" + id + '\'' +
                    ", code=" + code +
                    ", expiredTime=" + expiredTime +
                    '}';
        }
    }

    /**
     * Example: count 20 and maxCount 50 give 50; count 0 and maxCount -1 give 40. With count 0 and
     * maxCount 10, size first becomes 40, but the max step uses counts rather than size, so the
     * result is 10.
     */
    public static int getCacheSize(String poolCode){
        final AdStrategyManger ins = AdStrategyManger.getInstance();
        final AdCacheTac adCacheTac = ins.getAdCacheTac();
        //如果策略是空示用默认值
        if(adCacheTac == null){
            return DEF_SIZE;
        }
        //从返回策略中的广告缓存池总数获取数量
        final int counts = adCacheTac.getCount();
        //从各业务位返回的强缓存里获取数量
        final int maxCount = getCacheMaxCount(poolCode);
        //以上2个数量取一个合适的
        int size = counts;
        if(size <= 0){
            size = DEF_SIZE;
        }
        if(maxCount > 0){
            size = Math.max(counts, maxCount);
        }
        return size;
    }

    /**
     * Same first-match scan as getCacheMaxCount, but it returns reqCount; -1 means no strategy, an
     * empty list or no matching pool.
     */
    public static int getCacheReqCount(String poolCode) {
        final AdStrategyManger ins = AdStrategyManger.getInstance();
        final AdCacheTac adCacheTac = ins.getAdCacheTac();
        if(adCacheTac == null){
            return CACHE_COUNT_UNKNOWN;
        }
        final List<CacheCount> cacheCounts = adCacheTac.getCacheCount();
        if( !AdUtils.isEmpty(cacheCounts) ){
            final int size = cacheCounts.size();
            for(int i = 0; i < size; i++){
                final CacheCount count = cacheCounts.get(i);
                if(count != null && TextUtils.equals(poolCode, count.getPoolCode())){
                    return count.getReqCount();
                }
            }
        }
        return CACHE_COUNT_UNKNOWN;
    }

    /**
     * Prints count and adSources only; cacheCount is left out.
     */
    @Override
    public String toString() {
        return "AdCacheTac{" +
                "count=" + count +
                ", adSource=" + AdUtils.listToString(adSources) +
                '}';
    }
}
