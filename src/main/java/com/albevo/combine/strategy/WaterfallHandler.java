/*
 * Drives an AbsWaterfallExecutor by handling its messages on the given Looper, so the handler
 * changes executor state on that looper's thread one message at a time. Message 1 marks one
 * floor's timeout, message 2 the total timeout, and message 3 carries one ad's load result. The
 * handler keeps at most one pendingResult, the successful ad on the current floor with the lowest
 * index. It reports that ad through notifySuccess, passes losing ads to dropResult, or calls
 * requestNextFloor when a floor yields nothing.
 */
package com.albevo.combine.strategy;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.albevo.combine.business.model.AdFloorModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.utils.CombineLog;
import com.lanrenex.toolkits.java.Collections;


public final class WaterfallHandler extends Handler {
    /**
     * This is shared with the executor: the cases below read and write its fields directly,
     * including pendingResult, currentFloorId, currentFloor, totalTimeout and floors.
     */
    public final AbsWaterfallExecutor executor;

    public WaterfallHandler(AbsWaterfallExecutor executor, Looper looper) {
        super(looper);
        this.executor = executor;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // 单个请求超时
            case 1: {
                // msg.obj must be the AdFloorModel that timed out, or this cast throws. Its id
                // goes into timeoutFloorIds even when that floor is no longer the current one.
                int floorId = ((AdFloorModel) msg.obj).getFloorId();
                executor.timeoutFloorIds.add(floorId);
                CombineLog.logTaggedInfoOrError("AbsWaterfallExecutor",
                        "waterfall singleRequest timeout, floorId:" + floorId + "\tcurrentIndex:" + executor.currentFloorId);
                AbstractCombineAd<?> pending = executor.pendingResult;
                // A pending success is better than waiting longer, so it is delivered and cleared.
                // Otherwise the waterfall advances from currentFloorId, not from the id of the
                // floor that timed out.
                if (pending != null) {
                    executor.notifySuccess(pending);
                    executor.pendingResult = null;
                    CombineLog.logTaggedInfoOrError("AbsWaterfallExecutor",
                            "waterfall singleRequest timeout,and callback right now.");
                } else {
                    executor.requestNextFloor(executor.currentFloorId, "onSingleTimeout");
                }
                break;
            }
            // 总超时
            case 2: {
                CombineLog.logTaggedInfoOrError("AbsWaterfallExecutor", "waterfall total timeout");
                // Once totalTimeout is set, every later message 3 goes to dropResult instead of
                // being ranked. floors is emptied in place before the fallback below runs.
                executor.totalTimeout = true;
                executor.floors.clear();
                AbstractCombineAd<?> pending = executor.pendingResult;
                if (pending != null) {
                    executor.notifySuccess(pending);
                    executor.pendingResult = null;
                    CombineLog.logTaggedInfoOrError("AbsWaterfallExecutor",
                            "waterfall serial timeout,callback current result");
                } else {
                    executor.requestNextFloor(executor.currentFloorId, "onTotalTimeout");
                }
                break;
            }
            // 单个请求结果
            case 3: {
                AbstractCombineAd<?> result = (AbstractCombineAd<?>) msg.obj;
                // A result that arrives after the total timeout, or after a result was already
                // delivered, goes to the else branch at the bottom. It never reaches notifySuccess
                // from this case.
                if (!executor.totalTimeout && !executor.isResultDelivered) {
                    AdModel adModel = result.adModel;
                    // Only results for the floor now being requested are ranked by priority.
                    // Results from other floors go to the else-if branches below.
                    if (executor.currentFloorId == adModel.getFloorId()) {
                        // Removing the model shrinks the floor's list of ads still waiting. The
                        // emptiness checks below rely on this removal happening first.
                        executor.currentFloor.getAdList().remove(adModel);
                        if (result.succeed) {
                            StringBuilder builder = new StringBuilder("waterfall got a succeed callback, adId:");
                            builder.append(adModel.getAdId()).append("\tadSource:");
                            CombineLog.logTaggedInfoOrError("AbsWaterfallExecutor",
                                    builder.append(adModel.getAdSource()).append("|").append(result.hashCode()).toString());
                            // Index 0 is the highest priority on a floor, so nothing can outrank
                            // this ad. It is reported at once, and any pending ad with a lower
                            // priority is dropped and cleared.
                            if (adModel.getIndex() == 0) {
                                // 最高优先级，直接回调
                                executor.notifySuccess(result);
                                StringBuilder topBuilder = new StringBuilder();
                                topBuilder.append("waterfall singleRequest succeed, adId:");
                                topBuilder.append(adModel.getAdId()).append("\tadSource:");
                                CombineLog.logTaggedInfoOrError("AbsWaterfallExecutor",
                                        topBuilder.append(adModel.getAdSource())
                                                .append(" and callback right now ,cause of top priority:")
                                                .append(adModel.getIndex()).toString());
                                AbstractCombineAd<?> pending = executor.pendingResult;
                                if (pending != null) {
                                    executor.dropResult(pending);
                                    executor.pendingResult = null;
                                }
                            } else {
                                AbstractCombineAd<?> pending = executor.pendingResult;
                                if (pending == null) {
                                    executor.pendingResult = result;
                                } else {
                                    // The lower index wins. For example, if the pending ad has
                                    // index 2, a new ad with index 1 replaces it and the index-2
                                    // ad is dropped. A new ad with index 3 is dropped instead.
                                    // With equal indexes the earlier result stays.
                                    int index = pending.adModel.getIndex();
                                    if (adModel.getIndex() < index) {
                                        CombineLog.logTaggedInfoOrError("AbsWaterfallExecutor",
                                                new StringBuilder("waterfall replace high priority result ->new:")
                                                        .append(adModel.getIndex()).append(" exist ").append(index).toString());
                                        executor.dropResult(executor.pendingResult);
                                        executor.pendingResult = result;
                                    } else {
                                        executor.dropResult(result);
                                        CombineLog.logTaggedInfoOrError("AbsWaterfallExecutor",
                                                "waterfall already exist higher priority result ->new"
                                                        + adModel.getIndex() + " exist " + index);
                                    }
                                }
                                // Once no ads on this floor are left waiting, the best ad
                                // collected so far is delivered.
                                if (Collections.isEmpty(executor.currentFloor.getAdList())) {
                                    AbstractCombineAd<?> best = executor.pendingResult;
                                    if (best != null) {
                                        executor.notifySuccess(best);
                                        executor.pendingResult = null;
                                    } else {
                                        executor.handler.removeMessages(1);
                                        executor.requestNextFloor(executor.currentFloorId, "gotAllResult");
                                    }
                                }
                            }
                        } else {
                            StringBuilder builder = new StringBuilder("waterfall got a failure callback,adId:");
                            builder.append(adModel.getAdId()).append("\tadSource:");
                            CombineLog.logTaggedInfoOrError("AbsWaterfallExecutor",
                                    builder.append(adModel.getAdSource()).toString());
                            // A failure matters here only if it was the floor's last outstanding
                            // answer. Then a pending success from an earlier answer is delivered.
                            // Without one, the floor timeout (message 1) is cancelled so it cannot
                            // fire later, and the next floor is requested.
                            if (Collections.isEmpty(executor.currentFloor.getAdList())) {
                                AbstractCombineAd<?> pending = executor.pendingResult;
                                if (pending != null) {
                                    executor.notifySuccess(pending);
                                    executor.pendingResult = null;
                                    CombineLog.logTaggedInfoOrError("AbsWaterfallExecutor",
                                            "waterfall has valid result,callback now");
                                } else {
                                    CombineLog.logTaggedInfoOrError("AbsWaterfallExecutor",
                                            "waterfall is no more floor data,try next floor");
                                    executor.handler.removeMessages(1);
                                    executor.requestNextFloor(executor.currentFloorId, "gotAllResult");
                                }
                            }
                        }
                    } else if (result.succeed) {
                        // 其他楼层的成功结果，直接回调
                        executor.notifySuccess(result);
                        // A success from another floor is reported straight away, so it replaces
                        // any pending ad on the current floor, which is then dropped and cleared.
                        AbstractCombineAd<?> pending = executor.pendingResult;
                        if (pending != null) {
                            executor.dropResult(pending);
                            executor.pendingResult = null;
                        }
                        StringBuilder builder = new StringBuilder("waterfall got a succeed callback, adId:");
                        builder.append(adModel.getAdId()).append("\tadSource:");
                        CombineLog.logTaggedInfoOrError("AbsWaterfallExecutor",
                                builder.append(adModel.getAdSource())
                                        .append(" and callback right now ,cause of floorId").append(adModel.getFloorId())
                                        .append("\tcurrentId:").append(executor.currentFloorId).toString());
                    } else {
                        // A failure from a floor other than the current one is only logged. It
                        // does not touch the current floor's list or the pending ad.
                        StringBuilder builder = new StringBuilder("waterfall got a failure callback, adId:");
                        builder.append(adModel.getAdId()).append("\tadSource:");
                        CombineLog.logTaggedInfoOrError("AbsWaterfallExecutor",
                                builder.append(adModel.getAdSource()).append(" and drop it! cause of floorId:")
                                        .append(adModel.getFloorId()).append("\tcurrentId:").append(executor.currentFloorId).toString());
                    }
                } else {
                    // Late results are handed to dropResult instead of being reported.
                    executor.dropResult(result);
                }
                break;
            }
            // Message codes other than 1, 2 and 3 are ignored.
            default:
                break;
        }
    }
}
