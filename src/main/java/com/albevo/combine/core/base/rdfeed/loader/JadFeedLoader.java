/*
 * Loads one jad feed ad through JADNative and reports the result to the loader's handler as a
 * JdNativeAdapter record. doLoad first requires an Activity context and fails at once otherwise;
 * it then builds a JADSlot and starts loadAd. The JADNative instance is kept in the jadNative
 * field so the success callback can read its price and store it as the ad. Every outcome posts the
 * record as message 3 and tracks the request stage.
 */
package com.albevo.combine.core.base.rdfeed.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.nativead.JADNative;
import com.jd.ad.sdk.nativead.JADNativeLoadListener;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.xiaomi.push.AppHelpers;

import ad.base.AdLoader;
import ad.adapter.JdNativeAdapter;

import org.json.JSONObject;

/**
 * A loader used to load jad feed stream ad.
 */
public final class JadFeedLoader extends AdLoader {

    /**
     * Each doLoad replaces this field, and onLoadSuccess reads the field at callback time rather
     * than a local copy of the instance.
     */
    public JADNative jadNative;

    public JadFeedLoader(Context context, String sequenceNo, JSONObject jsonObject, Handler handler) {
        super(context, sequenceNo, jsonObject, handler);
    }

    @Override
    public final String getSdkName() {
        // Returns the SDK key "jad" for this loader.
        return "jad";
    }


    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean preload, boolean isBidding, AdConfigModel adConfig) {
        // Every result path reports this one record; slotId, requestId, extra and startTime come
        // from AdLoader state.
        JdNativeAdapter nativeAd = new JdNativeAdapter(adModel, slotId, requestId, preload, extra, startTime, isBidding);
        nativeAd.config = adConfig;
        // The call-request stage is tracked only when collection is enabled; request-stage
        // tracking below happens in every case.
        if (adConfig.isCollectionEnable()) {
            TrackFunnel.track(nativeAd, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        // A non-Activity context ends the load before any SDK call: the record is posted as failed
        // and tracked with the illegal-context message prefixed by "2011|".
        if (!(context instanceof Activity)) {
            nativeAd.succeed = false;
            handler.sendMessage(handler.obtainMessage(3, nativeAd));
            String msg = Apps.getAppContext().getString(R.string.error_illegal_context);
            TrackFunnel.track(nativeAd, Apps.getAppContext().getString(R.string.ad_stage_request), "2011|" + msg, "");
            return;
        }
        // 1、创建广告位配置
        JADSlot adslot = new JADSlot.Builder()
                .setSlotID(adModel.getAdId())
                .setImageSize(320, 180)
                .setAdType(2)
                .build();

        // 2、构建信息流对象
        jadNative = new JADNative(adslot);

        //加载广告，设置广告加载监听器
        jadNative.loadAd(new JADNativeLoadListener() {
            @Override
            public void onLoadSuccess() {
                // 广告加载成功
                if (isBidding) {
                    // Under bidding, the price comes from the SDK extra of the loaded JADNative;
                    // otherwise the configured AdModel price is used.
                    nativeAd.price = jadNative.getJADExtra().getPrice();
                } else {
                    nativeAd.price = adModel.getPrice();
                }
                nativeAd.ad = jadNative;
                // Passes 0 as the value checked against the config's filter type; a true result
                // drops the ad as "filter drop", otherwise it succeeds.
                boolean changed = JadFeedLoader.this.isChanged(0, adConfig.getFilterType());
                if (changed) {
                    nativeAd.succeed = false;
                    handler.sendMessage(handler.obtainMessage(3, nativeAd));
                    TrackFunnel.track(nativeAd, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
                } else {
                    nativeAd.succeed = true;
                    handler.sendMessage(handler.obtainMessage(3, nativeAd));
                    TrackFunnel.track(nativeAd, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
                }
            }

            @Override
            public void onLoadFailure(int code, String message) {
                // 广告加载失败
                CombineLog.logTaggedError("JadRdFeedLoader", code + "|" + message);
                // After logging code and message, the failed record is posted and
                // errorDetail(code, message) is tracked as the stage detail.
                nativeAd.succeed = false;
                handler.sendMessage(handler.obtainMessage(3, nativeAd));
                TrackFunnel.track(nativeAd, Apps.getAppContext().getString(R.string.ad_stage_request), AppHelpers.errorDetail(code, message), "");
            }
        });
    }
}
