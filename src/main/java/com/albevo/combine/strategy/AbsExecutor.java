/*
 * Coordinates one ad request across three child executors (waterfall, bidding and fill), which
 * subclass factory methods build and each of which gets a handler on the main looper. load builds
 * all three and, by the config's request type, starts the waterfall, the bidding, or both. Each
 * child reports back through onLoadSuccess or onLoadFailure with a source tag. Those callbacks use
 * the config's first type to cache a result in waterfallResult or biddingResult, compare prices,
 * stop the waterfall early, start the fill, or pass a result on. onOutputResult is the single
 * exit: outputState lets the first success through, allows a second only for reusable preloads,
 * and sends every other ad to destroyAd.
 */
package com.albevo.combine.strategy;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdFloorModel;
import com.albevo.combine.business.model.AdGroupModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.ILoader;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.exception.RequestException;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.lanrenex.toolkits.java.Collections;
import com.lanrenex.toolkits.java.Strings;


import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * 调用链
 * com.albevo.combine.strategy.IComponentCallback
 * ->
 * 竞价 com.albevo.combine.strategy.AbsBiddingExecutor
 * 瀑布流 com.albevo.combine.strategy.AbsWaterfallExecutor
 * 补充 com.albevo.combine.strategy.FillExecutor
 * ->
 * com.albevo.combine.core.ILoader
 */
public abstract class AbsExecutor implements IComponentCallback, IExecutorCallback {
    // 场景
    public final String scene;
    /**
     * Group settings for this request; both the request type chosen in load and the first type
     * that steers every callback below are read from here.
     */
    public final AdConfigModel config;
    /**
     * Read once from the config; when true and the request is a preload, onOutputResult lets a
     * second success through instead of dropping it.
     */
    public final boolean preloadReusable;
    /**
     * Floor lists from the group model, handed to the matching factory method in load;
     * executeBidding and executeFill clear their executor's floors after reading the first one.
     */
    public final List<AdFloorModel> waterfallFloors;
    public final List<AdFloorModel> biddingFloors;
    public final List<AdFloorModel> fillFloors;
    /**
     * Set by load; until then they are null, and executeWaterfall, executeBidding and executeFill
     * fall back to a 2005 error result instead of loading.
     */
    public AbsBiddingExecutor biddingExecutor;
    public AbsWaterfallExecutor waterfallExecutor;
    public FillExecutor fillExecutor;
    /**
     * Preload flag of the current request, copied into each child when it starts; it also gates
     * the second output and the business tracking in onOutputResult.
     */
    public boolean preload;
    /**
     * Price of the first delivered ad; a later success priced strictly below it is destroyed in
     * onOutputResult, e.g. first 2.0, then 1.5 is dropped while 2.0 or 3.0 may still be delivered
     * second.
     */
    public float highestPrice;

    // 外部传入请求参数
    public long requestStartTime;
    /**
     * Optional extras; attached to the first ad of a non-preload request and passed to failure
     * tracking. May stay null, and both uses check for that.
     */
    @Nullable
    public JSONObject extraJson;

    // 保存竞价、瀑布流结果
    public Result2 biddingResult = null;
    /**
     * Cached child outcomes: a callback that cannot decide yet stores its result here so the other
     * child's callback can compare against it or fall back to fill. Null means that child has not
     * been cached yet.
     */
    public Result2 waterfallResult = null;

    /**
     * Set by executeFill and not reset in this class; once true, waterfall and bidding failures
     * are dropped and their successes go straight to onOutputResult.
     */
    public boolean fillRunning;

    // final output result vs. state
    public final AtomicInteger outputState = new AtomicInteger(0);

    /**
     * Only reads the floor lists and config from the group model; the child executors are built in
     * load, so the executor fields stay null until load runs.
     */
    public AbsExecutor(AdGroupModel groupModel, String scene) {
        new LinkedHashSet<>();
        this.scene = scene;
        waterfallFloors = groupModel.getWaterfall();
        biddingFloors = groupModel.getBidding();
        fillFloors = groupModel.getFill();
        config = groupModel.getConfig();
        preloadReusable = config.isPreloadingReusable();
    }

    /**
     * Factory hook for the subclass; load passes this object as the callback, so every child
     * reports into onLoadSuccess and onLoadFailure below.
     */
    public abstract AbsWaterfallExecutor createWaterfallExecutor(IComponentCallback callback, List<AdFloorModel> floorList, AdConfigModel config);

    public abstract FillExecutor createFillExecutor(IComponentCallback callback, List<AdFloorModel> floorList, AdConfigModel config);

    public abstract AbsBiddingExecutor createBiddingExecutor(IComponentCallback callback, List<AdFloorModel> floorList, AdConfigModel config);


