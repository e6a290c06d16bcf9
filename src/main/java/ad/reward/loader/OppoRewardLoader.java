/*
 * Requests an OPPO reward video for the model's ad id and carries one OppoRewardAdStock through
 * both load and show. The record is built before the request, and every callback shares it. Load
 * success fills the ad and price, applies the filter check and posts the record to the handler as
 * message 3. Failures before the show call also go to the handler, while failures after it go to
 * the exposure listener. Play start counts as the exposure. Click, reward, play complete and close
 * go to the record's exposureListener when one is set. Funnel tracking marks the call, request,
 * exposure, click and close stages.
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
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;

import org.json.JSONObject;

import ad.base.AdLoader;
import ad.reward.OppoRewardAdStock;
import text.TextBuilder;

/**
 * Loads one OPPO reward video into a OppoRewardAdStock. The load result is posted to the handler
 * as message 3; show, click, reward and close go to the record's exposure listener.
 */
public final class OppoRewardLoader extends AdLoader {

    public OppoRewardLoader(Context context, String slotId, JSONObject extra, Handler handler) {
        super(context, slotId, extra, handler);
    }

    @Override
    public final String getSdkName() {
        return "oppo";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean useEcpm, boolean bidEnable, AdConfigModel config) {
        OppoRewardAdStock record = new OppoRewardAdStock(startTime, config, adModel, slotId, requestId, extra, useEcpm, bidEnable);
        record.config = config;
        if (config.isCollectionEnable()) {
            TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        // A one-element array lets the listener reach the RewardVideoAd it is passed to, since
        // that object does not exist yet when the listener is built. It is filled before loadAd is
        // called.
        RewardVideoAd[] holder = new RewardVideoAd[1];
        holder[0] = new RewardVideoAd(context, adModel.getAdId(), new IRewardVideoAdListener() {
            @Override
            public void onAdSuccess() {
                RewardVideoAd rewardVideoAd = holder[0];
                record.ad = rewardVideoAd;
                // With bidding the price is the SDK-reported eCPM; otherwise the configured price.
                record.price = bidEnable ? rewardVideoAd.getECPM() : adModel.getPrice();
                // spendTime is elapsedRealtime minus startTime in milliseconds, so a start of 5000
                // with a current reading of 5320 logs 320.
                CombineLog.logTaggedInfo("OppoRewardLoader", TextBuilder.appendAdId(adModel, TextBuilder.create("load succeed-->\tadId:"), "\tspendTime->")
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
            public void onAdFailed(int code, String message) {
                // The detail joins code and message with "|", so code 1003 and message "x" give
                // "1003|x".
                String detail = code + "|" + message;
                TextBuilder.logWithAdId(adModel, TextBuilder.concat("load error-->\tmessage:", detail, "\tadId:"), "OppoRewardLoader");
                record.succeed = false;
                // After the show call the failure belongs to the exposure, before it to the load.
                if (record.callExposed) {
                    if (record.exposureListener != null) {
                        // On this path no message reaches the handler; only the listener and the
                        // exposure-stage tracking see the failure.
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
            public void onVideoPlayStart() {
                // Video play start is what this loader counts as the exposure.
                if (record.exposureListener != null) {
                    record.exposureListener.onAdExpose(record);
                }
                // The exposure is reported to CombineAdSdk whether or not a listener is set.
                CombineAdSdk.getInstance().reportExposure(record);
                TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
            }

            @Override
            public void onAdClick(long position) {
                // The click position is not used; only the click itself is passed on and tracked.
                if (record.exposureListener != null) {
                    record.exposureListener.onAdClick(record);
                }
                TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
            }

            @Override
            public void onReward(Object... data) {
                if (record.exposureListener != null) {
                    // The reward is always passed on as valid; the data arguments are not read.
                    record.exposureListener.onReward(record, true);
                }
            }

            @Override
            public void onVideoPlayComplete() {
                if (record.exposureListener != null) {
                    record.exposureListener.onVideoComplete(record);
                }
            }

            @Override
            public void onVideoPlayClose(long position) {
                // The close is tracked before the listener runs, and the position is not used.
                TrackFunnel.trackClose(record);
                if (record.exposureListener != null) {
                    record.exposureListener.onAdClose(record);
                }
            }
        });
        // loadAd is reached through the holder, which the assignment above has already filled.
        holder[0].loadAd();
    }
}
