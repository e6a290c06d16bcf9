/*
 * Holds one ad schedule entry, filled by fastjson from a JSON object whose snake_case keys map to
 * fields through @JSONField names. jsonToBean is the entry point: it parses the text and keeps it
 * raw. Later, toString and toString1 reparse that raw text to build trimmed JSON for logs, each
 * caching its own result. The three helper fields are excluded from JSON in both directions, so
 * they exist only in memory. TakuExtraInfo holds the data of each element of the taku_extra_infos
 * array.
 */
package com.brirarix.ad.core.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import util.AdUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.brirarix.ad.common.base.Const;
import com.brirarix.ad.core.base.strategy.NativeSwitch;

import java.util.List;

/**
 * 广告配置
 */
public class AdConfig {

    @JSONField(name = "id")
    private String id;                      //后台排期广告主键

    @JSONField(name = "adslot_code")
    private String adslot_code;             //广告位编码，服务端约定的广告位code

    @JSONField(name = "adslot_id")
    private String adslot_id;               //adslot_id

    /**
     * Bound to the key ad_tagtype, not ad_tag_type. A key that does not match a mapped name leaves
     * its field at the default (null, 0 or false) instead of failing the parse.
     */
    @JSONField(name = "ad_tagtype")
    private String ad_tag_type;             //广告位类型

    @JSONField(name = "ad_type")
    private String ad_type;                 //广告类型

    @JSONField(name = "shake")
    private boolean shake;                  //摇一摇开关

    @JSONField(name = "adsource_code")
    private String adsource_code;           //广告来源编码，adsource enum code

    @JSONField(name = "adsource_id")
    private String adsource_id;

    @JSONField(name = "ad_appid")
    private String ad_appid;                //广告appid,广告源的adAppId

    @JSONField(name = "ad_tagid")
    private String ad_tagid;                //广告位id

    /**
     * Ints and floats missing from the JSON stay 0, so a missing price reads as a floor of 0.
     */
    @JSONField(name = "price")
    private int price;                      //后台兜底价

    @JSONField(name = "priority")
    private int priority;                   //排期优先级

    @JSONField(name = "bid_type")
    private int bid_type;                   //客户端client用到的竞价类型

    @JSONField(name = "bidding_loss_ratio")
    private float bidding_loss_ratio;       //报价折损比例

    @JSONField(name = "end_time")
    private long end_time;                  //挂靠广告位的结束时间

    @JSONField(name = "start_time")
    private long start_time;                //挂靠广告位的开始时间

    /**
     * Null when the key is absent. Kept in toString1 output but stripped from toString.
     */
    @JSONField(name = "taku_extra_infos")
    private List<TakuExtraInfo> takuExtraInfoList; //taku额外配置

    /**
     * 以下为自己方便开发而写的数据
     */

    //当前对象的string
    @JSONField(serialize = false,deserialize = false)
    private String toStringJson;

    //未处理前的json串
    @JSONField(serialize = false,deserialize = false)
    private String jsonString;

    /**
     * Cache for toString1, kept apart from toStringJson so the two trimmed forms never overwrite
     * each other. Like the other two helper fields, it is skipped by JSON in both directions.
     */
    @JSONField(serialize = false,deserialize = false)
    private String toStringJson1;

    /**
     * Returns null without logging for null or empty text, and null with an error log when
     * fastjson throws. Otherwise it returns the bean with its raw source text attached.
     */
    public static AdConfig jsonToBean(String adConfigString) {
        if (TextUtils.isEmpty(adConfigString)) {
            return null;
        }
        try {
            AdConfig adConfig = JSON.parseObject(adConfigString, AdConfig.class);
            // Keeping the raw text is what lets toString and toString1 render later. A bean from a
            // plain JSON.parseObject call without this step renders toString as an empty string.
            adConfig.setJsonString(adConfigString);
            return adConfig;
        } catch (Exception e) {
            AdUtils.logError("[排期]","jsonToBean失败",e);
        }
        return null;
    }

    public String getAd_appid() {
        return ad_appid;
    }

    public String getAd_tag_type() {
        return ad_tag_type;
    }

    /**
     * Does not return the stored ad_tagid as is. The value goes to NativeSwitch.getAdTagId
     * together with the slot code, and whatever that returns is what callers get.
     */
    public String getAd_tagid() {
        return NativeSwitch.getAdTagId(adslot_code,ad_tagid);
    }

    public String getAd_type() {
        return ad_type;
    }

    public String getAdslot_code() {
        return adslot_code;
    }

