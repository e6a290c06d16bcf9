/*
 * Keeps the context of one ad request and, when the worker reports a failure, forwards the
 * throwable and that context to the AdRequestLoader error method for the ad type given by kind.
 * The boolean that method returns becomes the result of onError. listener and config are stored as
 * Object and cast per kind, so each kind must be paired with the listener type and config type its
 * branch expects.
 */
package combine.worker;

import com.albevo.combine.AdRequestLoader;
import com.albevo.combine.strategy.AbsLoadListenerDelegate;
import com.albevo.combine.strategy.feed.FeedLoadListener;
import com.albevo.combine.strategy.feeddraw.FeedDrawLoadListener;
import com.albevo.combine.strategy.mixfeed.MixFeedAdLoadListener;
import com.albevo.combine.strategy.mixinterstitial.MixInterstitialAdLoadListener;
import com.albevo.combine.strategy.mixreward.MixRewardAdLoadListener;
import com.albevo.combine.strategy.telvarel.TelvaRelAdLoadListener;
import com.albevo.combine.strategy.rdfeed.RdFeedLoadListener;
import com.albevo.combine.strategy.zallero.ZalleRoAdLoadListener;
import com.albevo.combine.strategy.splash.SplashInfoCallback;
import com.albevo.combine.strategy.splash.SplashLoadListener;

import org.json.JSONObject;

/**
 * Passes a request error on to the handler chosen by kind.
 */
public final class LoadErrorHandler implements com.lanrenex.base.worker.Error {

    public final int kind;

    /**
     * Cast at error time to the listener interface of the chosen kind.
     */
    public final Object listener;
    public final long timestamp;
    public final String posId;
    public final int index;
    /**
     * A JSONObject for most kinds, but a String for kinds 3 and 7, the two splash handlers.
     */
    public final Object config;

    /**
     * Accepts any listener object. The second constructor takes the same values in a different
     * order but requires an AbsLoadListenerDelegate.
     */
    public LoadErrorHandler(Object listener, long timestamp, String posId, int index, Object config, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.timestamp = timestamp;
        this.posId = posId;
        this.index = index;
        this.config = config;
    }


    @Override
    public final boolean onError(Throwable error) {
        int i = kind;
        Object config = this.config;
        Object listener = this.listener;
        Throwable error1 = error;
        // Kinds 4 and 7 take timestamp after config, while the rest take it right after the
        // listener. Kind 9 and every unknown value go to the mix feed handler.
        switch (i) {
            case 0:
                return AdRequestLoader.onZalleRoRequestError((ZalleRoAdLoadListener) listener, timestamp, posId, index, (JSONObject) config, error1);
            case 1:
                return AdRequestLoader.onMixInterstitialRequestError((MixInterstitialAdLoadListener) listener, timestamp, posId, index, (JSONObject) config, error1);
            case 2:
                return AdRequestLoader.onFeedDrawRequestError((FeedDrawLoadListener) listener, timestamp, posId, index, (JSONObject) config, error1);
            case 3:
                // The splash handlers cast config to String, so a JSONObject config here throws
                // ClassCastException.
                return AdRequestLoader.onSplashCallbackError((SplashInfoCallback) listener, timestamp, posId, index, (String) config, error1);
            case 4:
                return AdRequestLoader.onTelvaRelRequestError((TelvaRelAdLoadListener) listener, posId, index, (JSONObject) config, timestamp, error1);
            case 5:
                return AdRequestLoader.onRdFeedRequestError((RdFeedLoadListener) listener, timestamp, posId, index, (JSONObject) config, error1);
            case 6:
                return AdRequestLoader.onFeedRequestError((FeedLoadListener) listener, timestamp, posId, index, (JSONObject) config, error1);
            case 7:
                return AdRequestLoader.onSplashRequestError((SplashLoadListener) listener, posId, index, (String) config, timestamp, error1);
            case 8:
                return AdRequestLoader.onMixRewardRequestError((MixRewardAdLoadListener) listener, timestamp, posId, index, (JSONObject) config, error1);
            case 9:
            default:
                return AdRequestLoader.onMixFeedRequestError((MixFeedAdLoadListener) listener, timestamp, posId, index, (JSONObject) config, error1);
        }
    }

    /**
     * Sets the same fields as the first constructor, with timestamp moved to last place before
     * kind.
     */
    public LoadErrorHandler(AbsLoadListenerDelegate delegate, String posId, int index,
                            Object config, long timestamp, int kind) {
        this.kind = kind;
        this.listener = delegate;
        this.posId = posId;
        this.index = index;
        this.config = config;
        this.timestamp = timestamp;
    }

}
