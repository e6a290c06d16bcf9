/*
 * Adapts a loaded Combine reward wrapper to MRewardVideo. showRewardVideo passes an exposure
 * listener to the wrapper. Each Combine event first goes to the matching onReport call and then to
 * the listener that getAdListener returns at that moment, if there is one. Bid price and SDK ad
 * both come from the same wrapper.
 */
package reward;

import android.app.Activity;

import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.rewardvideo.IMRewardVideoListener;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo;

/**
 * A reward video loaded through the KY source (Combine): shows the Combine reward wrapper and
 * passes show, click, finish, reward and close on.
 */
public final class KyRewardVideo extends MRewardVideo {

    /**
     * getSDKAd returns this same wrapper object, and getBidPrice reads its Combine ad.
     */
    public final RewardWrapper<?> wrapper;

    public KyRewardVideo(AdConfig adConfig, long loadSucTime, String requestId, RewardWrapper<?> wrapper) {
        super(adConfig, loadSucTime, requestId);
        this.wrapper = wrapper;
    }

    @Override
    public String getAdSource() {
        return "KY";
    }

    @Override
    public int getBidPrice() {
        // The cast to int drops any fraction of the Combine price.
        return (int) wrapper.getCombineAd().getPrice();
    }

    @Override
    public Object getSDKAd() {
        return wrapper;
    }

    @Override
    public void showRewardVideo(Activity activity) {
        log("showRewardVideo");
        // The second argument is passed as null. The returned flag tells whether the show started.
        boolean shown = wrapper.showMixRewardAd(activity, null, new MixRewardAdExposureListener() {
            @Override
            public void onAdExpose(ICombineAd<?> ad) {
                onReportShow();
                // The listener is fetched again in each callback instead of being captured once,
                // so a listener replaced or cleared after the show began is respected.
                IMRewardVideoListener listener = getAdListener();
                if (listener != null) {
                    listener.onADExpose();
                }
            }

            @Override
            public void onAdClick(ICombineAd<?> ad) {
                onReportClick();
                IMRewardVideoListener listener = getAdListener();
                if (listener != null) {
                    listener.onADClick();
                }
            }

            @Override
            public void onVideoComplete(ICombineAd<?> ad) {
                onReportVideo("finished");
                IMRewardVideoListener listener = getAdListener();
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onReward(ICombineAd<?> ad, boolean rewarded) {
                // The rewarded flag chooses the report label, "cbok" or "cberr". onReward is
                // called in both cases, with getRewardParam(rewarded).
                onReportVideo(rewarded ? "cbok" : "cberr");
                IMRewardVideoListener listener = getAdListener();
                if (listener != null) {
                    listener.onReward(MRewardVideo.getRewardParam(rewarded));
                }
            }

            @Override
            public void onAdRenderError(ICombineAd<?> ad, String message) {
                // A render error goes only to the listener, with a fixed text as the code and the
                // message from Combine.
                IMRewardVideoListener listener = getAdListener();
                if (listener != null) {
                    listener.onError("视频播放失败", message);
                }
            }

            @Override
            public void onAdClose(ICombineAd<?> ad) {
                onReportVideo("closed");
                IMRewardVideoListener listener = getAdListener();
                if (listener != null) {
                    listener.onADClose();
                }
            }
        });
        // If the wrapper refuses to show, onError is sent here with the same fixed text as both
        // code and message.
        if (!shown) {
            IMRewardVideoListener listener = getAdListener();
            if (listener != null) {
                listener.onError("视频播放失败", "视频播放失败");
            }
        }
    }
}
