/*
 * Keeps, in one lazily created instance, a static map from ad source code to the set of ad type
 * strings accepted for that source, filled once by the constructor. Lookups are exact,
 * case-sensitive string matches, so most sources list both lowercase and uppercase spellings,
 * while TAKU lists only uppercase. isSupportAdSourceAndType answers whether a source and type pair
 * is accepted, either from an AdConfig or from raw strings. The two setUnSupport methods shrink
 * the map at runtime, and since the map is never rebuilt, those removals last for the rest of the
 * process.
 */
package com.brirarix.ad.core.base;

import android.text.TextUtils;

import util.AdUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 支持的广告类型
 */
public class AdSourceAndTypeMgr {
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile AdSourceAndTypeMgr instance;
    /**
     * Static and shared by every caller; only the constructor adds to it and only the setUnSupport
     * methods remove from it.
     */
    private final static Map<String, Set<String>> supportAdSourceAndType = new HashMap<>();


    /**
     * 单例模式
     */
    public static AdSourceAndTypeMgr getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops a thread
        // that waited on the lock from constructing a second instance and re-running init.
        if (instance == null) {
            synchronized (AdSourceAndTypeMgr.class) {
                if (instance == null) {
                    instance = new AdSourceAndTypeMgr();
                }
            }
        }
        return instance;
    }


    /**
     * 构造函数
     */
    private AdSourceAndTypeMgr() {
        init();
    }

    /**
     * 初始化各广告来源支持的广告类型（小写和大写两种写法）
     */
    private void init() {
        /**
         * 穿山甲
         */
        Set<String> csj = new HashSet<>();
        // Each set holds exact strings: "screen" and "SCREEN" are separate entries, and a mixed
        // spelling such as "Screen" matches neither.
        csj.add("screen");
        csj.add("rewardvideo");
        csj.add("native");
        csj.add("SCREEN");
        csj.add("REWARDVIDEO");
        csj.add("NATIVE");
        csj.add("NATIVE_BANNER");
        csj.add("NATIVE_DRAW");
        csj.add("INTERSTITIAL");
        supportAdSourceAndType.put("CSJ", csj);

        /**
         * 广点通
         */
        Set<String> gdt = new HashSet<>();
        gdt.add("screen");
        gdt.add("rewardvideo");
        gdt.add("native");
        gdt.add("SCREEN");
        gdt.add("REWARDVIDEO");
        gdt.add("NATIVE");
        gdt.add("INTERSTITIAL");
        supportAdSourceAndType.put("GDT", gdt);


        /**
         * 快手
         */
        Set<String> ks = new HashSet<>();
        ks.add("screen");
        ks.add("rewardvideo");
        ks.add("native");
        ks.add("SCREEN");
        ks.add("REWARDVIDEO");
        ks.add("NATIVE");
        ks.add("DRAW");
        ks.add("INTERSTITIAL");
        ks.add("FULL_SCREEN_VIDEO");
        supportAdSourceAndType.put("KS", ks);

        /**
         * 百度
         */
        Set<String> baidu = new HashSet<>();
        baidu.add("screen");
        baidu.add("rewardvideo");
        baidu.add("native");
        baidu.add("SCREEN");
        baidu.add("REWARDVIDEO");
        baidu.add("NATIVE");
        baidu.add("INTERSTITIAL");
        baidu.add("FULL_SCREEN_VIDEO");
        baidu.add("FEED_PORTRAIT_VIDEO");
        supportAdSourceAndType.put("BD", baidu);


        Set<String> hl = new HashSet<>();
        hl.add("screen");
        hl.add("rewardvideo");
        hl.add("native");
        hl.add("SCREEN");
        hl.add("REWARDVIDEO");
        hl.add("NATIVE");
        hl.add("INTERSTITIAL");
        supportAdSourceAndType.put("HL", hl);

        Set<String> fl = new HashSet<>();
        fl.add("screen");
        fl.add("rewardvideo");
        fl.add("native");
        fl.add("SCREEN");
        fl.add("REWARDVIDEO");
        fl.add("NATIVE");
        supportAdSourceAndType.put("FL", fl);


        Set<String> ky = new HashSet<>();
        ky.add("screen");
        ky.add("rewardvideo");
        ky.add("native");
        ky.add("SCREEN");
        ky.add("REWARDVIDEO");
        ky.add("NATIVE");
        supportAdSourceAndType.put("KY", ky);
        /**
         * taku，只支持大写
         */
        Set<String> taku = new HashSet<>();
        // With no lowercase entries, asking TAKU about "screen" returns false while "SCREEN"
        // returns true.
        taku.add("SCREEN");
        taku.add("REWARDVIDEO");
        taku.add("NATIVE");
        taku.add("INTERSTITIAL");
        supportAdSourceAndType.put("TAKU", taku);
    }


    /**
     * 通过类型判断是否已经支持的类型
     */
    public boolean isSupportAdSource(String adSource) {
        // Source codes are matched case-sensitively, so "csj" is not found although "CSJ" is.
        return supportAdSourceAndType.containsKey(adSource);
    }


    /**
     * 通过类型判断是否已经支持的类型，ad_tag_type为空时用ad_type
     */
    public boolean isSupportAdSourceAndType(AdConfig adConfig) {
        if(adConfig == null){
            return false;
        }
        String adSource = adConfig.getAdsource_code();
        // The tag type wins when it has text; e.g. tag "" with type "NATIVE" and source "KS"
        // checks "NATIVE" and returns true.
        String adType = adConfig.getAd_tag_type();
        if (TextUtils.isEmpty(adType)) {
            adType = adConfig.getAd_type();
        }
        return isSupportAdSourceAndType(adSource, adType);
    }


    /**
     * 通过类型判断是否已经支持的类型
     */
    public boolean isSupportAdSourceAndType(String adSource, String adType) {
        Set<String> adTypes = supportAdSourceAndType.get(adSource);
        // Only a set that passes the emptiness check is consulted; an unknown source or an emptied
        // set gives false.
        if (!AdUtils.isEmpty(adTypes)) {
            return adTypes.contains(adType);
        }
        return false;
    }


    /**
     * 设置不支持的广告来源，添加不支持的时候用这个
     */
    public void setUnSupportAdSource(String adSource) {
        if (TextUtils.isEmpty(adSource)) {
            return;
        }
        // Drops the whole type set, so both isSupport checks return false for this source
        // afterwards and nothing restores it.
        supportAdSourceAndType.remove(adSource);
    }


    /**
     * 设置不支持的广告类型，添加不支持的时候用这个
     */
    public void setUnSupportAdType(String adSource, String adTag) {
        if (TextUtils.isEmpty(adSource)) {
            return;
        }

        if (TextUtils.isEmpty(adTag)) {
            return;
        }

        Set<String> adTypes = supportAdSourceAndType.get(adSource);
        if (!AdUtils.isEmpty(adTypes)) {
            // Removes only the exact spelling given: removing "screen" from "GDT" leaves "SCREEN"
            // accepted, so both spellings must be removed to block the type.
            adTypes.remove(adTag);
        }
    }

}