    // 启动
    public final void load(boolean preload, long startTime) {
        // Builds fresh child executors on each call, wires each to its own handler, then starts
        // work by request type. The start time is kept for the business success and failure
        // tracking in onOutputResult.
        this.requestStartTime = startTime;
        CombineLog.logTaggedInfoOrError("AbsExecutor", "start execute, is preload: " + preload);
        CombineLog.logTaggedDebug("AbsExecutor", "thread:" + Thread.currentThread());
        // All three handlers share the main looper, so their delayed timeout messages are
        // delivered on the main thread.
        Looper looper = Looper.getMainLooper();
        this.preload = preload;
        // Each handler is attached right after its executor is created; the execute methods post
        // to these handlers without null checks, so this wiring must finish before any of them
        // runs.
        waterfallExecutor = createWaterfallExecutor(this, waterfallFloors, config);
        waterfallExecutor.handler = new WaterfallHandler(waterfallExecutor, looper);
        biddingExecutor = createBiddingExecutor(this, biddingFloors, config);
        biddingExecutor.handler = new BiddingHandler(biddingExecutor, looper);
        fillExecutor = createFillExecutor(this, fillFloors, config);
        fillExecutor.handler = new FillHandler(fillExecutor, looper);

        // Request type picks what starts now: "wf" runs only the waterfall, "hb" only the bidding,
        // "mixed" the waterfall and then the bidding. Any other value starts nothing here. In this
        // class fill is started only from onLoadFailure.
        String type = config.getRequestType();
        switch (type) {
            case "wf":
                executeWaterfall();
                break;
            case "hb":
                executeBidding();
                break;
            case "mixed":
                executeWaterfall();
                executeBidding();
                break;
            default:
                break;
        }
    }

    /**
     * With no floors the waterfall ends at once through endWaterfall; otherwise the timeout
     * message 2 is armed and the first floor requested. Without a waterfall executor it only
     * caches a 2005 failure and notifies no one.
     */
    public final void executeWaterfall() {
        CombineLog.logTaggedInfoOrError("AbsExecutor", "execute waterfall");
        if (waterfallExecutor != null) {
            waterfallExecutor.preload = preload;
            if (Collections.isEmpty(waterfallExecutor.floors)) {
                waterfallExecutor.endWaterfall();
            } else {
                // The timer is posted before the first request, so time spent on the first floor
                // already counts against the timeout.
                waterfallExecutor.handler.sendEmptyMessageDelayed(2, waterfallExecutor.timeout);
                waterfallExecutor.requestNextFloor(waterfallExecutor.currentFloorId, "start");
            }
        } else {
            // Cached, not reported: a later bidding callback reads it as the waterfall's outcome.
            waterfallResult = new Result2(
                    "waterfall",
                    false,
                    new RequestException(
                            2005,
                            Apps.getAppContext().getString(R.string.error_request_end_with_null)
                    ),
                    null
            );
        }
    }

    /**
     * Only the first floor is used: every ad in it is loaded at once, and timeout message 4 is
     * posted either before or after the loads, depending on the single-timeout start setting.
     */
    public final void executeBidding() {
        CombineLog.logTaggedInfoOrError("AbsExecutor", "execute bidding");
        int count = 0;
        if (biddingExecutor != null) {
            biddingExecutor.preload = preload;
            // Both the floor list and the first floor's ad list must be non-empty; otherwise
            // bidding ends at once through endBidding.
            if (!Collections.isEmpty(biddingExecutor.floors)
                    && !Collections.isEmpty(biddingExecutor.floors.get(0).getAdList())) {
                AdFloorModel floor = biddingExecutor.floors.get(0);
                // A floor timeout wins unless it is 0: floor 1500 gives 1500, floor 0 with a
                // config bidding timeout of 3000 gives 3000.
                biddingExecutor.timeout = floor.getSingleTimeout() == 0
                        ? biddingExecutor.config.getBiddingTimeout() : floor.getSingleTimeout();
                // Floors are cleared after the first floor is read into a local; that floor and
                // its ad list stay usable for the loop below.
                biddingExecutor.floors.clear();
                List<AdModel> adList = floor.getAdList();
                // 总超时：在发起请求前开始计时
                if (Strings.equalsIgnoreCase(biddingExecutor.config.getSingleTimeoutStart(), "total_time")) {
                    Handler handler = biddingExecutor.handler;
                    handler.sendMessageDelayed(handler.obtainMessage(4), biddingExecutor.timeout);
                }
                long startTime = System.currentTimeMillis();
                for (AdModel adModel : adList) {
                    // Checked before each ad, so a timeout or a final result arriving mid-loop
                    // stops the remaining requests; the early return also skips the later timer
                    // and log.
                    if (biddingExecutor.timedOut || biddingExecutor.resultReady) {
                        CombineLog.logTaggedInfoOrError("AbsBiddingExecutor",
                                new StringBuilder(" stop delivery,cause of timeout:").append(biddingExecutor.timedOut)
                                        .append(",isHandleResult:").append(biddingExecutor.resultReady).toString());
                        return;
                    }
                    // A loader that cannot be created is skipped; it is neither counted nor added
                    // to the pending count.
                    ILoader loader = biddingExecutor.createLoader(biddingExecutor.handler, adModel, biddingExecutor.scene);
                    if (loader != null) {
                        // Incremented before loadAd, so the pending count already includes this ad
                        // by the time its loader starts.
                        biddingExecutor.pendingCount.getAndIncrement();
                        loader.loadAd(adModel, biddingExecutor.preload, true, biddingExecutor.config);
                        StringBuilder builder = new StringBuilder("bidding load -->adSource:");
                        builder.append(adModel.getAdSource());
                        builder.append("\tadId:");
                        builder.append(adModel.getAdId()).append("\tgroupType:");
                        CombineLog.logTaggedInfoOrError("AbsBiddingExecutor", builder.append(adModel.getGroupType()).toString());
                        count++;
                    }
                }
                // Logs how long dispatch took and how many loaders were started.
                Log.i("AdFlow", new StringBuilder("=====waterfall end======time:")
                        .append(System.currentTimeMillis() - startTime).append("|count:").append(count).toString());
                // 单次超时：在全部请求发出后开始计时
                if (!Strings.equalsIgnoreCase(biddingExecutor.config.getSingleTimeoutStart(), "total_time")) {
                    Handler handler = biddingExecutor.handler;
                    handler.sendMessageDelayed(handler.obtainMessage(4), biddingExecutor.timeout);
                }
                return;
            }
            CombineLog.logTaggedInfoOrError("AbsBiddingExecutor", "bidding is empty ,end request");
            biddingExecutor.endBidding();
        } else {
            // Without a bidding executor only a 2005 failure is cached in biddingResult; no
            // callback fires.
            biddingResult = new Result2(
                    "bidding",
                    false,
                    new RequestException(
                            2005,
                            Apps.getAppContext().getString(R.string.error_request_end_with_null)
                    ),
                    null
            );
        }
    }


