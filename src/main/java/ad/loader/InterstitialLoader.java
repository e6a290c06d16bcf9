/*
 * Runs one interstitial request for an ad slot as two parallel branches, each through its own
 * LoaderSource and InterstitialStageListener: a bidding load and a tiered fixed-price (保价) load.
 * loadStage(true, ...) starts both branches and marks each started one in pendingFlags. The
 * listeners report back through onLoadResult or onError, which set the matching bit in
 * resultFlags. A failed fixed-price tier moves on to the next LoaderQueue tier instead of
 * finishing. Once every started branch has a result, checkComplete hands listener the collected
 * ads or the last error.
 */
package ad.loader;

import com.brirarix.ad.mediation.interstitial.IMInterstitialLoaderListener;
import com.brirarix.ad.mediation.interstitial.MInterstitialLoadParam;

import java.util.ArrayList;
import java.util.List;

import util.AdUtils;

/** 批量插屏请求类 */
public final class InterstitialLoader extends BaseLoaderMgr {

    public final LoaderQueue stages;
    public final LoaderSource biddingLoader;
    public final LoaderSource fixLoader;

    /**
     * Ads from every successful branch and tier pile up here and go to listener together on
     * success.
     */
    public final ArrayList ads = new ArrayList<>();

    /**
     * 已发起请求的标志位
     */
    public int pendingFlags = 0;
    public final InterstitialStageListener biddingListener;
    /**
     * 保价请求
     */
    public final InterstitialStageListener fixListener;

    /**
     * Bit 1 marks the bidding branch as finished and bit 2 the fixed-price branch; checkComplete
     * compares these bits with pendingFlags.
     */
    public int resultFlags = 0;
    public String errorCode;
    public String errorMessage;
    /**
     * onError reads this field, not the argument given to loadStage, when it loads the next
     * fixed-price tier, so the field must hold the parameters before a fixed-price failure
     * arrives.
     */
    public MInterstitialLoadParam loadParam;
    public IMInterstitialLoaderListener listener;

    /**
     * 插屏加载
     * @param param 插屏参数
     */
    public InterstitialLoader(MInterstitialLoadParam param) {
        super(param.getAdSlotCode());

        final String adSlotCode = param.getAdSlotCode();
        stages = new LoaderQueue(adSlotCode);
        /*
          竞价
         */
        biddingLoader = new LoaderSource("bidding", adSlotCode, 0);
        biddingLoader.groupKey = "video_bidding";
        /*
         保价
         */
        fixLoader = new LoaderSource("保价", adSlotCode, 0);
        fixLoader.groupKey = "video_fix";

        biddingListener = new InterstitialStageListener(this, 0);
        fixListener = new InterstitialStageListener(this, 1);
    }

    /**
     *
     * @param loader 插屏请求类
     * @param loadType 加载类型
     * @param list 广告结果列表
     */
    public static void onLoadResult(InterstitialLoader loader, int loadType, List list) {
        //置请求结果标志位
        if (loadType == 1) {
            loader.resultFlags |= 1;
        } else {
            loader.resultFlags |= 2;
        }
        //置请求结果
        loader.paused = true;

        if (!AdUtils.isEmpty(list)) {
            loader.ads.addAll(list);
        }

        loader.checkComplete();
    }

    /**
     * 检查请求是否结束
     */
    public void checkComplete() {
        // Waits while a started branch has no result yet. For example, pendingFlags 3 with
        // resultFlags 1 means bidding is done but fixed-price is still running, so it returns; at
        // resultFlags 3 it reports.
        final boolean b =
                ((pendingFlags & 1) == 1 && (resultFlags & 1) != 1)
                        || ((pendingFlags & 2) == 2 && (resultFlags & 2) != 2);

        if (b) {
            return;
        }

        log("阶位请求结束:是否成功" + paused);
        inited = false;

        if (listener != null) {
            if (paused) {
                listener.onAdLoadSuccess(ads);
            } else {
                listener.onAdLoadFail(errorCode, errorMessage);
            }
        }
    }

    /**
     * 加载广告失败回调
     * @param loadType 加载类型
     * @param errCode 错误码
     * @param errMessage 错误消息
     */
    public void onError(int loadType, String errCode, String errMessage) {
        // Each error overwrites the stored code and message, so a final failure reports the most
        // recent one.
        errorCode = errCode;
        errorMessage = errMessage;
        //竞价加载错误
        if (loadType == 1) {
            if (loadType == 1) {
                resultFlags |= 1;
            } else {
                resultFlags |= 2;
            }
            //保价错误
        } else if (loadType == 2) {
            final LoaderQueue queue = stages;
            // While another tier exists, bit 2 stays unset and the next tier is loaded, so
            // completion waits for that tier.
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

            //其它错误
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
     * 加载插屏阶位
     * @param inited         是否初始化
     * @param loadParam      加载参数
     */
    public void loadStage(boolean inited, MInterstitialLoadParam loadParam) {
        final LoaderQueue queue = this.stages;
        //初始请求
        if (inited) {
            log("阶位请求开始");
            this.inited = true;

            //竞价请求
            final ArrayList biddingList = queue.getBiddingLoaders();
            if (!AdUtils.isEmpty(biddingList)) {
                pendingFlags |= 1;
                biddingLoader.load(loadParam, biddingList, this.biddingListener, false);
            }

            //保价请求
            final List fixList = queue.nextPriorityLoaders(true);
            if (!AdUtils.isEmpty(fixList)) {
                pendingFlags |= 2;
                fixLoader.load(loadParam, fixList, this.fixListener, false);
            } else {
                // With no fixed-price loaders that branch is marked finished at once through load
                // type 4; if bidding was not started either, checkComplete reports failure
                // straight away.
                onError(4, "无加载器", "无加载器");
            }
        } else {
            //保价加载请求
            final List fixList = queue.nextPriorityLoaders(false);
            log("加载下一阶:" + queue.index);
            //判断保价列表是否为空
            if (!AdUtils.isEmpty(fixList)) {
                fixLoader.load(loadParam, fixList, this.fixListener, false);
            } else {
                onError(4, "无加载器", "无加载器");
            }
        }
    }

}
