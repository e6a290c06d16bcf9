/*
 * Maps Sigmob's load error and load success callbacks onto the shared record and the loader's
 * handler. Both paths set succeed before posting message 3, then track the request stage. The
 * reason is the SDK error code and message joined by "|" on error, or "filter drop" when the
 * loader's filter check rejects a loaded ad.
 */
package ad.reward.loader;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import ad.reward.SigmobRewardAdStock;

/**
 * Receives the reward video callbacks that SigmobRewardLoader registers before loadAd. Every load
 * outcome goes back as message 3 on the loader's handler, with succeed telling success from
 * failure; the show callbacks go to the listener SigmobRewardWrapper sets before show.
 */
public final class SigmobRewardVideoListener implements WindRewardVideoAdListener {

    public final SigmobRewardLoader loader;
    public final AdModel adModel;
    public final SigmobRewardAdStock record;
    public final AdConfigModel config;

    public SigmobRewardVideoListener(SigmobRewardLoader loader, AdModel adModel, SigmobRewardAdStock record, AdConfigModel config) {
        this.loader = loader;
        this.adModel = adModel;
        this.record = record;
        this.config = config;
    }

    @Override
    public void onRewardAdLoadError(WindAdError error, String placementId) {
        record.succeed = false;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, record));
        TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request),
                error.getErrorCode() + "|" + error.getMessage(), "");
    }

    @Override
    public void onRewardAdLoadSuccess(String placementId) {
        // No bid price is read from the Sigmob ad; the model's configured price is used.
        record.price = adModel.getPrice();
        // isChanged with the filter type runs only after a successful load; a rejected ad is
        // reported as a failure with "filter drop".
        if (loader.isChanged(0, config.getFilterType())) {
            record.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, record));
            TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
            return;
        }
        // succeed is written before posting, so the handler reads the final outcome.
        record.succeed = true;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, record));
        TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
    }
}