    // 补充
    public final void executeFill() {
        // Marks the fill as running, then loads only the first ad of the first floor and posts
        // timeout message 5. An empty fill reports failure through notifyFailure. A missing fill
        // executor sends a 2005 failure into onLoadFailure with source "fill", which passes it on
        // to onOutputResult.
        CombineLog.logTaggedInfoOrError("AbsExecutor", "execute fill");
        if (fillExecutor != null) {

            // Set before loading, so waterfall or bidding callbacks arriving meanwhile cannot
            // start a second fill or cache results.
            fillRunning = true;
            fillExecutor.preload = preload;
            if (fillExecutor.config.isCollectionEnable()) {
                TrackFunnel.trackNext(fillExecutor.config, "enter_fill", fillExecutor.scene, 0, fillExecutor.preload, "");
            }
            if (!Collections.isEmpty(fillExecutor.floors)
                    && !Collections.isEmpty(fillExecutor.floors.get(0).getAdList())) {
                AdFloorModel floor = fillExecutor.floors.get(0);
                // Same rule as bidding: a non-zero floor timeout overrides the config fill
                // timeout, e.g. 0 with a config value of 2000 gives 2000.
                fillExecutor.timeout = floor.getSingleTimeout() == 0
                        ? fillExecutor.config.getFillTimeout() : floor.getSingleTimeout();
                fillExecutor.floors.clear();
                // Only the first ad is tried; any other ads in the floor are ignored.
                AdModel adModel = floor.getAdList().get(0);
                ILoader loader = fillExecutor.createLoader(fillExecutor.handler, adModel, fillExecutor.scene);
                if (loader != null) {
                    loader.loadAd(adModel, fillExecutor.preload, false, fillExecutor.config);
                    StringBuilder builder = new StringBuilder();
                    builder.append("execute load -->adSource:");
                    builder.append(adModel.getAdSource());
                    builder.append("\tadId:");
                    builder.append(adModel.getAdId()).append("\tgroupType:");
                    CombineLog.logTaggedInfoOrError("AbsFillExecutor", builder.append(adModel.getGroupType()).toString());
                }
                // The timeout message is posted whether or not a loader was created.
                Handler handler = fillExecutor.handler;
                handler.sendMessageDelayed(handler.obtainMessage(5), fillExecutor.timeout);
            } else {
                CombineLog.logTaggedInfoOrError("AbsFillExecutor", "fill is empty ,end request");
                fillExecutor.notifyFailure();
            }

        } else {
            onLoadFailure("fill",
                    new Result2(
                            "fill",
                            false,
                            new RequestException(
                                    2005,
                                    Apps.getAppContext().getString(R.string.error_request_end_with_null)
                            ),
                            null
                    )
            );
        }
    }


