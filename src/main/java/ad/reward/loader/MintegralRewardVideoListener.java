package ad.reward.loader;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.mbridge.msdk.out.RewardVideoListener;

import ad.reward.MintegralRewardAdStock;

/**
 * Receives the reward video callbacks that MintegralRewardLoader registers before load. Every load
 * outcome goes back as message 3 on the loader's handler, with succeed telling success from
 * failure; the show callbacks go to the listener MTGRewardWrapper sets before show.
 */
public final class MintegralRewardVideoListener implements RewardVideoListener {

    public final MintegralRewardLoader loader;
    public final AdModel adModel;
    public final MintegralRewardAdStock record;
    public final AdConfigModel config;

    public MintegralRewardVideoListener(MintegralRewardLoader loader, AdModel adModel, MintegralRewardAdStock record, AdConfigModel config) {
        this.loader = loader;
        this.adModel = adModel;
        this.record = record;
        this.config = config;
    }

    @Override
    public void onVideoLoadFail(String message) {
        record.succeed = false;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, record));
        TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request), message, "");
    }

    @Override
    public void onVideoLoadSuccess() {
        // Mintegral reports no price, so the configured price is used.
        record.price = adModel.getPrice();
        if (loader.isChanged(0, config.getFilterType())) {
            record.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, record));
            TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
            return;
        }
        record.succeed = true;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, record));
        TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
    }
}
