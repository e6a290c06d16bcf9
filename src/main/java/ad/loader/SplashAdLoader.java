/*
 * Loads splash ads for one slot in the same two-stage way. Bidding runs once through
 * biddingChannel, and fix priorities run one after another through fixChannel. The two stages are
 * tracked as bits 1 and 2 in requestedStages and finishedStages. SplashStageListener sends SDK
 * failures to onStageResult and successes to onChannelSuccess, which sets paused, collects the ads
 * and ends that stage. checkFinished reports to splashListener once every requested stage is
 * finished: with the gathered ads if any stage succeeded, otherwise with the last recorded error.
 */
package ad.loader;

import com.brirarix.ad.mediation.splash.IMSplashAdLoaderListener;
import com.brirarix.ad.mediation.splash.MSplashLoadParam;

import java.util.ArrayList;
import java.util.List;

import util.AdUtils;

/**
 * 开屏广告加载器
 */
public final class SplashAdLoader extends BaseLoaderMgr {

    //region 回调
    public final SplashStageListener biddingListener = new SplashStageListener(this, 0);
    public final SplashStageListener fixListener = new SplashStageListener(this, 1);
    //endregion

    public final ConcurrentLoader biddingChannel;
    public final ConcurrentLoader fixChannel;

    //region 队列
    public final LoaderQueue slotQueue;
    //endregion

    public IMSplashAdLoaderListener splashListener;
    /**
     * Read by next-priority loads after a fix failure, so it must be set before the fix stage can
     * fail.
     */
    public MSplashLoadParam splashParam;

    public final ArrayList ads = new ArrayList();
    public String errorCode;
    public String errorMsg;

    public int requestedStages = 0;// 有请求的优先顺序标记,1:bidding 2:fix
    public int finishedStages = 0;// 完成的优先顺序标记,1:bidding 2:fix

    public SplashAdLoader(MSplashLoadParam loadParam) {
        super(loadParam.getAdSlotCode());
        String adSlotCode = loadParam.getAdSlotCode();
        slotQueue = new LoaderQueue(adSlotCode);
        biddingChannel = new LoaderSource("bidding", adSlotCode, 2);
        biddingChannel.groupKey = "screen_bidding";
        fixChannel = new LoaderSource("保价", adSlotCode, 2);
        fixChannel.groupKey = "screen_fix";
    }

    /**
     * Any success finishes its stage at once, so a successful fix stage does not try lower
     * priorities. Ads from both stages go into one list, and an empty list still sets paused.
     */
    public static void onChannelSuccess(SplashAdLoader owner, int stage, List list) {
        // Example: bidding succeeds while fix is still running. Bit 1 is set and checkFinished
        // keeps waiting. When fix later fails with no next priority, bit 2 is set and the bidding
        // ads are delivered as a success.
        if (stage == 1) {
            owner.finishedStages = owner.finishedStages | 1;
        } else {
            owner.finishedStages = owner.finishedStages | 2;
        }
        owner.paused = true;
        if (!AdUtils.isEmpty(list)) {
            owner.ads.addAll(list);
        }
        owner.checkFinished();
    }

    public final void onStageResult(int loadId, String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        if (loadId == 1) {
            if (loadId == 1) {
                finishedStages = finishedStages | 1;
            } else {
                finishedStages = finishedStages | 2;
            }
        } else if (loadId == 2) {
            LoaderQueue loaderQueue = slotQueue;
            // While the queue has another priority, a fix failure starts that priority and keeps
            // bit 2 clear, so the splash load stays pending.
            if (loaderQueue.hasNextPriority()) {
                if (loaderQueue.hasNextPriority()) {
                    // 下一阶，此阶未结束,不修改id
                    loadStage(false, splashParam);
                } else {
                    onStageResult(4, "无下一阶", "无下一阶");
                }
            } else {
                if (loadId == 1) {
                    finishedStages = finishedStages | 1;
                } else {
                    finishedStages = finishedStages | 2;
                }
            }
        } else {
            // Id 4, used when no loader is available, is treated as the end of the fix stage.
            if (loadId == 1) {
                finishedStages = finishedStages | 1;
            } else {
                finishedStages = finishedStages | 2;
            }
        }

        checkFinished();
    }

    public final void checkFinished() {
        // 真实请求都结束了吧

        boolean finished = (requestedStages & 1) != 1 || (finishedStages & 1) == 1;
        finished &= (requestedStages & 2) != 2 || (finishedStages & 2) == 2;

        if (!finished) {
            return;
        }

        log("阶位请求结束:是否成功" + paused);
        inited = false;
        if (splashListener != null) {
            if (paused) {
                splashListener.onAdLoadSuccess(ads);
            } else {
                splashListener.onAdLoadFail(errorCode, errorMsg);
            }
        }
    }

    public final void loadStage(boolean firstLoad, MSplashLoadParam loadParam) {
        SplashStageListener listener = fixListener;
        ConcurrentLoader channel = fixChannel;

        LoaderQueue loaderQueue = slotQueue;

        if (firstLoad) {
            log("阶位请求开始");
            inited = true;
            ArrayList biddingLoaders = loaderQueue.getBiddingLoaders();
            if (!AdUtils.isEmpty(biddingLoaders)) {
                // The bit is set before load so that a result delivered during the call sees the
                // stage as requested.
                requestedStages = requestedStages | 1;
                biddingChannel.load(loadParam, biddingLoaders, biddingListener, false);
            }
            List fixLoaders = loaderQueue.nextPriorityLoaders(true);
            if (!AdUtils.isEmpty(fixLoaders)) {
                requestedStages = requestedStages | 2;
                channel.load(loadParam, fixLoaders, listener, false);
            } else {
                onStageResult(4, "无加载器", "无加载器");
            }
        } else {
            // 下阶
            List list = loaderQueue.nextPriorityLoaders(false);
            int index = loaderQueue.index;
            log("加载下一阶:" + index);
            if (!AdUtils.isEmpty(list)) {
                channel.load(loadParam, list, listener, false);
            } else {
                onStageResult(4, "无加载器", "无加载器");
            }
        }
    }
}
