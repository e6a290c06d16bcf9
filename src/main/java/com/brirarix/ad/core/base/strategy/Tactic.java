/*
 * Base fields that fastjson fills from id, adslot_id and adslot_code for every class here that
 * extends it.
 */
package com.brirarix.ad.core.base.strategy;

import com.alibaba.fastjson.annotation.JSONField;

public class Tactic {
    @JSONField(name = "id")
    public int id;
    @JSONField(name = "adslot_id")
    public String adSlotId;
    @JSONField(name = "adslot_code")
    public String adSlotCode;
}
