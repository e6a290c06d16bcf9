/*
 * Turns one native ad load result into listener callbacks: failure kinds first, then the data is
 * normalised into a list. Each item is wrapped into an MNativeAd chosen by kind, and the list goes
 * to onAdLoadSuccess.
 */
package com.xiaomi.push;

import com.albevo.combine.core.base.rdfeed.wrapper.RdFeedWrapper;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.brirarix.ad.mediation.base.LOAD_STATUS;
import com.brirarix.ad.mediation.nat.MNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.hailiang.advlib.core.IMultiAdObject;
import com.kwad.sdk.api.KsNativeAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import ad.hl.HlNativeAd;
import ad.nativead.BaiduNativeAd;
import app.ad.csj.CsjNativeAd;
import app.ad.nativeloader.KuaishouNativeAd;
import app.ad.nativeloader.MultiNativeLoadListener;
import app.nativead.KyNativeAd;
import gdtnative.GdtNativeAd;

/**
 * A native load result posted to the main thread: kind tells what data holds. Kinds 1 (Kuaishou),
 * 2 (KY wrapper), 3 (Baidu), 5, 6, 7 (CSJ draw, feed, native), 8 (GDT) and 10 (Hailiang) become
 * the matching MNativeAds; 9 (GDT error) and 11 (Hailiang message) are failures.
 */
public final class LoadResultRunnable implements Runnable {

    public final MultiNativeLoadListener listener;
    public final Object data;
    public final int kind;

    public LoadResultRunnable(MultiNativeLoadListener listener, Object data, int kind) {
        this.listener = listener;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        // AdError kind: without an error object, the fixed fallback text is used as both code and
        // message.
        if (kind == 9) {
            AdError error = (AdError) data;
            fail(error != null ? String.valueOf(error.getErrorCode()) : "无广告", error != null ? error.getErrorMsg() : "无广告");
            return;
        }
        if (kind == 11) {
            // The same text serves as code and message; a null data gives "null".
            fail(String.valueOf(data), String.valueOf(data));
            return;
        }
        List<Object> items = new ArrayList<>();
        // A list result contributes all its items and a single object one item, while null
        // contributes none.
        if (data instanceof List) {
            items.addAll((List<?>) data);
        } else if (data != null) {
            items.add(data);
        }
        // An empty list or null data counts as a failure with the fallback text.
        if (items.isEmpty()) {
            fail("无广告", "无广告");
            return;
        }
        // LOAD_SUC is reported before wrapping, then setCommonData runs for each ad before the
        // whole list is handed on.
        listener.onLoadComplete(LOAD_STATUS.LOAD_SUC);
        List<MNativeAd> ads = new ArrayList<>();
        for (Object item : items) {
            MNativeAd ad = wrap(item);
            if (ad != null) {
                listener.setCommonData(ad);
                ads.add(ad);
            }
        }
        listener.onAdLoadSuccess(ads);
    }

    /**
     * Every wrapper gets the same ad config, load-complete time and request id from the listener.
     * Kinds not matched below (5, 6, 7 and any other) fall to the CSJ wrapper.
     */
    private MNativeAd wrap(Object item) {
        long time = listener.getLoadCompletedTimeMillis();
        String requestId = listener.getRequestId();
        switch (kind) {
            case 1:
                return new KuaishouNativeAd(listener.getAdConfig(), time, requestId, (KsNativeAd) item);
            case 2:
                return new KyNativeAd(listener.getAdConfig(), time, requestId, (RdFeedWrapper) item);
            case 3:
                return new BaiduNativeAd(listener.getAdConfig(), time, requestId, (NativeResponse) item);
            case 8:
                return new GdtNativeAd(listener.getAdConfig(), time, requestId, (NativeUnifiedADData) item);
            case 10:
                return new HlNativeAd(listener.getAdConfig(), time, requestId, (IMultiAdObject) item);
            default:
                return new CsjNativeAd(listener.getAdConfig(), time, requestId, (TTNativeAd) item);
        }
    }

    /**
     * Order: log first, then LOAD_FAIL, then onAdLoadFail with the code and message.
     */
    private void fail(String code, String message) {
        listener.log("onAdLoadFail:" + code + ":" + message);
        listener.onLoadComplete(LOAD_STATUS.LOAD_FAIL);
        listener.onAdLoadFail(code, message);
    }
}
