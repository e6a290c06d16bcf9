/*
 * Handles the vivo reward video callbacks for one record. onAdFailed and onAdReady decide the load
 * outcome: each sets succeed before posting message 3 on the loader's handler and tracking the
 * request stage. The show-time callbacks forward to the exposure listener only when one is set,
 * while their tracking and exposure reporting run either way.
 */
package ad.reward.loader;

import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import ad.reward.VivoRewardAdStock;

/**
 * Passed to each UnifiedVivoRewardVideoAd that VivoRewardLoader builds in loadVivoAd. The load
 * outcome goes back as message 3 on the loader's handler, with succeed telling success from
 * failure; show, click, reward and close go to the record's exposure listener.
 */
public final class VivoRewardVideoListener implements UnifiedVivoRewardVideoAdListener {

    public final VivoRewardLoader loader;
    public final AdModel adModel;
    /**
     * Its config supplies the filter type in onAdReady, since this listener is given no config of
     * its own.
     */
    public final VivoRewardAdStock record;

    public VivoRewardVideoListener(VivoRewardLoader loader, AdModel adModel, VivoRewardAdStock record) {
        this.loader = loader;
        this.adModel = adModel;
        this.record = record;
    }

    @Override
    public void onAdFailed(VivoAdError error) {
        record.succeed = false;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, record));
        // The reason is the vivo error code and message joined by "|".
        TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request),
                error.getCode() + "|" + error.getMsg(), "");
    }

    @Override
    public void onAdReady() {
        // The configured model price is used; no price is read from the vivo ad.
        record.price = adModel.getPrice();
        // A ready ad can still be rejected by isChanged; it is then reported as a failure with
        // "filter drop".
        if (loader.isChanged(0, record.config.getFilterType())) {
            record.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, record));
            TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
            return;
        }
        record.succeed = true;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, record));
        TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
    }

    @Override
    public void onAdShow() {
        // Exposure is reported and tracked even when no exposure listener is set.
        if (record.exposureListener != null) {
            record.exposureListener.onAdExpose(record);
        }
        CombineAdSdk.getInstance().reportExposure(record);
        TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
    }

    @Override
    public void onAdClick() {
        if (record.exposureListener != null) {
            record.exposureListener.onAdClick(record);
        }
        TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
    }

    @Override
    public void onRewardVerify() {
        if (record.exposureListener != null) {
            // This callback carries no flag, so the reward is always passed on as granted.
            record.exposureListener.onReward(record, true);
        }
    }

    @Override
    public void onAdClose() {
        // The close is tracked before the exposure listener is told, and is tracked even when no
        // listener is set.
        TrackFunnel.trackClose(record);
        if (record.exposureListener != null) {
            record.exposureListener.onAdClose(record);
        }
    }
}
