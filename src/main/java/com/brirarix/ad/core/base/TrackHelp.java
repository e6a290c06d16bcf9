/*
 * Builds and sends tracking reports. Each reportX helper collects ids from ad parameters or ad
 * objects, uses empty strings when the source is null, and puts them into a DataTrack. report
 * fills the strategy's track URL template by replacing __NAME__ placeholders, signs the URL, and
 * fires a request; the response is ignored and only failures are logged. Event, Action and Param
 * hold the string constants used for event names, action names and placeholders.
 */
package com.brirarix.ad.core.base;

import app.ad.nativeloader.AdStringUtils;

import android.text.TextUtils;

import util.AdUtils;

import com.brirarix.ad.mediation.base.GetAdParam;
import com.brirarix.ad.mediation.base.KMAd;
import com.brirarix.ad.mediation.base.MLoadParam;
import com.brirarix.ad.mediation.interstitial.MInterstitial;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo;

import java.util.UUID;

import evdador.ResultListener;

/**
 * description：埋点辅助类
 */

public class TrackHelp {
    private static final String TAG = "TrackHelp";

    /**
     * 事件枚举
     */
    public static class Event {
        /**
         * Values of the __EVENT__ placeholder; note that the constant app_get holds "ad_get".
         */
        public final static String app = "app";
        public final static String video = "video";
        public final static String app_get = "ad_get";
        public final static String bid = "bid";
        public final static String ad = "ad";
        public final static String ad_suc = "ad_suc";
        public final static String ad_fail = "ad_fail";
        public final static String show = "show";
        public final static String click = "click";
    }

    /**
     * 广告事件枚举
     */
    public static class Action {
        public final static String txtshow = "txtshow";
        public final static String txtclick = "txtclick";
        public final static String cbok = "cbok";
        public final static String cberr = "cberr";
        public final static String finished = "finished";
        public final static String closed = "closed";

    }

    /**
     * 替换参数枚举
     */
    public static class Param {
        /**
         * Placeholder tokens searched for in the track URL template; each is paired with one
         * DataTrack getter in getRequestTrackUrl.
         */
        public final static String __EVENT__ = "__EVENT__";
        public final static String __AD_ID__ = "__AD_ID__";
        public final static String __MID__ = "__MID__";
        public final static String __PID__ = "__PID__";
        public final static String __BOOK_ID__ = "__BOOK_ID__";
        public final static String __PRICE__ = "__PRICE__";
        public final static String __REQID__ = "__REQID__"; // 请求id
        public final static String __ACTION__ = "__ACTION__";
        public static final String __AD_REQ_ID__ = "__AD_REQ_ID__";
        public static final String __REQ_TIME__ = "__REQ_TIME__";
        public static final String __ADN_ID__ = "__ADN_ID__";
        public static final String __CL_CNT__ = "__CL_CNT__";
    }

    /**
     * 获取广告id
     */
    public static String getAdId() {
        // Each call returns a new random UUID string, so ids never repeat between calls.
        return UUID.randomUUID().toString();
    }

    public static String getRequestId() {
        return UUID.randomUUID().toString();
    }

    /**
     * @param dataTrack 数据封装
     * @return 生成上报 url
     */
    public static String getRequestTrackUrl(DataTrack dataTrack) {
        // The template comes from the strategy; with a null DataTrack it is returned unfilled.
        String url = AdStrategyManger.getInstance().getTrackUrl();
        if (dataTrack == null) {
            return url;
        }

        url = replaceParam(url, TrackHelp.Param.__EVENT__, dataTrack.getEvent());
        url = replaceParam(url, TrackHelp.Param.__AD_ID__, dataTrack.getAdId());
        url = replaceParam(url, TrackHelp.Param.__MID__, dataTrack.getMid());
        url = replaceParam(url, TrackHelp.Param.__PID__, dataTrack.getPid());
        url = replaceParam(url, TrackHelp.Param.__BOOK_ID__, dataTrack.getBookId());
        url = replaceParam(url, TrackHelp.Param.__PRICE__, dataTrack.getPrice());
        url = replaceParam(url, TrackHelp.Param.__REQID__, dataTrack.getReqId());
        url = replaceParam(url, TrackHelp.Param.__ACTION__, dataTrack.getAction());
        url = replaceParam(url, TrackHelp.Param.__AD_REQ_ID__, dataTrack.getAdsReqId());
        url = replaceParam(url, TrackHelp.Param.__REQ_TIME__, dataTrack.getReqTime());
        url = replaceParam(url, TrackHelp.Param.__ADN_ID__, dataTrack.getAdnId());
        url = replaceParam(url, TrackHelp.Param.__CL_CNT__, dataTrack.getClCnt());

        return url;
    }

    private static void log(String log) {
        AdUtils.log(false, "[埋点]", TAG, log);
    }

    private static String replaceParam(String url, String old, String current) {
        // A null or empty value leaves the placeholder text in the URL, e.g. "__PID__" stays
        // literal when pid is empty.
        if (TextUtils.isEmpty(url)
            || TextUtils.isEmpty(old)
            || TextUtils.isEmpty(current)
            || !url.contains(old)) {
            return url;
        }

        // Replaces every occurrence, e.g. "e=__EVENT__" with event "bid" becomes "e=bid"; the
        // value is inserted verbatim.
        return url.replace(old, current);
    }

    /**
     * 上报
     */
    public static void report(DataTrack dataTrack) {

        String baseUrl = TrackHelp.getRequestTrackUrl(dataTrack);
        String signUrl = AdUtils.signUrl(baseUrl);

        // Built once and reused for both the send log and the failure log.
        String logString = DataTrack.getEventAct(dataTrack) + signUrl;

        ResultListener resultListener = new ResultListener() {
            @Override
            public void onResponse(String result) {

            }

            @Override
            public void onFailure() {
                log("返回" + AdUtils.tag("onFailure") + logString);
            }
        };
        log(AdStringUtils.concat("上报:", logString));
        AdUtils.request(signUrl, resultListener);
    }

