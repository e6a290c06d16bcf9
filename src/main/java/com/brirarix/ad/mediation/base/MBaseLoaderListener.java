/*
 * The native, reward-video and splash loader listeners extend this class and call these success
 * and failure handlers before forwarding to their own listener. The start time comes in through
 * setLoadTimeMillis and onLoadComplete stamps the finish, so the logged duration only means
 * something when that order holds. Every report reads the slot, book and request id through
 * MLoadParam's static getters, which give an empty string when no param was passed.
 */
package com.brirarix.ad.mediation.base;

import android.os.Handler;
import android.os.Looper;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.core.base.DataTrack;
import com.brirarix.ad.core.base.TrackHelp;

import java.util.List;

import util.AdUtils;

/**
 * The SDK side of one load: it stamps when the load completed, gives the loaded ads the request's
 * slot, book and request id, and reports the result (events ad_suc / ad_fail).
 */
public class MBaseLoaderListener<AD extends KMAd> implements IMLoaderListener<AD> {

    protected String TAG = "MBaseLoaderListener";
    protected final AdConfig adConfig;
    protected final MLoadParam loadParam;
    protected long loadTimeMillis;
    protected long loadCompletedTimeMillis;

    public MBaseLoaderListener(AdConfig adConfig, MLoadParam loadParam) {
        this.adConfig = adConfig;
        this.loadParam = loadParam;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public String getRequestId() {
        return MLoadParam.getRequestId(loadParam);
    }

    public long getLoadCompletedTimeMillis() {
        return loadCompletedTimeMillis;
    }

    @Override
    public void setLoadTimeMillis(long loadTimeMillis) {
        this.loadTimeMillis = loadTimeMillis;
    }

    @Override
    public void onLoadComplete(LOAD_STATUS loadStatus) {
        // Wall-clock stamp kept for getLoadCompletedTimeMillis; a load started at 1000 and
        // completed at 1450 logs a duration of 450 ms.
        loadCompletedTimeMillis = System.currentTimeMillis();
        log("onLoadComplete:" + loadStatus + ",耗时:" + (loadCompletedTimeMillis - loadTimeMillis));
    }

    /** Gives a loaded ad the request's slot and book. */
    public void setCommonData(KMAd ad) {
        if (ad != null) {
            ad.setAdSlotCode(MLoadParam.getAdSlotCode(loadParam));
            ad.setBookId(MLoadParam.getBookId(loadParam));
        }
    }

    @Override
    public void onAdLoadSuccess(List<AD> list) {
        log("onAdLoadSuccess:" + (list == null ? 0 : list.size()));
        // Only the first ad's id and price go into the success event; a null or empty list still
        // reports ad_suc, just without the ad fields.
        report("ad_suc", list != null && !list.isEmpty() ? list.get(0) : null);
    }

    @Override
    public void onAdLoadFail(String code, String message) {
        log("onAdLoadFail:" + code + ":" + message);
        report("ad_fail", null);
    }

    /** Delivers a load result (success or failure) on the main thread. */
    public void handlerResultFail(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // On the main thread the runnable runs at once, inline; from any other thread it is posted
        // and runs later.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            runnable.run();
        } else {
            // The main-thread handler is shared through AdUtils and is created on first use.
            if (AdUtils.mainHandler == null) {
                AdUtils.mainHandler = new Handler(Looper.getMainLooper());
            }
            AdUtils.mainHandler.post(runnable);
        }
    }

    public void log(String log) {
        AdUtils.log(false, "[加载]", TAG, log + ":" + adConfig);
    }

    private void report(String event, KMAd ad) {
        DataTrack dataTrack = new DataTrack(event);
        // A null adConfig gives an empty mid instead of failing the report.
        dataTrack.setMid(adConfig != null ? adConfig.getId() : "")
                .setPid(MLoadParam.getAdSlotCode(loadParam))
                .setBookId(MLoadParam.getBookId(loadParam))
                .setReqId(getRequestId());
        if (ad != null) {
            dataTrack.setAdId(ad.getAdId()).setPrice(String.valueOf(ad.getPrice()));
        }
        TrackHelp.report(dataTrack);
    }
}
