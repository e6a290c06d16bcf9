/*
 * Wraps a loaded Baidu RewardVideoAd as the mediation layer's MRewardVideo so that layer can show
 * it, bid with it and hear its playback events. Bid outcomes go to BiddingHelp together with the
 * SDK ad. BaiduRewardVideoLoaderListener forwards the SDK's playback callbacks here once this
 * wrapper exists; each is reported through an onReport call and then passed to the
 * IMRewardVideoListener from getAdListener. Load-stage callbacks only log, because the loader
 * listener settles loading.
 */
package ad.reward.baidu;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.BiddingHelp;
import com.brirarix.ad.mediation.base.SDKUtil;
import com.brirarix.ad.mediation.rewardvideo.IMRewardVideoListener;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo;

public final class BaiduRewardVideo extends MRewardVideo implements RewardVideoAd.RewardVideoAdListener
{
	/**
	 * Set once at construction and may be null; show and hashCodeSDKAd both check for that.
	 */
	public final RewardVideoAd baiduAd;

	public BaiduRewardVideo(AdConfig adConf, long loadCompleteTime, String requestId, RewardVideoAd baiduAd)
	{
		super(adConf, loadCompleteTime, requestId);
		this.baiduAd = baiduAd;
	}

	@Override
	public void biddingWin(Bundle extra)
	{
		// The base class handles the win first, then BiddingHelp passes the extra bundle on with
		// the SDK ad; biddingLoss follows the same order.
		super.biddingWin(extra);

		BiddingHelp.biddingWin(this, baiduAd, extra);
	}

	@Override
	public void biddingLoss(Bundle extra)
	{
		super.biddingLoss(extra);

		BiddingHelp.biddingLoss(this, baiduAd, extra);
	}

	@Override
	public String getAdSource()
	{
		return "BD";
	}

	@Override
	public int getBidPrice()
	{
		return SDKUtil.getBidPrice(baiduAd);
	}

	@Override
	public int hashCodeSDKAd()
	{
		// Hashing by the SDK ad makes two wrappers of one Baidu ad hash alike; with no ad it falls
		// back to the base hash.
		if (baiduAd != null) {
			return baiduAd.hashCode();
		}

		return super.hashCodeSDKAd();
	}

	@Override
	public void showRewardVideo(Activity activity)
	{
		log("showRewardVideo");

		// Baidu's show() takes no Activity. With a null ad nothing is shown and no listener event
		// follows.
		if (baiduAd != null) {
			baiduAd.show();
		}
	}

	@Override
	public void onAdShow()
	{
		log("onAdShow");
		// The show is reported before the listener hears it, and the report is made even when no
		// listener is set.
		onReportShow();
		IMRewardVideoListener listener = getAdListener();
		if (listener != null) {
			listener.onADExpose();
		}
	}

	@Override
	public void onAdClick()
	{
		log("onAdClick");
		onReportClick();
		IMRewardVideoListener listener = getAdListener();
		if (listener != null) {
			listener.onADClick();
		}
	}

	@Override
	public void onAdClose(float v)
	{
		log("onAdClose:" + v);
		// The float from the SDK is only logged; the close is reported with the "closed" tag.
		onReportVideo("closed");
		IMRewardVideoListener listener = getAdListener();
		if (listener != null) {
			listener.onADClose();
		}
	}

	@Override
	public void playCompletion()
	{
		log("playCompletion");
		onReportVideo("finished");
		IMRewardVideoListener listener = getAdListener();
		if (listener != null) {
			listener.onVideoComplete();
		}
	}

	/**
	 * This and the other load-stage callbacks below only log, since load success and failure are
	 * reported by the loader listener.
	 */
	@Override
	public void onAdFailed(String message)
	{
		log("广告加载失败:" + message);
	}

	@Override
	public void onAdLoaded()
	{
		log("广告请求成功，等待物料缓存");
	}

	@Override
	public void onAdSkip(float v)
	{
		log("onSkip: " + v);
	}

	@Override
	public void onVideoDownloadSuccess()
	{
		log("视频缓存成功，可以进行展示");
	}

	@Override
	public void onRewardVerify(boolean rewardVerify)
	{
		log("onRewardVerify: " + rewardVerify);
		Bundle extraInfo;
		// The listener's onReward runs in both cases, so it must read the bundle to tell a
		// verified reward from a refused one; only a verified reward is reported as "cbok".
		if (rewardVerify) {
			extraInfo = getRewardParam(true);
			onReportVideo("cbok");
		} else {
			extraInfo = getRewardParam(false);
		}
		IMRewardVideoListener listener = getAdListener();
		if (listener != null) {
			listener.onReward(extraInfo);
		}
	}

	@Override
	public void onVideoDownloadFailed()
	{
		log("视频缓存失败，请重新加载");
	}
}
