/*
 * Requests a GDT reward video for the model's ad id and carries one GdtRewardAdStock through both
 * load and show. The record is created before the request, and every callback shares it. Load
 * success fills the ad and price, applies the filter check and posts the record to the handler as
 * message 3. Errors before the show call also go to the handler, while errors after it go to the
 * exposure listener. Expose, click, reward, complete and close events go to the record's
 * exposureListener when one is set. Funnel tracking marks the call, request, exposure, click and
 * close stages.
 */
package ad.reward.loader;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

import java.util.Map;

import ad.base.AdLoader;
import ad.reward.GdtRewardAdStock;
import text.TextBuilder;

/**
 * Loads one GDT reward video into a GdtRewardAdStock. The load result is posted to the handler
 * as message 3; show, click, reward and close go to the record's exposure listener.
 */
public final class GdtRewardLoader extends AdLoader {

    public GdtRewardLoader(Context context, String slotId, JSONObject extra, Handler handler) {
        super(context, slotId, extra, handler);
    }

    @Override
    public final String getSdkName() {
        return "gdt";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean useEcpm, boolean bidEnable, AdConfigModel config) {
        GdtRewardAdStock record = new GdtRewardAdStock(startTime, config, adModel, slotId, requestId, extra, useEcpm, bidEnable);
        record.config = config;
        if (config.isCollectionEnable()) {
            TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        // A one-element array lets the listener reach the RewardVideoAD it is passed to, since
        // that object does not exist yet when the listener is built. It is filled before loadAD is
        // called, so callbacks find it set.
        RewardVideoAD[] holder = new RewardVideoAD[1];
        holder[0] = new RewardVideoAD(context, adModel.getAdId(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                RewardVideoAD rewardVideoAD = holder[0];
                record.ad = rewardVideoAD;
                // With bidding the price is the SDK-reported eCPM; otherwise the configured price.
                record.price = bidEnable ? rewardVideoAD.getECPM() : adModel.getPrice();
                // spendTime is elapsedRealtime minus startTime in milliseconds, so a start of
                // 10000 with a current reading of 10450 logs 450.
                CombineLog.logTaggedInfo("GdtRewardLoader", TextBuilder.appendAdId(adModel, TextBuilder.create("load succeed-->\tadId:"), "\tspendTime->")
                        .append(SystemClock.elapsedRealtime() - startTime).toString());
                // The filter check is given interaction type 0. A drop still posts message 3, but
                // with succeed false and the detail "filter drop".
                if (isChanged(0, config.getFilterType())) {
                    record.succeed = false;
                    handler.sendMessage(handler.obtainMessage(3, record));
                    TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
                    return;
                }
                record.succeed = true;
                handler.sendMessage(handler.obtainMessage(3, record));
                TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
            }

            @Override
            public void onError(AdError error) {
                // The detail joins code and message with "|", so code 5001 and message "x" give
                // "5001|x".
                String detail = error.getErrorCode() + "|" + error.getErrorMsg();
                TextBuilder.logWithAdId(adModel, TextBuilder.concat("load error-->\tmessage:", detail, "\tadId:"), "GdtRewardLoader");
                record.succeed = false;
                // After the show call the failure belongs to the exposure, before it to the load.
                if (record.callExposed) {
                    if (record.exposureListener != null) {
                        // On this path no message reaches the handler; only the listener and the
                        // exposure-stage tracking see the error.
                        record.exposureListener.onAdRenderError(record, detail);
                    }
                    TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_exposure), detail, "");
                    return;
                }
                // Before the show call, the failed record goes back through the handler like any
                // other load result.
                handler.sendMessage(handler.obtainMessage(3, record));
                TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request), detail, "");
            }

            @Override
            public void onADExpose() {
                if (record.exposureListener != null) {
                    record.exposureListener.onAdExpose(record);
                }
                // The exposure is reported to CombineAdSdk whether or not a listener is set.
                CombineAdSdk.getInstance().reportExposure(record);
                TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
            }

            @Override
            public void onADClick() {
                if (record.exposureListener != null) {
                    record.exposureListener.onAdClick(record);
                }
                TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
            }

            @Override
            public void onReward(Map<String, Object> info) {
                if (record.exposureListener != null) {
                    // The reward is always passed on as valid; the info map is not read.
                    record.exposureListener.onReward(record, true);
                }
            }

            @Override
            public void onVideoComplete() {
                if (record.exposureListener != null) {
                    record.exposureListener.onVideoComplete(record);
                }
            }

            @Override
            public void onADClose() {
                // The close is tracked before the listener runs.
                TrackFunnel.trackClose(record);
                if (record.exposureListener != null) {
                    record.exposureListener.onAdClose(record);
                }
            }
        });
        // loadAD is reached through the holder, which the assignment above has already filled.
        holder[0].loadAD();
    }
}
