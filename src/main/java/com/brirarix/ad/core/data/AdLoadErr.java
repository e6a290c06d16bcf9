/*
 * Records one failed ad load as a serializable bean that fastjson can write and read back under
 * fixed field names. The factory create(errCode, errMsg, adConfig) fills the identifying fields
 * from an AdConfig and stamps a first occurrence. create(jsonString) rebuilds a bean from text
 * such as getJsonString produces. getKey builds a string that is equal for failures from the same
 * config with the same error code and message. Members marked serialize = false are kept out of
 * the JSON output, so getKey and getJsonString never appear as properties.
 */
package com.brirarix.ad.core.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import util.AdUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.brirarix.ad.core.base.AdConfig;

import java.io.Serializable;

public class AdLoadErr implements Serializable {

    @JSONField(name = "adConfigId")
    public String adConfigId;

    @JSONField(name = "adTagId")
    public String adTagId;

    @JSONField(name = "adSourceCode")
    public String adSourceCode;

    @JSONField(name = "bidType")
    public String bidType;

    @JSONField(name = "errCode")
    public String errCode;

    @JSONField(name = "errMsg")
    public String errMsg;

    /**
     * Starts at 1 in the config-based factory; the key leaves it out, so beans with different
     * counts can share a key.
     */
    @JSONField(name = "count")
    public int count;

    /**
     * Epoch milliseconds from System.currentTimeMillis; the factory sets startTime and endTime to
     * the same reading, so a new record spans zero time.
     */
    @JSONField(name = "startTime")
    public long startTime;

    @JSONField(name = "endTime")
    public long endTime;

    /**
     * Public no-argument constructor, needed by JSON.parseObject to build the bean before filling
     * its fields.
     */
    public AdLoadErr() {
    }

    @JSONField(serialize = false)
    public static AdLoadErr create(String errCode, String errMsg, AdConfig adConfig) {
        long time = System.currentTimeMillis();
        AdLoadErr bean = new AdLoadErr();
        // With a null config the four config fields stay null, and getKey then contains the text
        // null for each of them.
        if (adConfig != null) {
            bean.adConfigId = adConfig.getId();
            bean.adTagId = adConfig.getAd_tagid();
            bean.adSourceCode = adConfig.getAdsource_code();
            bean.bidType = String.valueOf(adConfig.getBid_type());
        }
        bean.errCode = errCode;
        bean.errMsg = errMsg;
        bean.count = 1;
        bean.startTime = time;
        bean.endTime = time;
        return bean;
    }

    @JSONField(serialize = false)
    public static AdLoadErr create(String jsonString) {
        // Null or empty input yields null instead of a parse attempt, so callers must check the
        // result.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        return JSON.parseObject(jsonString, AdLoadErr.class);
    }

    @JSONField(serialize = false)
    public String getKey() {
        // Plain concatenation with no separator, where null fields become the text null; for
        // example id 7, tag t, source s, bid 1, code -1 and message timeout give 7ts1-1timeout.
        return adConfigId + adTagId + adSourceCode + bidType + errCode + errMsg;
    }

    @JSONField(serialize = false)
    public String getJsonString() {
        return JSON.toJSONString(this);
    }

    public String getAdConfigId() {
        return adConfigId;
    }

    public String getAdTagId() {
        return adTagId;
    }

    public String getAdSourceCode() {
        return adSourceCode;
    }

    public String getBidType() {
        return bidType;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public int getCount() {
        return count;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setAdConfigId(String adConfigId) {
        this.adConfigId = adConfigId;
    }

    public void setAdTagId(String adTagId) {
        this.adTagId = adTagId;
    }

    public void setAdSourceCode(String adSourceCode) {
        this.adSourceCode = adSourceCode;
    }

    public void setBidType(String bidType) {
        this.bidType = bidType;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @JSONField(serialize = false)
    @NonNull
    @Override
    public String toString() {
        return "AdLoadErr{" +
                "adConfigId='" + adConfigId + '\'' +
                ", adTagId='" + adTagId + '\'' +
                ", adSourceCode='" + adSourceCode + '\'' +
                ", bidType='" + bidType + '\'' +
                ", errCode='" + errCode + '\'' +
                ", errMsg='" + errMsg + '\'' +
                ", count=" + count +
                ", startTime=" + startTime + AdUtils.wrapText(AdUtils.formatTime(startTime, "yyyy-MM-dd HH:mm:ss.SSS")) +
                ", endTime=" + endTime + AdUtils.wrapText(AdUtils.formatTime(endTime, "yyyy-MM-dd HH:mm:ss.SSS")) +
                '}';
    }
}
