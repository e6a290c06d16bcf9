package reward;

import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.exception.RequestException;
import com.albevo.combine.strategy.mixreward.MixRewardAdLoadListener;
import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.LOAD_STATUS;
import com.brirarix.ad.mediation.base.MLoadParam;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideoLoaderListener;

import java.util.ArrayList;

/**
 * Load result of a reward video requested from the KY source (CombineAdSdk.requestRewardAd):
 * the loaded Combine ad becomes an MRewardVideo, a failure is passed on.
 */
public final class RewardVideoLoader extends MRewardVideoLoaderListener implements MixRewardAdLoadListener {

    public RewardVideoLoader(AdConfig adConfig, MLoadParam loadParam) {
        super(adConfig, loadParam);
    }

    @Override
    public void onLoadSuccess(RewardWrapper<?> wrapper) {
        log("onLoadSuccess");
        handlerResultFail(() -> {
            onLoadComplete(LOAD_STATUS.LOAD_SUC);
            KyRewardVideo rewardVideo = new KyRewardVideo(getAdConfig(), getLoadCompletedTimeMillis(), getRequestId(), wrapper);
            setCommonData(rewardVideo);
            ArrayList<MRewardVideo> list = new ArrayList<>();
            list.add(rewardVideo);
            onAdLoadSuccess(list);
        });
    }

    @Override
    public void onLoadFailure(RequestException exception) {
        // A null exception still reports a failure, with the same fixed text as code and message.
        String code = exception != null ? String.valueOf(exception.getCode()) : "无广告";
        String message = exception != null ? exception.getMessage() : "无广告";
        log("onLoadFailure:code:" + code + ",msg:" + message);
        handlerResultFail(() -> {
            onLoadComplete(LOAD_STATUS.LOAD_FAIL);
            onAdLoadFail(code, message);
        });
    }
}