    /**
     * 最终输出，若成功则回调广告，失败则回调错误
     */
    public final void onOutputResult(Result2 result) {
        // outputState is 0 while nothing is out, 1 after the first success, and 2 once closed by a
        // second success or by a reported failure. compareAndSet makes each of these moves happen
        // at most once, even when results arrive close together.
        CombineLog.logTaggedInfoOrError("AbsExecutor", new StringBuilder("onOutputResult:")
                .append(result.source).toString());
        if (result.success) { // 成功
            // 判断是否是第一次出结果
            if (outputState.compareAndSet(0, 1)) {
                // The first winner's price becomes the bar that later successes must meet.
                highestPrice = result.ad.getPrice();
                CombineLog.logTaggedInfoOrError("AbsExecutor",
                        new StringBuilder("final output:")
                                .append(result.source)
                                .append(">>>>first<<<<,setting handle price:")
                                .append(highestPrice).toString()
                );
                result.ad.winner = true;
                TrackFunnel.track(result.ad, "isReady", "", "first");
                // Set on the waterfall executor whichever child produced the ad.
                waterfallExecutor.isResultDelivered = true;
                // 直接回调成功
                onLoadSuccess(result.ad);
                // Only non-preload requests get the extras attached and the business success
                // tracked, measured from the start time given to load.
                if (!preload) {
                    JSONObject extra = extraJson;
                    if (extra != null) {
                        result.ad.extras = extra;
                    }
                    TrackFunnel.trackBusinessRequestSuccess(result.ad, requestStartTime);
                }
            } else {
                TrackFunnel.trackDrop(result.ad, "");
                // Only strictly lower prices are dropped; an equal price, such as 2.0 after 2.0,
                // passes on to the second-output check.
                if (result.ad.getPrice() < highestPrice) {
                    TrackFunnel.trackCompare(result.ad, "compare_outside", false, "");
                    CombineLog.logTaggedInfoOrError("AbsExecutor",
                            "onOutputResult:>>>>drop<<<<,result price:" + result.ad.getPrice() + " < handlePrice:" + highestPrice);
                    // Returns at once, so a cheaper ad never reaches the second-output branch.
                    result.destroyAd();
                    return;
                } else {
                    TrackFunnel.trackCompare(result.ad, "compare_outside", true, "");
                }
                // 可预加载复用且是预加载态，则尝试second
                if (preload && preloadReusable && outputState.compareAndSet(1, 2)) {
                    // second success
                    CombineLog.logTaggedInfoOrError("AbsExecutor",
                            new StringBuilder("final output:")
                                    .append(result.source)
                                    .append(">>>>second<<<<,setting handle price:")
                                    .toString()
                    );
                    // Reached only for a reusable preload and moves the state from 1 to 2, so at
                    // most two ads are delivered per request; every later success falls to
                    // destroyAd.
                    result.ad.winner = true;
                    TrackFunnel.track(result.ad, "isReady", "", "second");
                    waterfallExecutor.isResultDelivered = true;
                    onLoadSuccess(result.ad);
                } else {
                    // 不再输出，直接回收资源
                    CombineLog.logTaggedInfoOrError("AbsExecutor", new StringBuilder("final output:")
                            .append(result.source).append(">>>>drop<<<< ,reason:")
                            .append(outputState.get()).append("|").append(preload).append("|")
                            .append(preloadReusable).toString());

                    // destroyAd may put the ad into the stock instead of destroying it.
                    result.destroyAd();
                }
            }
        } else { // 失败
            // A failure is reported only while nothing has been delivered. It moves the state
            // straight on to 2, so later successes and failures are all dropped. After a first
            // success a failure is only logged.
            if (outputState.compareAndSet(0, 1)) {
                outputState.set(2);
                CombineLog.logTaggedError("AbsExecutor", "final output:" + result.error);
                onLoadFailure(result.error);

                // Business failure tracking needs a non-null error and a non-preload request.
                if (result.error != null && !preload) {
                    TrackFunnel.trackBusinessRequestFailed(result.error, requestStartTime, config.getGroupId(), scene, extraJson);
                }
            } else {
                CombineLog.logTaggedInfoOrError("AbsExecutor", new StringBuilder("final output:")
                        .append(result.error).append(">>>>drop<<<< ,reason:").append(outputState.get()).toString());
            }
        }
    }

    /**
     * Ends the waterfall early: clears its remaining floors, then delivers the ad it was holding
     * through notifySuccess, or calls endWaterfall when it holds none. The bidding callbacks call
     * it for first types "hb" and "speed".
     */
    public final void forceStopWaterfall() {
        CombineLog.logTaggedInfoOrError("AbsExecutor", "force stop waterfall");
        if (waterfallExecutor != null) {

            waterfallExecutor.floors.clear();
            // 有当前结果则回调成功，否则结束瀑布流
            AbstractCombineAd<?> currentAd = waterfallExecutor.pendingResult;
            if (currentAd != null) {
                waterfallExecutor.notifySuccess(currentAd);
                // Cleared after notifying, so the same ad cannot be delivered again by a later
                // stop.
                waterfallExecutor.pendingResult = null;
                CombineLog.logTaggedInfoOrError("AbsWaterfallExecutor", "waterfall force stop ,callback current result");
            } else {
                CombineLog.logTaggedInfoOrError("AbsWaterfallExecutor", "waterfall force stop ,callback without fill");
                waterfallExecutor.endWaterfall();
            }
        }
    }

