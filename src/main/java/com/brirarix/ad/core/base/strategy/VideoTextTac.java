/*
 * Holds a freqcapping value, title and description strings, and two ints bound to the keys item
 * and amount, alongside the id and ad slot fields from Tactic. Unlike the other video tactics it
 * has no reward range or exchange rate, and it defines no toString.
 */
package com.brirarix.ad.core.base.strategy;

import com.alibaba.fastjson.annotation.JSONField;

//漫画视频策略
public class VideoTextTac extends Tactic {

    @JSONField(name = "freqcapping")
    private int freqCapping;
    @JSONField(name = "title")
    private String title;
    @JSONField(name = "desc")
    private String desc;
    /**
     * Both item and amount are plain ints that default to 0 when absent.
     */
    @JSONField(name = "item")
    private int item;
    @JSONField(name = "amount")
    private int amount;

    public int getAmount() {
        return amount;
    }

    public String getDesc() {
        return desc;
    }

    public int getFreqCapping() {
        return freqCapping;
    }

    public int getItem() {
        return item;
    }

    public String getTitle() {
        return title;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFreqCapping(int freqCapping) {
        this.freqCapping = freqCapping;
    }

    public void setItem(int item) {
        this.item = item;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
