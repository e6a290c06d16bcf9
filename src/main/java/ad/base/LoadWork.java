/*
 * Adapts one loader and ad record to the worker's Work and Error callbacks, delegating both to
 * static methods of S2sBiddingLoader; onError returns whatever onS2sError returns.
 */
package ad.base;

import com.albevo.combine.core.base.AbstractCombineAd;
import com.lanrenex.base.worker.Work;

public final class LoadWork implements Work, com.lanrenex.base.worker.Error {

    public final S2sBiddingLoader owner;
    public final AbstractCombineAd adModel;

    public LoadWork(S2sBiddingLoader owner, AbstractCombineAd adModel) {
        this.owner = owner;
        this.adModel = adModel;
    }

    @Override
    public boolean onError(Throwable e) {
        return S2sBiddingLoader.onS2sError(owner, adModel, e);
    }

    @Override
    public Object onWork() {
        return S2sBiddingLoader.requestS2sBidding(owner, adModel);
    }
}