    /**
     * Failure callback from a child, routed by source and then by first type. Each failure is
     * dropped (fill running or a first success out), cached for the other child's callback,
     * answered with the other child's cached result, or turned into a fill. Any source other than
     * "waterfall" or "bidding" goes straight to onOutputResult.
     */
    @Override
    public final void onLoadFailure(String source, Result2 result) {
        CombineLog.logTaggedInfoOrError("AbsExecutor", "onLoadFailure:" + source);
        if (Strings.equals(source, "waterfall")) {
            CombineLog.logTaggedInfoOrError("AbsExecutor", new StringBuilder("first type:")
                    .append(config.getFirstType()).toString());
            // 瀑布流失败
            switch (config.getFirstType()) {
                // For these first types a waterfall failure defers to bidding: a cached bidding
                // success is output, a cached bidding failure starts the fill, and with no bidding
                // result yet the failure is cached so the bidding callback decides.
                case "hb":
                case "price":
                case "speed":
                    // 竞价优先——fill
                    // 正在补充中或已经拿到结果了就丢弃
                    if (fillRunning || outputState.get() == 1) {
                        CombineLog.logTaggedInfoOrError("AbsExecutor",
                                new StringBuilder("fill is executing:").append(fillRunning)
                                        .append("|| already output result, drop").toString());

                        return;
                    } else if (biddingResult != null) {
                        if (biddingResult.success) {
                            CombineLog.logTaggedInfoOrError("AbsExecutor",
                                    "bidding result != null && bidding is success");
                            onOutputResult(biddingResult);
                        } else {
                            CombineLog.logTaggedInfoOrError("AbsExecutor",
                                    "bidding result != null && bidding is failure");
                            executeFill();
                        }
                    } else {
                        CombineLog.logTaggedInfoOrError("AbsExecutor", "bidding result = null");

                        // 若waterfallResult还是空缓存一下
                        if (waterfallResult == null) {
                            CombineLog.logTaggedInfoOrError("AbsExecutor", "waterfall result ==null, Temporary cache");
                            // Only the first waterfall outcome is cached; a later failure does not
                            // overwrite it.
                            waterfallResult = result;
                        }
                    }
                    break;
                // For "wf" a waterfall failure never waits: it outputs a cached bidding success or
                // else starts the fill, even when bidding has not reported yet.
                case "wf":
                    // 瀑布流优先------fill
                    // 正在补充中或者已经拿到结果了就丢弃
                    if (fillRunning || outputState.get() == 1) {
                        CombineLog.logTaggedInfoOrError("AbsExecutor",
                                new StringBuilder("fill is executing:").append(fillRunning)
                                        .append("|| already output result, drop").toString());

                        return;
                    } else if (biddingResult != null && biddingResult.success) {
                        CombineLog.logTaggedInfoOrError("AbsExecutor",
                                "bidding result != null && bidding is success");
                        onOutputResult(biddingResult);
                    } else {
                        executeFill();
                    }
                    break;
                default:
                    // An unknown first type falls back to the fill directly.
                    executeFill();
                    break;
            }
        } else if (Strings.equals(source, "bidding")) {
            CombineLog.logTaggedInfoOrError("AbsExecutor", new StringBuilder("first type:")
                    .append(config.getFirstType()).toString());
            // 竞价失败
            switch (config.getFirstType()) {
                // For "wf" a bidding failure is only cached, never acted on, so the waterfall
                // callback makes the decision.
                case "wf":
                    // 瀑布流优先
                    if (fillRunning || outputState.get() == 1) {
                        CombineLog.logTaggedInfoOrError("AbsExecutor",
                                new StringBuilder("fill is executing:").append(fillRunning)
                                        .append("|| already output result, drop").toString());

                    } else if (biddingResult == null) {
                        CombineLog.logTaggedInfoOrError("AbsExecutor", "bidding result = null, Temporary cache");
                        biddingResult = result;
                    }
                    break;
                // For "price", if the waterfall already reported, its success is output or its
                // failure starts the fill; otherwise the bidding failure is cached for the
                // waterfall callback.
                case "price":
                    if (fillRunning || outputState.get() == 1) {
                        CombineLog.logTaggedInfoOrError("AbsExecutor",
                                new StringBuilder("fill is executing:").append(fillRunning)
                                        .append("|| already output result, drop").toString());

                    } else {
                        if (waterfallResult != null) {
                            if (waterfallResult.success) {
                                CombineLog.logTaggedInfoOrError("AbsExecutor",
                                        "waterfall result != null && waterfall is success");
                                onOutputResult(waterfallResult);

                            } else {
                                CombineLog.logTaggedInfoOrError("AbsExecutor",
                                        "waterfall result != null && waterfall is failure");
                                executeFill();
                            }
                        } else if (biddingResult == null) {
                            CombineLog.logTaggedInfoOrError("AbsExecutor", "bidding result = null, Temporary cache");
                            biddingResult = result;
                        }
                    }
                    break;
                // For "hb" and "speed" with no waterfall result yet, the bidding failure is cached
                // and the waterfall is stopped early, so its held ad or its end comes now rather
                // than after the remaining floors.
                case "hb":
                case "speed":
                    if (fillRunning || outputState.get() == 1) {
                        CombineLog.logTaggedInfoOrError("AbsExecutor",
                                new StringBuilder("fill is executing:").append(fillRunning)
                                        .append("|| already output result, drop").toString());

                        return;
                    } else if (waterfallResult != null) {
                        if (waterfallResult.success) {
                            CombineLog.logTaggedInfoOrError("AbsExecutor",
                                    "waterfall result != null && waterfall is success");
                            onOutputResult(waterfallResult);

                        } else {
                            CombineLog.logTaggedInfoOrError("AbsExecutor",
                                    "waterfall result != null && waterfall is failure");
                            executeFill();
                        }
                    } else {
                        if (biddingResult == null) {
                            CombineLog.logTaggedInfoOrError("AbsExecutor", "bidding result = null, Temporary cache");
                            biddingResult = result;
                        }

                        // Runs even when biddingResult was already set, in which case this failure
                        // itself is not cached.
                        forceStopWaterfall();
                    }
                    break;
                default:
                    executeFill();
                    break;
            }
        } else {
            // 其他来源（补充）直接输出
            onOutputResult(result);
        }
    }

