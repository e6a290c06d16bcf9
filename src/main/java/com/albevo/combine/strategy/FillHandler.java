/*
 * Handles fill results for a FillExecutor on the given looper. Message 3 carries a loaded ad,
 * which goes to notifySuccess if it succeeded and otherwise leads to notifyFailure. Message 5 is
 * the fill timeout and also calls notifyFailure. Any other message code is ignored.
 */
package com.albevo.combine.strategy;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.utils.CombineLog;

public final class FillHandler extends Handler {

    private final FillExecutor executor;

    public FillHandler(FillExecutor executor, Looper looper) {
        super(looper);
        this.executor = executor;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 3) {
            AbstractCombineAd<?> result = (AbstractCombineAd<?>) msg.obj;
            AdModel adModel = result.adModel;
            if (result.succeed) {
                CombineLog.logTaggedInfoOrError("AbsFillExecutor", "fill got a succeed result, adId:"
                        + adModel.getAdId() + "\tadSource:" + adModel.getAdSource() + "|" + result.hashCode());
                executor.notifySuccess(result);
                CombineLog.logTaggedInfoOrError("AbsFillExecutor", "fill singleRequest succeed, adId:" + adModel.getAdId()
                        + "\tadSource:" + adModel.getAdSource() + " and callback right now ,cause of top priority:" + adModel.getIndex());
                // Returning here keeps a successful result from also reaching notifyFailure below.
                return;
            }
            CombineLog.logTaggedInfoOrError("AbsFillExecutor", "fill request got a failure result");
            executor.notifyFailure();
        } else if (msg.what == 5) {
            // report timeout
            CombineLog.logTaggedInfoOrError("AbsFillExecutor", "fill timeout");
            // notify timeout error
            executor.notifyFailure();
        }
    }
}
