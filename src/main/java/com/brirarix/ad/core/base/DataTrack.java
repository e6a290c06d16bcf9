/*
 * Mutable value holder for one tracking report. Fluent setters return this so calls can be
 * chained. getEventAct builds a short log label, and eventJSONObject serializes all twelve fields.
 * TrackHelp reads the getters to fill the placeholders of the track URL template.
 */
package com.brirarix.ad.core.base;

import app.ad.nativeloader.AdStringUtils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import util.AdUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：数据上报
 */
public class DataTrack {
    private String event;
    private String adId;
    private String mid;
    private String pid;
    private String bookId;
    private String price;
    private String reqId;
    private String action;
    private String adsReqId;//请求id
    private String reqTime;//广告请求页面的时间
    private String adnId;//广告的ADn_id
    /**
     * Sent as a string and placed into the __CL_CNT__ placeholder by TrackHelp.
     */
    private String clCnt;//广告的点击次数

    public String getClCnt() {
        return clCnt;
    }


    public DataTrack setClCnt(String clCnt) {
        this.clCnt = clCnt;
        return this;
    }

    /**
     * Sets only the event; every other field stays null until a setter is called.
     */
    public DataTrack(String event) {
        this.event = event;
    }

    public DataTrack() {
    }

    /**
     * The label always starts with the event; ",act:" and ",reqId:" are appended only when those
     * fields are non-empty. Example: event "show", empty action and reqId "r1" give
     * "event:show,reqId:r1", which is passed to AdUtils.tag. A null argument returns the untagged
     * "event:null".
     */
    public static String getEventAct(DataTrack dataTrack) {
        if (dataTrack != null) {
            String log = "event:" + dataTrack.getEvent();

            if (!TextUtils.isEmpty(dataTrack.getAction())) {
                log = AdStringUtils.newBuilder(log, ",act:").append(dataTrack.getAction()).toString();
            }

            if (!TextUtils.isEmpty(dataTrack.getReqId())) {
                log = AdStringUtils.newBuilder(log, ",reqId:").append(dataTrack.getReqId()).toString();
            }

            return AdUtils.tag(log);
        }

        return "event:null";
    }

    /**
     * JSONObject.put with a null value removes or omits that key, so unset fields do not appear.
     * The adsReqId field is written under the key "adReqId".
     */
    public JSONObject eventJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event", event);
            jsonObject.put("adId", adId);
            jsonObject.put("mid", mid);
            jsonObject.put("pid", pid);
            jsonObject.put("bookId", bookId);
            jsonObject.put("price", price);
            jsonObject.put("reqId", reqId);
            jsonObject.put("action", action);
            jsonObject.put("adReqId", adsReqId);
            jsonObject.put("reqTime", reqTime);
            jsonObject.put("adnId", adnId);
            jsonObject.put("clCnt", clCnt);
        } catch (JSONException e) {
            // On an error the object is still returned, holding the fields put before the failure.
            AdUtils.logError("", "eventJSONObject", e);
        }
        return jsonObject;
    }

    public String getEvent() {
        return event;
    }

    public String getReqTime() {
        return reqTime;
    }

    public String getAdnId() {
        return adnId;
    }

    public DataTrack setEvent(String event) {
        this.event = event;
        return this;
    }

    public DataTrack setAdnId(String adnId) {
        this.adnId = adnId;
        return this;
    }

    public DataTrack setReqTime(String reqTime) {
        this.reqTime = reqTime;
        return this;
    }

    public String getAdId() {
        return adId;
    }

    public DataTrack setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public String getMid() {
        return mid;
    }

    public DataTrack setMid(String mid) {
        this.mid = mid;
        return this;
    }

    public String getPid() {
        return pid;
    }

    public DataTrack setPid(String pid) {
        this.pid = pid;
        return this;
    }

    public DataTrack setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    public DataTrack setPrice(String price) {
        this.price = price;
        return this;
    }

    public DataTrack setReqId(String reqId) {
        this.reqId = reqId;
        return this;
    }

    public String getAction() {
        return action;
    }

    /**
     * 曝光点击等
     */
    public DataTrack setAction(String action) {
        this.action = action;
        return this;
    }

    public DataTrack setAdsReqId(String adsReqId) {
        this.adsReqId = adsReqId;
        return this;
    }

    public String getBookId() {
        return bookId;
    }

    public String getPrice() {
        return price;
    }

    public String getReqId() {
        return reqId;
    }

    /**
     * May be null when setAdsReqId was never called.
     */
    @Nullable
    public String getAdsReqId() {
        return adsReqId;
    }
}
