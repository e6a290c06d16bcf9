/*
 * Records how ads are delivered, either by ad slot or by ad type, as a string parsed from the type
 * key.
 */
package com.brirarix.ad.core.base.strategy;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

public class DeliveryWayTac extends Tactic {
    //广告位投放
    public static final String TYPE_AD_SLOT = "adslot";
    //广告类型投放
    public static final String TYPE_AD_TYPE = "adtype";

    @JSONField(name = "type")
    private String type;

    /**
     * 广告渠道投放方式
     *
     * @return adtype - 广告类型投放
     * adslot - 广告位投放
     */
    public String getType() {
        return type;
    }

    /**
     * 是否是广告类型投放
     */
    public boolean isAdType() {
        // TextUtils.equals is null-safe, so a null or any other value gives false; only the exact
        // "adtype" counts.
        return TextUtils.equals(type, TYPE_AD_TYPE);
    }

    public void setType(String type) {
        this.type = type;
    }
}
