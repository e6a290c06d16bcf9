/*
 * Holds the state of one bidding round and the two ways it can end. onBidSuccess delivers the
 * winning ad to the callback, and endBidding reports failure with error code 2005. Both mark the
 * result ready and remove the pending timeout message (what 4) from handler, so handler must be
 * set before either is called. BiddingHandler drives both methods and changes the public fields.
 * Subclasses supply the loader for each ad, and losing ads go back to stock or are destroyed.
 */
package com.albevo.combine.strategy;

import android.os.Handler;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdFloorModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.ILoader;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.exception.RequestException;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbsBiddingExecutor {
    public final IComponentCallback callback;
    public final String scene;
    public final List<AdFloorModel> floors;
    public final AdConfigModel config;
    /**
     * Bids still outstanding. BiddingHandler decrements it for each result and claims the closing
     * callback by swapping 0 to -1.
     */
    public final AtomicInteger pendingCount;
    /**
     * Best qualifying bid held while other bids are still outstanding.
     */
    public AbstractCombineAd<?> pendingAd;
    public float price;
    public long startTime;
    public boolean timedOut;
    public boolean preload;
    public long timeout;
    public boolean resultReady;
    public boolean cancelled;
    public BiddingHandler handler;

    public AbsBiddingExecutor(List<AdFloorModel> floors, AdConfigModel config, String scene, IComponentCallback callback) {
        this.pendingCount = new AtomicInteger(0);
        this.callback = callback;
        this.scene = scene;
        this.floors = floors;
        this.config = config;
    }

    public abstract ILoader createLoader(Handler handler, AdModel adModel, String scene);

    public final void onBidSuccess(AbstractCombineAd<?> abstractCombineAd) {
        CombineLog.logTaggedInfoOrError("AbsBiddingExecutor", "bidding on callback result");
        resultReady = true;
        price = abstractCombineAd.getPrice();
        // 移除超时消息
        handler.removeMessages(4);
        callback.onLoadSuccess("bidding", new AbsExecutor.Result2("bidding", true, null, abstractCombineAd));
    }

    public final void endBidding() {
        CombineLog.logTaggedInfoOrError("AbsBiddingExecutor", "bidding end request");
        resultReady = true;
        // 移除超时消息
        handler.removeMessages(4);
        callback.onLoadFailure("bidding", new AbsExecutor.Result2("bidding", false,
                new RequestException(2005,
                        Apps.getAppContext().getString(R.string.error_request_end_with_null)), null));
    }

    /**
     * Ads that AdStockManager accepts are kept for reuse; only rejected ads are destroyed.
     */
    public final void destroyAd(AbstractCombineAd<?> ad) {
        // 保存实例
        if (!AdStockManager.addToStock(ad)) {
            CombineLog.logDebug("destroy ad:" + ad);
            ad.onDestroy();
        }
    }
}
