/*
 * Loads native ads for one slot in two stages that can run at the same time. The bidding stage is
 * sent once through biddingChannel. The fix stage goes through the slot queue one priority at a
 * time on fixChannel. loadStage(true, ...) starts both stages and marks each one it starts as a
 * bit in requestedStages. Stage reports reach onStageResult, which either loads the next priority
 * or sets that stage's bit in finishedStages. checkFinished reports to listener once every
 * requested bit is finished, choosing success or failure by the paused flag.
 */
package ad.loader;

import util.AdUtils;
import com.brirarix.ad.mediation.nat.IMNativeAdLoaderListener;
import com.brirarix.ad.mediation.nat.MNativeAdLoadParam;

import java.util.ArrayList;
import java.util.List;

import app.ad.AdWrapperFactory;

/**
 * 整合队列、竞价、保价。
 */
public final class NativeAdLoader2 extends BaseLoaderMgr {

    //region 回调
    public final LoaderMgrListener biddingListener;
    public final LoaderMgrListener fixListener;
    //endregion

    public final ConcurrentLoader biddingChannel;
    public final ConcurrentLoader fixChannel;

    //region 队列
    public final LoaderQueue slotQueue;
    //endregion

    public IMNativeAdLoaderListener listener;
    /**
     * Must be set before the fix stage can fail, because next-priority loads read this field, not
     * the parameter passed at first load.
     */
    public MNativeAdLoadParam adParam;

    public final ArrayList ads = new ArrayList();
    /**
     * Overwritten by every onStageResult call, so a failure report carries the error of whichever
     * stage reported last.
     */
    public String errorCode;
    public String errorMsg;

    public int requestedStages = 0;// 有请求的优先顺序标记,1:bidding 2:fix
    public int finishedStages = 0;// 完成的优先顺序标记,1:bidding 2:fix

    public NativeAdLoader2(final MNativeAdLoadParam loadParam) {
        super(loadParam.getAdSlotCode());
        String adSlotCode = loadParam.getAdSlotCode();
        slotQueue = new LoaderQueue(adSlotCode);
        slotQueue.shakeConfig = new AdWrapperFactory(9);
        biddingListener = new LoaderMgrListener(adSlotCode, 1, this);
        fixListener = new LoaderMgrListener(adSlotCode, 2, this);
        biddingChannel = new LoaderSource("bidding", adSlotCode, 1);
        biddingChannel.groupKey = "native_bidding";
        fixChannel = new LoaderSource("保价", adSlotCode, 1);
        fixChannel.groupKey = "native_fix";
    }

    public final void onStageResult(int loadId, String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        // loadId 1 is the bidding stage, which has no further priorities, so its report always
        // ends that stage.
        if (loadId == 1) {
            if (loadId == 1) {
                finishedStages = finishedStages | 1;
            } else {
                finishedStages = finishedStages | 2;
            }
        } else if (loadId == 2) {
            // A fix-stage failure does not end the stage while the queue has another priority. The
            // next priority is loaded on the same fixChannel and bit 2 stays clear.
            LoaderQueue loaderQueue = slotQueue;
            if (loaderQueue.hasNextPriority()) {
                if (loaderQueue.hasNextPriority()) {
                    // 下一阶，此阶未结束,不修改id
                    loadStage(false, adParam);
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
            // Any other id, such as the 4 used when no loader is left, ends the fix stage by
            // setting bit 2.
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
        // Clearing owner on both stage listeners detaches them from this manager once the result
        // has been reported.
        biddingListener.owner = null;
        fixListener.owner = null;
        if (listener != null) {
            if (paused) {
                listener.onAdLoadSuccess(ads);
            } else {
                listener.onAdLoadFail(errorCode, errorMsg);
            }
        }
    }

    public final void loadStage(boolean firstLoad, MNativeAdLoadParam loadParam) {
        LoaderMgrListener listener = fixListener;
        ConcurrentLoader channel = fixChannel;

        LoaderQueue loaderQueue = slotQueue;

        if (firstLoad) {
            log("阶位请求开始");
            inited = true;
            ArrayList biddingLoaders = loaderQueue.getBiddingLoaders();
            if (!AdUtils.isEmpty(biddingLoaders)) {
                // The bit is set before load so that a result arriving during the call already
                // counts as requested.
                requestedStages = requestedStages | 1;
                biddingChannel.load(loadParam, biddingLoaders, biddingListener, true);
            }
            List fixLoaders = loaderQueue.nextPriorityLoaders(true);
            if (!AdUtils.isEmpty(fixLoaders)) {
                requestedStages = requestedStages | 2;
                channel.load(loadParam, fixLoaders, listener, true);
            } else {
                onStageResult(4, "无加载器", "无加载器");
            }
        } else {
            List list = loaderQueue.nextPriorityLoaders(false);
            int index = loaderQueue.index;
            log("加载下一阶:" + index);

            if (!AdUtils.isEmpty(list)) {
                channel.load(loadParam, list, listener, true);
            } else {
                onStageResult(4, "无加载器", "无加载器");
            }
        }
    }
}
