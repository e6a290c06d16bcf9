/*
 * Runs the bidding logic on the given looper. Message 3 carries one loaded or failed ad, and
 * message 4 is the overall timeout. Each result decrements the executor's pendingCount, so the
 * count is expected to start at the number of bids requested. The result that leaves it at zero
 * swaps it to -1 and closes the round, either delivering the best cached bid or ending bidding.
 * Bids below the ad's minimum price, and bids that lose against the cached one, go back to stock
 * or are destroyed. Results that arrive after the timeout are discarded because the round is
 * already closed.
 */
package com.albevo.combine.strategy;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;

public final class BiddingHandler extends Handler {

    private final AbsBiddingExecutor executor;

    public BiddingHandler(AbsBiddingExecutor executor, Looper looper) {
        super(looper);
        this.executor = executor;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Messages are handled one at a time on the looper, so the executor fields are read and
        // written here without locking. Codes other than 3 and 4 are ignored.
        if (msg.what == 3) {
            AbstractCombineAd<?> adWrapper = (AbstractCombineAd<?>) msg.obj;
            // deal result of current bidding
            processAdResult(adWrapper);
        } else if (msg.what == 4) {
            // bidding timeout
            CombineLog.logTaggedInfoOrError("AbsBiddingExecutor", "bidding timeout:" + executor.startTime);
            // Set first, so processAdResult discards every result that arrives after this point.
            executor.timedOut = true;
            // The callback is ready to be made immediately,
            // and any bidding results that subsequently appear are immediately destroyed.
            if (executor.pendingAd != null) {
                executor.price = executor.pendingAd.getPrice();
                executor.onBidSuccess(executor.pendingAd);
                // Cleared so the delivered ad is no longer held as a candidate.
                executor.pendingAd = null;
                CombineLog.logTaggedInfoOrError("AbsBiddingExecutor", "bidding timeout,and callback right now.");
            } else {
                executor.endBidding();
            }
        }
    }

    /**
     * process currently bidding ad result
     *
     * @param adWrapper ad wrapper
     */
    private void processAdResult(AbstractCombineAd<?> adWrapper) {
        // If the total timeout, the current returned loaded immediately destroyed
        if (executor.timedOut) {
            // The ad goes back to stock or is destroyed, and pendingCount is left untouched.
            executor.destroyAd(adWrapper);
            return;
        }

        // The count is decremented before the checks below, so only the last outstanding result
        // finds it at zero. For example, with 3 bids the third result leaves 0, and its
        // compareAndSet(0, -1) succeeds once; the -1 keeps any later result from closing the round
        // again.
        executor.pendingCount.getAndDecrement();
        AdModel adModel = adWrapper.adModel;
        if (adWrapper.succeed) {
            CombineLog.logTaggedInfoOrError("AbsBiddingExecutor", "bidding got a succeed callback, adId:" + adModel.getAdId() + "\tadSource:" + adModel.getAdSource());
            // A bid under the ad's minimum is dropped; for example, a price of 1.5 against a
            // minimum of 2.0 goes to destroyAd.
            if (adModel.getMinPrice() > adWrapper.getPrice()) {
                CombineLog.logTaggedInfoOrError("AbsBiddingExecutor", "bidding result price is less than min price ,return");
                TrackFunnel.trackCompare(adWrapper, "drop", true, "minPrice:" + adWrapper.getPrice() + "|" + adModel.getMinPrice());
                executor.destroyAd(adWrapper);
            } else {
                if (executor.pendingAd == null) {
                    CombineLog.logTaggedInfoOrError("AbsBiddingExecutor", "bidding cache == null");
                    if (executor.timedOut) {
                        CombineLog.logTaggedInfoOrError("AbsBiddingExecutor", "bidding is timeout");
                        if (executor.price < adWrapper.getPrice()) {
                            TrackFunnel.trackCompare(adWrapper, "compare_inner", true, "timeout");
                            executor.onBidSuccess(adWrapper);
                        } else {
                            TrackFunnel.trackCompare(adWrapper, "compare_inner", false, "timeout");
                            executor.destroyAd(adWrapper);
                        }
                    } else {
                        // Perform callback synchronously if the last bid condition has been reached.
                        if (executor.pendingCount.compareAndSet(0, -1)) {
                            CombineLog.logTaggedInfoOrError("AbsBiddingExecutor", "bidding is no more bidding data, callback current result");
                            executor.onBidSuccess(adWrapper);
                        } else { // Cache the results and wait for other callbacks of bidding data
                            executor.pendingAd = adWrapper;
                        }
                    }
                } else {
                    // Reaching this point means that at least two pieces of bidding data have been returned.
                    float exist = executor.pendingAd.getPrice();
                    // Only a strictly higher price replaces the cached bid, so ties keep the
                    // earlier one. For example, 3.0 against a cached 2.5 replaces it, and 2.5
                    // against 2.5 drops the new bid.
                    if (adWrapper.getPrice() > exist) {
                        TrackFunnel.trackCompare(adWrapper, "compare_inner", true, "");
                        CombineLog.logTaggedInfoOrError("AbsBiddingExecutor",
                                "bidding replace high price result ->new:" + adWrapper.getPrice() + "\texist:" + exist);
                        executor.destroyAd(executor.pendingAd);
                        executor.pendingAd = adWrapper;
                    } else {
                        TrackFunnel.trackCompare(adWrapper, "compare_inner", false, "");
                        CombineLog.logTaggedInfoOrError("AbsBiddingExecutor",
                                "bidding already exist higher price result ->new:" + adWrapper.getPrice() + "\texist:" + exist);
                        executor.destroyAd(adWrapper);
                    }
                    // When the last bid callback is received, the callback is performed
                    // synchronously, and the cached result is reset
                    if (executor.pendingCount.compareAndSet(0, -1)) {
                        CombineLog.logTaggedInfoOrError("AbsBiddingExecutor", "bidding is no more bidding data, callback current result");
                        executor.onBidSuccess(executor.pendingAd);
                        executor.pendingAd = null;
                    }
                }
            }
        } else {
            CombineLog.logTaggedInfoOrError("AbsBiddingExecutor", "bidding got a failure callback, adId:" + adModel.getAdId()
                    + "\tadSource:" + adModel.getAdSource() + " and remove now!" + "\tindex:" + adModel.getIndex());
            // With isFixBidBug on, a failure that closes the round delivers the cached bid if
            // there is one and otherwise ends bidding. With it off, a closing failure always ends
            // bidding.
            if (executor.config.isFixBidBug()) {
                if (executor.pendingCount.compareAndSet(0, -1)) {
                    if (executor.pendingAd == null) {
                        CombineLog.logTaggedInfoOrError("AbsBiddingExecutor", "bidding is no more bidding data, end request");
                        executor.endBidding();
                    } else {
                        CombineLog.logTaggedInfoOrError("AbsBiddingExecutor", "bidding is no more bidding data, call back handle result");
                        executor.onBidSuccess(executor.pendingAd);
                    }
                }
            } else {
                if (executor.pendingCount.compareAndSet(0, -1)) { // 通知end请求结果
                    CombineLog.logTaggedInfoOrError("AbsBiddingExecutor", "bidding is no more bidding data, end request");
                    executor.endBidding();
                }
            }
        }
    }
}
