/*
 * Holds one day's click and exposure record for a single ad: price, slot, source, tag id, counts
 * and last exposure and click times. getClickExposeData takes these values from a KMAd and stamps
 * the current date. The counts stay at 0 for callers to fill through the setters.
 */
package com.brirarix.ad.core.base;

import util.AdUtils;

import com.brirarix.ad.mediation.base.KMAd;

/**
 * 广告点击曝光数据
 */
public class ClickExposeData {
    /**
     * Day string in "yyyy-MM-dd" form, taken from the device clock when the record is created.
     */
    private String recordDate;//记录日期

    private int price;//价格
    /**
     * Exposure and click counts; the factory does not set them.
     */
    private int exCount;
    private int clCount;


    private String slotCode;// 广告位
    private String adSource;// 广告源
    private String adTagId;

    /**
     * Public, yet also reachable through getters and setters; values are whatever KMAd reports.
     */
    public long exLastTimestamp;//最后一次曝光时间戳
    public long clLastTimestamp;//最后一次点击时间戳

    /**
     * Returns null for a null ad; otherwise it reads the ad's values once, so later changes on the
     * ad do not update this record.
     */
    public static ClickExposeData getClickExposeData(KMAd ad) {
        if (ad == null) return null;
        ClickExposeData clickExposeData = new ClickExposeData();
        // Uses the current time, so records made just before and just after midnight get different
        // dates.
        clickExposeData.setRecordDate(AdUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"));
        clickExposeData.setPrice(ad.getPrice());
        clickExposeData.setSlotCode(ad.getAdSlotCode());
        clickExposeData.setAdSource(ad.getAdSource());
        clickExposeData.setAdTagId(ad.getAdTagId());
        clickExposeData.setExLastTimestamp(ad.getExLastTimestamp());
        clickExposeData.setClLastTimestamp(ad.getClLastTimestamp());

        return clickExposeData;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getAdTagId() {
        return adTagId;
    }

    public int getClCount() {
        return clCount;
    }

    public long getClLastTimestamp() {
        return clLastTimestamp;
    }

    public int getExCount() {
        return exCount;
    }

    public long getExLastTimestamp() {
        return exLastTimestamp;
    }

    public int getPrice() {
        return price;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public String getSlotCode() {
        return slotCode;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public void setAdTagId(String adTagId) {
        this.adTagId = adTagId;
    }

    public void setClCount(int clCount) {
        this.clCount = clCount;
    }

    public void setClLastTimestamp(long clLastTimestamp) {
        this.clLastTimestamp = clLastTimestamp;
    }

    public void setExCount(int exCount) {
        this.exCount = exCount;
    }

    public void setExLastTimestamp(long exLastTimestamp) {
        this.exLastTimestamp = exLastTimestamp;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public void setSlotCode(String slotCode) {
        this.slotCode = slotCode;
    }

    @Override
    public String toString() {
        // Both timestamps are printed as formatted date-times with milliseconds through
        // AdUtils.formatTime, not as raw numbers.
        return "ClickExposeData{" +
                "recordDate='" + recordDate + '\'' +
                ", price=" + price +
                ", exCount=" + exCount +
                ", clCount=" + clCount +
                ", slotCode='" + slotCode + '\'' +
                ", adSource='" + adSource + '\'' +
                ", adTagId='" + adTagId + '\'' +
                ", exLastTimestamp='" + AdUtils.formatTime(exLastTimestamp, "yyyy-MM-dd HH:mm:ss.SSS") + '\'' +
                ", clLastTimestamp='" + AdUtils.formatTime(clLastTimestamp, "yyyy-MM-dd HH:mm:ss.SSS") + '\'' +
                '}';
    }
}
