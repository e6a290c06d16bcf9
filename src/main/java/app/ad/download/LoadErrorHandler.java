/*
 * Handles failures of feed and rd-feed load jobs by forwarding them to the caller's load listener
 * with an error code and logging them under the "fb" tag. Also serves as a bidding listener whose
 * result releases a feed ad's loader.
 */
package app.ad.download;

import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.albevo.combine.kyad.feed.IKyFeedAd;
import com.albevo.combine.kyad.rdfeed.IKyRdFeedAd;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.servers.http.exception.BusinessException;
import ad.feed2.TanxFeedAd;

import java.util.List;

public final class LoadErrorHandler implements com.lanrenex.base.worker.Error, ITanxRequestLoader.OnBiddingListener {

    /**
     * What this holds depends on use: a load listener for onError, or the feed ad object from
     * ad.feed2 for onResult.
     */
    public final Object target;
    public final int kind;

    public LoadErrorHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onError(Throwable throwable) {
        switch (kind) {
            // Feed failures always report 4003, whatever the throwable.
            case 0: {
                IKyFeedAd.LoadListener loadListener = (IKyFeedAd.LoadListener) this.target;
                loadListener.onLoadError(4003, throwable.getMessage());
                CombineLog.logTaggedError("fb", "loadFeedAd->" + throwable.getMessage());
                return false;
            }
            default: {
                IKyRdFeedAd.LoadListener loadListener = (IKyRdFeedAd.LoadListener) this.target;
                // A BusinessException supplies its own code; any other throwable, such as an
                // IOException, becomes onLoadError(-1, message).
                if (throwable instanceof BusinessException) {
                    loadListener.onLoadError(((BusinessException) throwable).getCode(), throwable.getMessage());
                } else {
                    loadListener.onLoadError(-1, throwable.getMessage());
                }
                CombineLog.logTaggedError("fb", "loadRdFeedAd->" + throwable.getMessage());
                return false;
            }
        }
    }

    @Override
    public void onResult(List list) {
        TanxFeedAd tanxFeedAd = (TanxFeedAd) this.target;
        ITanxAdLoader loader = tanxFeedAd.loader;
        if (loader != null) {
            loader.destroy();
            tanxFeedAd.loader = null;
        }
    }
}