    //上报广告获取
    public static void reportAdGet(GetAdParam getAdParam) {
        String pid = "";
        String bookId = "";
        if (getAdParam != null) {
            pid = getAdParam.getAdSlotCode();
            bookId = getAdParam.getBookId();
        }

        // Only pid and bookId are filled, so the other placeholders stay as they are.
        DataTrack dataTrack = new DataTrack(TrackHelp.Event.app_get);
        dataTrack.setPid(pid).setBookId(bookId);
        TrackHelp.report(dataTrack);
    }

    //上报 app
    public static void reportApp(String pid, MLoadParam adLoadParam) {
        String bookId = "";
        if (adLoadParam != null) {
            bookId = adLoadParam.getBookId();
        }

        // bookId 书籍id, pid 广告位id, reqId 请求id
        String reqId = "";
        if (adLoadParam != null) {
            reqId = adLoadParam.getRequestId();
        }

        // Delegates with the argument order reqId, pid, bookId.
        reportApp(reqId, pid, bookId);
    }

    //上报竞价
    public static void reportBid(GetAdParam getAdParam, KMAd kmAd) {
        String adId = "";
        if (kmAd != null) {
            adId = kmAd.getAdId();
        }

        String mid = "";
        if (kmAd != null) {
            mid = kmAd.getAdConfigId();
        }

        String pid = "";
        if (getAdParam != null) {
            pid = getAdParam.getAdSlotCode();
        }

        String bookId = "";
        if (getAdParam != null) {
            bookId = getAdParam.getBookId();
        }

        String price = "";
        if (kmAd != null) {
            price = String.valueOf(kmAd.getPrice());
        }

        // A fresh random id is generated here rather than taken from the ad or the load
        // parameters.
        String reqId = getRequestId();
        DataTrack dataTrack = new DataTrack(Event.bid);
        dataTrack.setAdId(adId)
            .setMid(mid)
            .setPid(pid)
            .setBookId(bookId)
            .setPrice(price)
            .setReqId(reqId);
        TrackHelp.report(dataTrack);
    }

    public static void reportInterstitial(String action, MInterstitial mInterstitial) {

        String adId = "";
        if (mInterstitial != null) {
            adId = mInterstitial.getAdId();
        }
        String mid = "";
        if (mInterstitial != null) {
            mid = mInterstitial.getAdConfigId();
        }
        String pid = "";
        if (mInterstitial != null) {
            pid = mInterstitial.getAdSlotCode();
        }
        String bookId = "";
        if (mInterstitial != null) {
            bookId = mInterstitial.getBookId();
        }

        String price = "";
        if (mInterstitial != null) {
            price = String.valueOf(mInterstitial.getPrice());
        }

        String reqId = "";
        if (mInterstitial != null) {
            reqId = mInterstitial.getRequestId();
        }

        // Interstitial reports use the video event, told apart only by the action and the ad's own
        // ids.
        DataTrack dataTrack = new DataTrack(TrackHelp.Event.video);
        dataTrack.setAction(action)
            .setAdId(adId)
            .setMid(mid)
            .setPid(pid)
            .setBookId(bookId)
            .setPrice(price)
            .setReqId(reqId);

        TrackHelp.report(dataTrack);
    }

    //视频事件上报
    public static void reportVideo(String action, MRewardVideo mRewardVideo) {

        String adId = "";
        if (mRewardVideo != null) {
            adId = mRewardVideo.getAdId();
        }
        String mid = "";
        if (mRewardVideo != null) {
            mid = mRewardVideo.getAdConfigId();
        }
        String pid = "";
        if (mRewardVideo != null) {
            pid = mRewardVideo.getAdSlotCode();
        }
        String bookId = "";
        if (mRewardVideo != null) {
            bookId = mRewardVideo.getBookId();
        }

        String price = "";
        if (mRewardVideo != null) {
            price = String.valueOf(mRewardVideo.getPrice());
        }

        String reqId = "";
        if (mRewardVideo != null) {
            reqId = mRewardVideo.getRequestId();
        }

        // All six values fall back to empty strings when the ad is null, which leaves their
        // placeholders unreplaced.
        DataTrack dataTrack = new DataTrack(TrackHelp.Event.video);
        dataTrack.setAction(action)
            .setAdId(adId)
            .setMid(mid)
            .setPid(pid)
            .setBookId(bookId)
            .setPrice(price)
            .setReqId(reqId);

        TrackHelp.report(dataTrack);
    }

    /**
     * 上报类型 app
     */
    public static void reportApp(String reqId, String pid, String bookId) {
        // Only pid, bookId and reqId are set; ad-level placeholders stay unfilled.
        DataTrack dataTrack = new DataTrack(TrackHelp.Event.app);
        dataTrack.setPid(pid)
            .setPid(pid)
            .setBookId(bookId)
            .setReqId(reqId);

        TrackHelp.report(dataTrack);
    }

    /**
     * 视频
     *
     * @param action 事件
     * @param pid 广告位id
     * @param bookId 书籍id
     */
    public static void reportVideo(String action, String pid, String bookId) {
        // Sends the video event with just the action, pid and bookId, without any ad ids or price.
        DataTrack dataTrack = new DataTrack(TrackHelp.Event.video);
        dataTrack.setAction(action).setPid(pid).setBookId(bookId);
        TrackHelp.report(dataTrack);
    }
}
