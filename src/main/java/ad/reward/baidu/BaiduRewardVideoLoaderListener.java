/*
 * Listens to a Baidu RewardVideoAd while it loads and afterwards. The request succeeding
 * (onAdLoaded) is not treated as loaded: success is reported only once the video has downloaded,
 * by wrapping baiduAd in a BaiduRewardVideo and handing a one-element list to onAdLoadSuccess. A
 * failed request or a failed download reports LOAD_FAIL. Playback callbacks are passed on to
 * videoAd and are dropped while it is still null.
 */
package ad.reward.baidu;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.LOAD_STATUS;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideoLoadParam;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideoLoaderListener;

import java.util.ArrayList;

public final class BaiduRewardVideoLoaderListener extends MRewardVideoLoaderListener
		implements RewardVideoAd.RewardVideoAdListener
{
	/**
	 * The caller must set this before onVideoDownloadSuccess fires, because that callback wraps
	 * whatever value it holds.
	 */
	public RewardVideoAd baiduAd;
	public BaiduRewardVideo videoAd;

	public BaiduRewardVideoLoaderListener(AdConfig adConf,
										  MRewardVideoLoadParam param)
	{
		super(adConf, param);
	}

	@Override
	public void onAdLoaded()
	{
		// Only logs, since the video is not cached yet and cannot be shown.
		log("广告请求成功，等待物料缓存");
	}

	@Override
	public void onAdShow()
	{
		log("onAdShow");
		if (videoAd != null) {
			videoAd.onAdShow();
		}
	}

	@Override
	public void onAdClick()
	{
		log("onAdClick");
		if (videoAd != null) {
			videoAd.onAdClick();
		}
	}

	@Override
	public void onAdClose(float v)
	{
		log("onAdClose" + v);
		if (videoAd != null) {
			videoAd.onAdClose(v);
		}
	}

	@Override
	public void playCompletion()
	{
		log("playCompletion");
		if (videoAd != null) {
			videoAd.playCompletion();
		}
	}

	@Override
	public void onAdFailed(String message)
	{
		log("广告加载失败:" + message);
		// The load is marked failed before the failure is reported, and the SDK message fills both
		// the reason and the message.
		onLoadComplete(LOAD_STATUS.LOAD_FAIL);
		onAdLoadFail(message, message);
	}

	@Override
	public void onAdSkip(float v)
	{
		log("onSkip: " + v);
		if (videoAd != null) {
			videoAd.onAdSkip(v);
		}
	}

	@Override
	public void onVideoDownloadSuccess()
	{
		log("视频缓存成功，可以进行展示");
		// Success waits for the download so that the ad handed out is ready to play.
		onLoadComplete(LOAD_STATUS.LOAD_SUC);
		videoAd =
				new BaiduRewardVideo(getAdConfig(), getLoadCompletedTimeMillis(), getRequestId(),
						baiduAd);
		// Common data is filled in before the list goes out, so consumers receive a complete
		// wrapper.
		setCommonData(videoAd);

		ArrayList<MRewardVideo> list = new ArrayList<>();
		list.add(videoAd);
		onAdLoadSuccess(list);
	}

	@Override
	public void onRewardVerify(boolean rewardVerify)
	{
		log("onRewardVerify: " + rewardVerify);
		if (videoAd != null) {
			videoAd.onRewardVerify(rewardVerify);
		}
	}

	@Override
	public void onVideoDownloadFailed()
	{
		log("视频缓存失败，请重新加载");
		onLoadComplete(LOAD_STATUS.LOAD_FAIL);
		// The SDK gives no detail here, so the callback name serves as both reason and message.
		onAdLoadFail("onVideoDownloadFailed", "onVideoDownloadFailed");
	}
}