    public String getAdslot_id() {
        return adslot_id;
    }

    public String getAdsource_code() {
        return adsource_code;
    }

    public String getAdsource_id() {
        return adsource_id;
    }

    public int getBid_type() {
        return bid_type;
    }

    public float getBidding_loss_ratio() {
        return bidding_loss_ratio;
    }

    public long getEnd_time() {
        return end_time;
    }

    public String getId() {
        return id;
    }

    public String getJsonString() {
        return jsonString;
    }

    public int getPrice() {
        return price;
    }

    public int getPriority() {
        return priority;
    }

    public long getStart_time() {
        return start_time;
    }

    public List<TakuExtraInfo> getTakuExtraInfoList() {
        return takuExtraInfoList;
    }

    /**
     * True only for bid_type 2; FIX (1), MULTIPLE_PRICES (3) and an absent field (0) all return
     * false.
     */
    public boolean isBidding() {
        return bid_type == Const.BID_TYPE.BIDDING;
    }

    public boolean isShake() {
        return shake;
    }

    public void setAd_appid(String ad_appid) {
        this.ad_appid = ad_appid;
    }

    public void setAd_tag_type(String ad_tag_type) {
        this.ad_tag_type = ad_tag_type;
    }

    public void setAd_tagid(String ad_tagid) {
        this.ad_tagid = ad_tagid;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public void setAdslot_code(String adslot_code) {
        this.adslot_code = adslot_code;
    }

    public void setAdslot_id(String adslot_id) {
        this.adslot_id = adslot_id;
    }

    public void setAdsource_code(String adsource_code) {
        this.adsource_code = adsource_code;
    }

    public void setAdsource_id(String adsource_id) {
        this.adsource_id = adsource_id;
    }

    public void setBid_type(int bid_type) {
        this.bid_type = bid_type;
    }

    public void setBidding_loss_ratio(float bidding_loss_ratio) {
        this.bidding_loss_ratio = bidding_loss_ratio;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setTakuExtraInfoList(List<TakuExtraInfo> takuExtraInfoList) {
        this.takuExtraInfoList = takuExtraInfoList;
    }

    @NonNull
    @Override
    public String toString() {
        // The result is cached on first build, so setter calls made afterwards never show up.
        // Without jsonString nothing is built and an empty string is returned.
        if (TextUtils.isEmpty(toStringJson)) {
            if (TextUtils.isEmpty(jsonString)) {
                return "";
            } else {
                // Reparses the raw text rather than serializing the bean. Keys fastjson did not
                // map, such as multiple_prices, therefore stay present unless removed here.
                JSONObject jsonObject = JSON.parseObject(jsonString);
                jsonObject.remove("start_time");
                jsonObject.remove("end_time");
                jsonObject.remove("multiple_prices");
                jsonObject.remove("adslot_id");
                jsonObject.remove("adsource_id");
                // Stripping taku_extra_infos is the only difference from toString1.
                jsonObject.remove("taku_extra_infos");
                toStringJson = jsonObject.toJSONString();
                return toStringJson;
            }
        } else {
            return toStringJson;
        }
    }

    public static class TakuExtraInfo {

        @JSONField(name = "price")
        private int price;//兜底报价

        @JSONField(name = "slot_id")
        private String slotId;

        @JSONField(name = "source")
        private String source;

        /**
         * The key is_bid maps to isBid; the accessors are isBid and setBid.
         */
        @JSONField(name = "is_bid")
        private boolean isBid;

        public int getPrice() {
            return price;
        }

        public String getSlotId() {
            return slotId;
        }

        public String getSource() {
            return source;
        }

        public boolean isBid() {
            return isBid;
        }

        public void setBid(boolean bid) {
            isBid = bid;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setSlotId(String slotId) {
            this.slotId = slotId;
        }

        public void setSource(String source) {
            this.source = source;
        }


    }

    /**
     * Builds the same trimmed JSON as toString but keeps taku_extra_infos, and caches into its own
     * field.
     */
    public String toString1() {
        if (TextUtils.isEmpty(toStringJson1)) {
            if (TextUtils.isEmpty(jsonString)) {
                return toStringJson1;
            } else {
                JSONObject jsonObject = JSON.parseObject(jsonString);
                jsonObject.remove("start_time");
                jsonObject.remove("end_time");
                jsonObject.remove("multiple_prices");
                jsonObject.remove("adslot_id");
                jsonObject.remove("adsource_id");
                toStringJson1 = jsonObject.toJSONString();
                return toStringJson1;
            }
        } else {
            return toStringJson1;
        }
    }
}
