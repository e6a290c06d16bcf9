/*
 * One listener takes the callbacks of four SDK ad types: Baidu's ExpressInterstitialAd, GalteDor's
 * RewardVideoAd, and the qq.e RewardVideoAD and UnifiedInterstitialAD. It adapts whichever one
 * loads into an MRewardVideo. sdkAd must be set before that ad's load callback (onADCached,
 * onADLoad, onADLoaded or onADReceive); the callback casts sdkAd, builds the matching wrapper into
 * rewardVideo and reports a one-element success list. Error callbacks report LOAD_FAIL with the
 * code as text. Later callbacks cast rewardVideo to the wrapper their name belongs to and forward
 * or log, doing nothing while it is null.
 */
package ad.reward.baidu;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.KMAd;
import com.brirarix.ad.mediation.base.LOAD_STATUS;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideoLoadParam;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideoLoaderListener;
import com.galtedor.adsdk.video.RewardVideoAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import app.ad.reward.GdtInterstitialRewardVideo;
import app.ad.reward.GdtRewardVideo;
import app.ad.galtedor.GalteDorRewardVideo;

import java.util.ArrayList;
import java.util.Map;

public final class SdkRewardVideoLoaderListener extends MRewardVideoLoaderListener
		implements ExpressInterstitialListener, RewardVideoAd.RewardVideoListener,
				   UnifiedInterstitialADListener, RewardVideoADListener
{
	/**
	 * Typed Object because four SDK classes share it; its class must match the load callback that
	 * fires, otherwise that callback's cast throws ClassCastException.
	 */
	public Object sdkAd;

	/**
	 * Null until a load callback sets it to one of four wrapper types, which later callbacks cast
	 * it back to.
	 */
	public MRewardVideo rewardVideo;

	// Decides which wrapper receives callbacks whose names several SDKs share.
	public final int adKind;

	/**
	 * adKind 1 routes the shared-name callbacks (onADClick, onADClose, onADShow, onVideoComplete)
	 * to the GalteDor wrapper, and any other value routes them to GdtRewardVideo. onVideoCached
	 * instead checks for 2, the Gdt interstitial.
	 */
	public SdkRewardVideoLoaderListener(AdConfig adConf,
										MRewardVideoLoadParam param, int adKind)
	{
		super(adConf, param);
		this.adKind = adKind;
	}

	@Override
	public void onADCached()
	{
		log("onADCached");
		// Loading is marked complete before the wrapper reads getLoadCompletedTimeMillis; all four
		// load paths keep this order, then setCommonData, then onAdLoadSuccess.
		onLoadComplete(LOAD_STATUS.LOAD_SUC);
		GalteDorRewardVideo ad = new GalteDorRewardVideo(getAdConfig(), getLoadCompletedTimeMillis(),
												getRequestId(), (RewardVideoAd) sdkAd);
		rewardVideo = ad;
		setCommonData(ad);

		ArrayList<MRewardVideo> list = new ArrayList<>();
		list.add(ad);
		onAdLoadSuccess(list);
	}

	@Override
	public void onADClick()
	{
		// Both GalteDor and Gdt reward video declare onADClick, so only adKind tells them apart.
		switch (adKind) {
			case 1: {
				log("onADClick");
				GalteDorRewardVideo ad = (GalteDorRewardVideo) rewardVideo;
				if (ad != null) {
					ad.onADClick();
				}
				break;
			}
			// Every adKind except 1 lands here, so the cast expects a GdtRewardVideo wrapper.
			default: {
				GdtRewardVideo ad = (GdtRewardVideo) rewardVideo;
				if (ad != null) {
					ad.onADClick();
				}
				break;
			}
		}
	}

	@Override
	public void onADClicked()
	{
		// The interstitial callbacks have their own names (onADClicked, onADClosed, onADExposure),
		// so they cast without checking adKind.
		GdtInterstitialRewardVideo ad = (GdtInterstitialRewardVideo) rewardVideo;
		if (ad != null) {
			ad.onADClicked();
		}
	}

	@Override
	public void onADClose()
	{
		switch (adKind) {
			case 1: {
				log("onADClose");
				GalteDorRewardVideo ad = (GalteDorRewardVideo) rewardVideo;
				if (ad != null) {
					ad.onADClose();
				}
				break;
			}
			default: {
				GdtRewardVideo ad = (GdtRewardVideo) rewardVideo;
				if (ad != null) {
					ad.onADClose();
				}
				break;
			}
		}
	}

	@Override
	public void onADClosed()
	{
		GdtInterstitialRewardVideo ad = (GdtInterstitialRewardVideo) rewardVideo;
		if (ad != null) {
			ad.onADClosed();
		}
	}

	@Override
	public void onADError(int code)
	{
		log("onADError:" + code);
		// This callback gives only an int, so its decimal text fills both arguments; code 5 gives
		// onAdLoadFail("5", "5").
		String reason = String.valueOf(code);
		onLoadComplete(LOAD_STATUS.LOAD_FAIL);
		onAdLoadFail(reason, reason);
	}

	@Override
	public void onADExpose()
	{
		// No adKind check here: onADExpose always casts to GdtRewardVideo.
		GdtRewardVideo ad = (GdtRewardVideo) rewardVideo;
		if (ad != null) {
			ad.onADExpose();
		}
	}

	@Override
	public void onADExposed()
	{
		log("onADExposed");
		ExpressInterstitialRewardVideo ad = (ExpressInterstitialRewardVideo) rewardVideo;
		if (ad != null) {
			ad.onADExposed();
		}
	}

	@Override
	public void onADExposure()
	{
		GdtInterstitialRewardVideo ad = (GdtInterstitialRewardVideo) rewardVideo;
		if (ad != null) {
			ad.onADExposure();
		}
	}

	@Override
	public void onADExposureFailed()
	{
		log("onADExposureFailed");
		// Only log is needed, so KMAd is enough as the type, but the cast still requires an
		// ExpressInterstitialRewardVideo.
		KMAd ad = (ExpressInterstitialRewardVideo) rewardVideo;
		if (ad != null) {
			ad.log("onADExposureFailed");
		}
	}

	@Override
	public void onADLeftApplication()
	{
		KMAd ad = (GdtInterstitialRewardVideo) rewardVideo;
		if (ad != null) {
			ad.log("onADLeftApplication");
		}
	}

	@Override
	public void onADLoad()
	{
		// Load path for the qq.e RewardVideoAD, so sdkAd must hold that type.
		onLoadComplete(LOAD_STATUS.LOAD_SUC);
		GdtRewardVideo ad = new GdtRewardVideo(getAdConfig(), getLoadCompletedTimeMillis(),
										getRequestId(), (RewardVideoAD) sdkAd);
		rewardVideo = ad;
		setCommonData(ad);

		ArrayList<MRewardVideo> list = new ArrayList<>();
		list.add(ad);
		onAdLoadSuccess(list);
	}

	@Override
	public void onADLoaded()
	{
		log("onADLoaded");
		onLoadComplete(LOAD_STATUS.LOAD_SUC);
		// Load path for Baidu's ExpressInterstitialAd.
		ExpressInterstitialRewardVideo ad =
				new ExpressInterstitialRewardVideo(getAdConfig(), getLoadCompletedTimeMillis(),
						getRequestId(), (ExpressInterstitialAd) sdkAd);
		rewardVideo = ad;
		setCommonData(ad);

		ArrayList<MRewardVideo> list = new ArrayList<>();
		list.add(ad);
		onAdLoadSuccess(list);
	}

	@Override
	public void onADOpened()
	{
		KMAd ad = (GdtInterstitialRewardVideo) rewardVideo;
		if (ad != null) {
			ad.log("onADOpened");
		}
	}

	@Override
	public void onADReceive()
	{
		onLoadComplete(LOAD_STATUS.LOAD_SUC);
		// Load path for the qq.e UnifiedInterstitialAD.
		GdtInterstitialRewardVideo ad =
				new GdtInterstitialRewardVideo(getAdConfig(), getLoadCompletedTimeMillis(),
						getRequestId(), (UnifiedInterstitialAD) sdkAd);
		rewardVideo = ad;
		setCommonData(ad);

		ArrayList<MRewardVideo> list = new ArrayList<>();
		list.add(ad);
		onAdLoadSuccess(list);
	}

	@Override
	public void onADShow()
	{
		switch (adKind) {
			case 1: {
				log("onADShow");
				GalteDorRewardVideo ad = (GalteDorRewardVideo) rewardVideo;
				if (ad != null) {
					ad.onADShow();
				}
				break;
			}
			default: {
				// For any kind other than 1 a show is only logged; exposure reaches GdtRewardVideo
				// through onADExpose instead.
				KMAd ad = (GdtRewardVideo) rewardVideo;
				if (ad != null) {
					ad.log("onADShow");
				}
				break;
			}
		}
	}

	@Override
	public void onAdCacheFailed()
	{
		log("onAdCacheFailed");
		// Cache outcomes of the express interstitial are only logged, since onADLoaded has already
		// reported success.
		KMAd ad = (ExpressInterstitialRewardVideo) rewardVideo;
		if (ad != null) {
			ad.log("onAdCacheFailed");
		}
	}

	@Override
	public void onAdCacheSuccess()
	{
		log("onAdCacheSuccess");
		KMAd ad = (ExpressInterstitialRewardVideo) rewardVideo;
		if (ad != null) {
			ad.log("onAdCacheSuccess");
		}
	}

	@Override
	public void onAdClick()
	{
		log("onAdClick");
		ExpressInterstitialRewardVideo ad = (ExpressInterstitialRewardVideo) rewardVideo;
		if (ad != null) {
			ad.onAdClick();
		}
	}

	@Override
	public void onAdClose()
	{
		log("onAdClose");
		ExpressInterstitialRewardVideo ad = (ExpressInterstitialRewardVideo) rewardVideo;
		if (ad != null) {
			ad.onAdClose();
		}
	}

	@Override
	public void onAdFailed(int code, String msg)
	{
		log("onAdFailed:" + code + ",message:" + msg);
		// The code becomes the reason and the SDK text stays as the message; onAdFailed(3, "x")
		// reports ("3", "x").
		String reason = String.valueOf(code);
		onLoadComplete(LOAD_STATUS.LOAD_FAIL);
		onAdLoadFail(reason, msg);
	}

	@Override
	public void onError(AdError error)
	{
		// A non-null AdError is required; its code and message are used as in onAdFailed.
		int code = error.getErrorCode();
		String msg = error.getErrorMsg();
		onLoadComplete(LOAD_STATUS.LOAD_FAIL);
		onAdLoadFail(String.valueOf(code), msg);
	}

	@Override
	public void onLpClosed()
	{
		log("onLpClosed");
		KMAd ad = (ExpressInterstitialRewardVideo) rewardVideo;
		if (ad != null) {
			ad.log("onLpClosed");
		}
	}

	@Override
	public void onNoAD(AdError error)
	{
		int code = error.getErrorCode();
		String msg = error.getErrorMsg();
		onLoadComplete(LOAD_STATUS.LOAD_FAIL);
		onAdLoadFail(String.valueOf(code), msg);
	}

	@Override
	public void onNoAd(int code, String msg)
	{
		log("onNoAd:" + code + ",message:" + msg);
		String reason = String.valueOf(code);
		onLoadComplete(LOAD_STATUS.LOAD_FAIL);
		onAdLoadFail(reason, msg);
	}

	@Override
	public void onRenderFail()
	{
		KMAd ad = (GdtInterstitialRewardVideo) rewardVideo;
		if (ad != null) {
			ad.log("onRenderFail");
		}
	}

	@Override
	public void onRenderSuccess()
	{
		KMAd ad = (GdtInterstitialRewardVideo) rewardVideo;
		if (ad != null) {
			ad.log("onRenderSuccess");
		}
	}

	@Override
	public void onReward()
	{
		log("onReward");
		// The no-argument onReward goes to the GalteDor wrapper, while the Map overload below goes
		// to GdtRewardVideo.
		GalteDorRewardVideo ad = (GalteDorRewardVideo) rewardVideo;
		if (ad != null) {
			ad.onReward();
		}
	}

	@Override
	public void onVideoCached()
	{
		switch (adKind) {
			// This is only logged either way, since the load was already reported in onADLoad or
			// onADReceive.
			case 2: {
				KMAd ad = (GdtInterstitialRewardVideo) rewardVideo;
				if (ad != null) {
					ad.log("onVideoCached");
				}
				break;
			}
			default: {
				KMAd ad = (GdtRewardVideo) rewardVideo;
				if (ad != null) {
					ad.log("onVideoCached");
				}
				break;
			}
		}
	}

	@Override
	public void onVideoComplete()
	{
		switch (adKind) {
			case 1: {
				log("onVideoComplete");
				GalteDorRewardVideo ad = (GalteDorRewardVideo) rewardVideo;
				if (ad != null) {
					ad.onVideoComplete();
				}
				break;
			}
			default: {
				GdtRewardVideo ad = (GdtRewardVideo) rewardVideo;
				if (ad != null) {
					ad.onVideoComplete();
				}
				break;
			}
		}
	}

	@Override
	public void onVideoDownloadFailed()
	{
		log("onVideoDownloadFailed");
		// The download outcome is logged only; it does not change load status.
		KMAd ad = (ExpressInterstitialRewardVideo) rewardVideo;
		if (ad != null) {
			ad.log("onVideoDownloadFailed");
		}
	}

	@Override
	public void onVideoDownloadSuccess()
	{
		log("onVideoDownloadSuccess");
		KMAd ad = (ExpressInterstitialRewardVideo) rewardVideo;
		if (ad != null) {
			ad.log("onVideoDownloadSuccess");
		}
	}

	@Override
	public void onVideoPlayStart()
	{
		log("onVideoPlayStart");
		// Play start is only logged, on the GalteDor wrapper.
		KMAd ad = (GalteDorRewardVideo) rewardVideo;
		if (ad != null) {
			ad.log("onVideoPlayStart");
		}
	}

	@Override
	public void onReward(Map<String, Object> map)
	{
		// The SDK's reward map is passed unchanged to the GdtRewardVideo wrapper.
		GdtRewardVideo ad = (GdtRewardVideo) rewardVideo;
		if (ad != null) {
			ad.onReward(map);
		}
	}
}
