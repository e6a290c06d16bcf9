/*
 * Runs one reward video request for an ad slot as a bidding branch and a tiered fixed-price branch
 * in parallel. Both go through LoaderSource type 3 and report back through RewardBiddingListener
 * and RewardFixListener. Started branches are recorded in pendingFlags and finished ones in
 * resultFlags. A fixed-price failure moves on to the next LoaderQueue tier while one remains. When
 * every started branch has finished, checkComplete reports the collected ads if any branch
 * succeeded, and the last error if none did.
 */
package ad.loader;

import com.brirarix.ad.mediation.rewardvideo.IMRewardVideoLoaderListener;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideoLoadParam;

import java.util.ArrayList;
import java.util.List;

import util.AdUtils;

/** 激励视频请求类 */
public final class RewardVideoLoader extends BaseLoaderMgr {

    public final LoaderQueue stages;
    public final LoaderSource biddingLoader;
    public final LoaderSource fixLoader;
    /**
     * 广告列表
     */
    public final ArrayList ads = new ArrayList<>();
    /**
     * 已发起请求的标志位
     */
    public int pendingFlags = 0;
    /**
     * 竞价请求
     */
    public final RewardBiddingListener biddingListener;
    /**
     * 保价请求
     */
    public final RewardFixListener fixListener;
    /**
     * Bit 1 means the bidding branch finished and bit 2 the fixed-price branch; checkComplete
     * waits until every bit set in pendingFlags is also set here.
     */
    public int resultFlags = 0;
    public String errorCode;
    public String errorMessage;
    /**
     * onError uses this field, not loadStage's argument, when loading the next fixed-price tier,
     * so the caller must set it first.
     */
    public MRewardVideoLoadParam loadParam;
    public IMRewardVideoLoaderListener listener;

    public RewardVideoLoader(MRewardVideoLoadParam param) {
        super(param.getAdSlotCode());

        final String adSlotCode = param.getAdSlotCode();
        stages = new LoaderQueue(adSlotCode);
        biddingLoader = new LoaderSource("bidding", adSlotCode, 3);
        biddingLoader.groupKey = "video_bidding";
        fixLoader = new LoaderSource("保价", adSlotCode, 3);
        fixLoader.groupKey = "video_fix";

        biddingListener = new RewardBiddingListener(this);
        fixListener = new RewardFixListener(this);
    }

    /**
     * 检查请求是否结束
     */
    public void checkComplete() {
        // For example, with only the fixed-price branch started (pendingFlags 2), resultFlags 0
        // keeps waiting and resultFlags 2 lets it report.
        final boolean b = ((pendingFlags & 1) == 1 && (resultFlags & 1) != 1)
                || ((pendingFlags & 2) == 2 && (resultFlags & 2) != 2);
        //标记未完成
        if (b) {
            return;
        }

        log("阶位请求结束:是否成功" + paused);
        inited = false;

        if (listener != null) {
            // Only a successful branch sets paused, so one success outweighs a failure in the
            // other branch.
            if (paused) {
                listener.onAdLoadSuccess(ads);
            } else {
                listener.onAdLoadFail(errorCode, errorMessage);
            }
        }
    }

    /**
     * 加载广告失败回调
     * @param loadType   加载类型 1：竞价 2：保价
     * @param errCode    错误码
     * @param errMessage 错误消息
     */
    public void onError(int loadType, String errCode, String errMessage) {
        errorCode = errCode;
        errorMessage = errMessage;

        if (loadType == 1) {
            if (loadType == 1) {
                resultFlags |= 1;
            } else {
                resultFlags |= 2;
            }
        } else if (loadType == 2) {
            final LoaderQueue queue = stages;
            // A failed tier with another tier behind it loads that tier and leaves bit 2 unset, so
            // completion waits for the new tier.
            if (queue.hasNextPriority()) {
                // 加载下一阶保价
                if (queue.hasNextPriority()) {
                    loadStage(false, loadParam);
                } else {
                    onError(4, "无下一阶", "无下一阶");
                }
            } else {
                if (loadType == 1) {
                    resultFlags |= 1;
                } else {
                    resultFlags |= 2;
                }
            }
        } else {
            if (loadType == 1) {
                resultFlags |= 1;
            } else {
                resultFlags |= 2;
            }
        }
        checkComplete();
    }

    /**
     * 广告加载阶位
     */
    public void loadStage(boolean inited, MRewardVideoLoadParam loadParam) {
        final LoaderQueue queue = this.stages;

        if (inited) {
            log("阶位请求开始");
            this.inited = true;

            //获取竞价
            final ArrayList biddingList = queue.getBiddingLoaders();
            if (!AdUtils.isEmpty(biddingList)) {
                pendingFlags |= 1;
                biddingLoader.load(loadParam, biddingList, this.biddingListener, false);
            }
            //再获取保价
            final List fixList = queue.nextPriorityLoaders(true);
            if (!AdUtils.isEmpty(fixList)) {
                pendingFlags |= 2;
                fixLoader.load(loadParam, fixList, this.fixListener, false);
            } else {
                // With no fixed-price loaders that branch is marked finished at once through load
                // type 4; if bidding was not started either, this reports failure immediately.
                onError(4, "无加载器", "无加载器");
            }
        } else {
            //获取保价
            final List fixList = queue.nextPriorityLoaders(false);
            log("加载下一阶:" + queue.index);
            if (!AdUtils.isEmpty(fixList)) {
                fixLoader.load(loadParam, fixList, this.fixListener, false);
            } else {
                onError(4, "无加载器", "无加载器");
            }
        }
    }

}