    /**
     * Success callback from a child. By first type, a success is output at once, compared with the
     * other child's cached success (higher price wins, the loser goes to destroyAd), or cached to
     * wait. Once fill is running or a first success is out, successes go straight to
     * onOutputResult, which applies its own price and state rules.
     */
    @Override
    public final void onLoadSuccess(String source, Result2 result) {
        // Reads the ad model and price for the log, so every success passed here must carry a
        // non-null ad.
        AdModel adModel = result.ad.adModel;
        StringBuilder builder = new StringBuilder("onLoadSuccess:").append(source).append("\tsourceType:");
        builder.append(adModel.getAdSource());
        builder.append("\tadId:");
        builder.append(adModel.getAdId()).append("\tprice:");
        CombineLog.logTaggedInfoOrError("AbsExecutor", builder.append(result.ad.getPrice()).toString());

        if (Strings.equals(source, "waterfall")) {
            CombineLog.logTaggedInfoOrError("AbsExecutor", new StringBuilder("first type:")
                    .append(config.getFirstType()).toString());
            switch (config.getFirstType()) {
                // For "wf" and "speed" a waterfall success goes out now; if bidding already
                // succeeded, the higher price wins. Ties go to the waterfall: bidding 2.0 against
                // waterfall 2.0 outputs the waterfall ad.
                case "wf":
                case "speed":
                    if (fillRunning || outputState.get() == 1) {
                        CombineLog.logTaggedInfoOrError("AbsExecutor",
                                new StringBuilder("fill is executing:").append(fillRunning)
                                        .append("|| already output result").toString());
                        // onOutputResult may still deliver it as a second ad or drop it by price.
                        onOutputResult(result);
                        return;
                    } else if (biddingResult != null && biddingResult.success) {
                        CombineLog.logTaggedInfoOrError("AbsExecutor",
                                "bidding result != null && bidding is success");
                        if (biddingResult.ad.getPrice() > result.ad.getPrice()) {
                            CombineLog.logTaggedInfoOrError("AbsExecutor",
                                    new StringBuilder("bidding price:").append(biddingResult.ad.getPrice())
                                            .append(" > waterfall price:").append(result.ad.getPrice()).toString());
                            TrackFunnel.trackCompare(result.ad, "compare_outside", false, "");
                            result.destroyAd();
                            onOutputResult(biddingResult);

                        } else {
                            TrackFunnel.trackCompare(result.ad, "compare_outside", true, "");
                            biddingResult.destroyAd();
                            CombineLog.logTaggedInfoOrError("AbsExecutor", "bidding price:" + biddingResult.ad.getPrice() + " <= waterfall price:" + result.ad.getPrice());
                            onOutputResult(result);
                        }
                    } else {
                        CombineLog.logTaggedInfoOrError("AbsExecutor", "bidding result == null || bidding result is failure");
                        onOutputResult(result);
                    }

                    return;
                // For "hb" and "price" a cached bidding success is compared the same way. If
                // bidding has not reported yet, the waterfall success waits in waterfallResult for
                // the bidding callback.
                case "hb":
                case "price":
                    if (fillRunning || outputState.get() == 1) {
                        CombineLog.logTaggedInfoOrError("AbsExecutor",
                                new StringBuilder("fill is executing:").append(fillRunning)
                                        .append("|| already output result").toString());
                        onOutputResult(result);
                        return;
                    } else if (biddingResult != null) {
                        if (biddingResult.success) {
                            CombineLog.logTaggedInfoOrError("AbsExecutor", "bidding result != null && bidding is success");
                            // 对比价格，输出价高者
                            if (biddingResult.ad.getPrice() > result.ad.getPrice()) {
                                CombineLog.logTaggedInfoOrError("AbsExecutor",
                                        new StringBuilder("bidding price:").append(biddingResult.ad.getPrice())
                                                .append(" > waterfall price:").append(result.ad.getPrice()).toString());
                                TrackFunnel.trackCompare(result.ad, "compare_outside", false, "");
                                onOutputResult(biddingResult);
                                result.destroyAd();
                            } else {
                                CombineLog.logTaggedInfoOrError("AbsExecutor",
                                        new StringBuilder("bidding price:").append(biddingResult.ad.getPrice())
                                                .append(" <= waterfall price:").append(result.ad.getPrice()).toString());
                                TrackFunnel.trackCompare(result.ad, "compare_outside", true, "");
                                biddingResult.destroyAd();
                                onOutputResult(result);
                            }
                        } else {
                            CombineLog.logTaggedInfoOrError("AbsExecutor", "bidding result != null && bidding is failure");
                            onOutputResult(result);
                        }
                    } else {
                        if (waterfallResult != null && waterfallResult.success) {
                            CombineLog.logTaggedInfoOrError("AbsExecutor",
                                    "waterfall result != null && waterfall is success");
                            // A higher new price replaces the cache: cached 1.0 and new 1.5 keeps
                            // 1.5 and destroys 1.0; a new 0.8 is destroyed instead. Equal prices
                            // keep the cached ad.
                            if (waterfallResult.ad.getPrice() < result.ad.getPrice()) {
                                CombineLog.logTaggedInfoOrError("AbsExecutor",
                                        new StringBuilder("waterfall price:").append(waterfallResult.ad.getPrice())
                                                .append(" < new waterfall Temporary cache").toString());
                                TrackFunnel.trackCompare(result.ad, "compare_outside", true, "");
                                waterfallResult.destroyAd();
                                waterfallResult = result;
                            } else {
                                TrackFunnel.trackCompare(result.ad, "compare_outside", false, "");
                                result.destroyAd();
                            }
                        } else {
                            CombineLog.logTaggedInfoOrError("AbsExecutor",
                                    "waterfall result == null || waterfall result is failure, Temporary cache");
                            waterfallResult = result;
                        }
                    }
                    break;
                default:
                    onOutputResult(result);
                    break;
            }
        } else if (Strings.equals(source, "bidding")) {
            CombineLog.logTaggedInfoOrError("AbsExecutor", new StringBuilder("first type:")
                    .append(config.getFirstType()).toString());
            // 竞价成功
            switch (config.getFirstType()) {
                // For "price" a bidding success waits unless the waterfall already reported.
                // Against a cached waterfall success the higher price wins, and ties go to
                // bidding: waterfall 2.0 against bidding 2.0 outputs the bidding ad.
                case "price":
                    if (fillRunning || outputState.get() == 1) {
                        CombineLog.logTaggedInfoOrError("AbsExecutor",
                                new StringBuilder("fill is executing:").append(fillRunning)
                                        .append("|| already output result").toString());
                        onOutputResult(result);
                    } else if (waterfallResult != null) {
                        if (waterfallResult.success) {
                            CombineLog.logTaggedInfoOrError("AbsExecutor",
                                    "waterfall result != null && bidding is success");
                            if (waterfallResult.ad.getPrice() > result.ad.getPrice()) {
                                CombineLog.logTaggedInfoOrError("AbsExecutor",
                                        new StringBuilder("waterfall  price:").append(waterfallResult.ad.getPrice())
                                                .append(" >  bidding price:").append(result.ad.getPrice()).toString());

                                TrackFunnel.trackCompare(result.ad, "compare_outside", false, "");
                                onOutputResult(waterfallResult);
                                result.destroyAd();
                            } else {
                                CombineLog.logTaggedInfoOrError("AbsExecutor",
                                        new StringBuilder("waterfall  price:").append(waterfallResult.ad.getPrice())
                                                .append(" <=  bidding price:").append(result.ad.getPrice()).toString());

                                TrackFunnel.trackCompare(result.ad, "compare_outside", true, "");
                                onOutputResult(result);
                                waterfallResult.destroyAd();
                            }
                        } else {
                            CombineLog.logTaggedInfoOrError("AbsExecutor", "waterfall result != null && waterfall is failure");
                            onOutputResult(result);
                        }
                    } else if (biddingResult != null && biddingResult.success) {
                        CombineLog.logTaggedInfoOrError("AbsExecutor",
                                "bidding result != null && bidding is success");
                        // With no waterfall result, repeated bidding successes keep only the best
                        // in biddingResult: cached 1.2 and new 1.8 replaces it, while a new 1.0 is
                        // destroyed.
                        if (biddingResult.ad.getPrice() < result.ad.getPrice()) {
                            CombineLog.logTaggedInfoOrError("AbsExecutor",
                                    new StringBuilder("bidding  price:").append(biddingResult.ad.getPrice())
                                            .append(" <= new bidding price:").append(result.ad.getPrice()).toString());

                            TrackFunnel.trackCompare(result.ad, "compare_outside", true, "");
                            biddingResult.destroyAd();
                            biddingResult = result;
                        } else {
                            TrackFunnel.trackCompare(result.ad, "compare_outside", false, "");
                            result.destroyAd();
                        }
                    } else {
                        CombineLog.logTaggedInfoOrError("AbsExecutor",
                                "bidding result == null || bidding is failure, Temporary cache");
                        biddingResult = result;
                    }
                    break;
                // For "wf" bidding successes are not output while neither fill nor a first success
                // has happened; they are only cached, best price kept, for the waterfall callback
                // to compare.
                case "wf":
                    if (fillRunning || outputState.get() == 1) {
                        CombineLog.logTaggedInfoOrError("AbsExecutor",
                                new StringBuilder("fill is executing:").append(fillRunning)
                                        .append("|| already output result").toString());
                        onOutputResult(result);
                    } else if (biddingResult != null && biddingResult.success) {
                        CombineLog.logTaggedInfoOrError("AbsExecutor",
                                "bidding result != null && bidding is success");
                        if (biddingResult.ad.getPrice() < result.ad.getPrice()) {
                            CombineLog.logTaggedInfoOrError("AbsExecutor",
                                    new StringBuilder("bidding  price:").append(biddingResult.ad.getPrice())
                                            .append(" < new bidding price:").append(result.ad.getPrice()).toString());
                            TrackFunnel.trackCompare(result.ad, "compare_outside", true, "");
                            biddingResult.destroyAd();
                            biddingResult = result;
                        } else {
                            TrackFunnel.trackCompare(result.ad, "compare_outside", false, "");
                            result.destroyAd();
                        }
                    } else {
                        CombineLog.logTaggedInfoOrError("AbsExecutor",
                                "bidding result == null || bidding result is failure, Temporary cache");
                        biddingResult = result;
                    }
                    break;
                // For "hb" and "speed" a reported waterfall result is compared and the winner
                // output now. Otherwise the best bidding success is cached and the waterfall is
                // forced to stop.
                case "hb":
                case "speed":
                    if (fillRunning || outputState.get() == 1) {
                        CombineLog.logTaggedInfoOrError("AbsExecutor",
                                new StringBuilder("fill is executing:").append(fillRunning)
                                        .append("|| already output result").toString());
                        onOutputResult(result);
                        return;
                    } else if (waterfallResult != null) {
                        if (waterfallResult.success) {
                            CombineLog.logTaggedInfoOrError("AbsExecutor",
                                    "waterfall result != null && waterfall is success");
                            if (waterfallResult.ad.getPrice() > result.ad.getPrice()) {
                                CombineLog.logTaggedInfoOrError("AbsExecutor",
                                        new StringBuilder("waterfall  price:").append(waterfallResult.ad.getPrice())
                                                .append(" > bidding price:").append(result.ad.getPrice()).toString());
                                TrackFunnel.trackCompare(result.ad, "compare_outside", false, "");
                                result.destroyAd();
                                onOutputResult(waterfallResult);
                            } else {
                                CombineLog.logTaggedInfoOrError("AbsExecutor",
                                        new StringBuilder("waterfall  price:").append(waterfallResult.ad.getPrice())
                                                .append(" <= bidding price:").append(result.ad.getPrice()).toString());
                                TrackFunnel.trackCompare(result.ad, "compare_outside", true, "");
                                onOutputResult(result);
                                waterfallResult.destroyAd();
                            }
                        } else {
                            CombineLog.logTaggedInfoOrError("AbsExecutor",
                                    "waterfall result != null && waterfall is failure");
                            onOutputResult(result);
                        }
                    } else {
                        if (biddingResult != null && biddingResult.success) {
                            CombineLog.logTaggedInfoOrError("AbsExecutor",
                                    "bidding result != null && bidding is success");
                            if (biddingResult.ad.getPrice() < result.ad.getPrice()) {
                                CombineLog.logTaggedInfoOrError("AbsExecutor",
                                        new StringBuilder("bidding  price:").append(biddingResult.ad.getPrice())
                                                .append(" < new bidding price:").append(result.ad.getPrice()).toString());
                                TrackFunnel.trackCompare(result.ad, "compare_outside", true, "");
                                biddingResult.destroyAd();
                                biddingResult = result;
                            } else {
                                TrackFunnel.trackCompare(result.ad, "compare_outside", false, "");
                                result.destroyAd();
                            }
                        } else {
                            CombineLog.logTaggedInfoOrError("AbsExecutor",
                                    "waterfall result == null || waterfall is success, Temporary cache");
                            biddingResult = result;
                        }

                        // Caching comes first, so any waterfall outcome reported from here on sees
                        // biddingResult set.
                        forceStopWaterfall();
                    }
                    break;
                default:
                    onOutputResult(result);
                    break;
            }
        } else {
            onOutputResult(result);
        }
    }

    /**
     * 各执行器的输出结果
     */
    public static final class Result2 {

        /**
         * The failure results built in this class carry a RequestException and a null ad; the
         * success paths above read ad without a null check.
         */
        public AbstractCombineAd<?> ad;
        public RequestException error;
        public boolean success;
        /**
         * "waterfall", "bidding" or "fill" for results built in this class; onOutputResult uses it
         * only for logging.
         */
        public String source;

        public Result2(String source, boolean success, RequestException error, AbstractCombineAd<?> ad) {
            this.source = source;
            this.success = success;
            this.error = error;
            this.ad = ad;
        }

        // 未加入缓存的广告直接释放
        public final void destroyAd() {
            // A null ad is a no-op. Otherwise AdStockManager.addToStock decides: an accepted ad is
            // kept for later use, and a refused one is released through onDestroy.
            if (ad != null) {
                if (AdStockManager.addToStock(ad)) {
                    // 加入缓存，暂不释放
                } else {
                    // 没有加入缓存，直接释放
                    CombineLog.logDebug(new StringBuilder("destroy ad:").append(ad).toString());
                    ad.onDestroy();
                }
            }
        }
    }

}
