/*
 * Holds the request context of one ad load and, when the worker delivers the loaded group, passes
 * it to the AdRequestLoader handler for the kind. Kind 0 is zallero, 1 is mix interstitial, 2 is
 * the splash callback and any other value is rd feed. Fields are typed Object because kind 2
 * reuses them for other values. Each kind must therefore be built with the constructor that fills
 * the fields with the types its branch casts to.
 */
package combine.worker;

import android.app.Activity;

import com.albevo.combine.AdRequestLoader;
import com.albevo.combine.business.model.AdGroupModel;
import com.albevo.combine.strategy.AbsLoadListenerDelegate;
import com.albevo.combine.strategy.mixinterstitial.MixInterstitialAdLoadListener;
import com.albevo.combine.strategy.rdfeed.RdFeedLoadListener;
import com.albevo.combine.strategy.zallero.ZalleRoAdLoadListener;
import com.albevo.combine.strategy.splash.SplashInfoCallback;
import com.lanrenex.base.worker.Hold;

import org.json.JSONObject;

/**
 * Passes a loaded ad group on to the handler chosen by kind.
 */
public final class LoadResultHold implements Hold {

    public final int kind;

    public final long timestamp;
    public final String posId;
    /**
     * JSONObject for kinds 0, 1 and 3; the AdRequestLoader for kind 2.
     */
    public final Object config;
    /**
     * Activity for kinds 0, 1 and 3; the SplashInfoCallback for kind 2.
     */
    public final Object activity;
    /**
     * Load listener delegate for kinds 0, 1 and 3; the adn String for kind 2.
     */
    public final Object listener;
    public final int position;

    /**
     * Use for kinds other than 2. With kind 2, onResultHold would cast the JSONObject config to
     * AdRequestLoader and throw ClassCastException.
     */
    public LoadResultHold(long timestamp, String posId, JSONObject config, Activity activity, AbsLoadListenerDelegate listener, int position, int kind) {
        this.kind = kind;
        this.timestamp = timestamp;
        this.posId = posId;
        this.config = config;
        this.activity = activity;
        this.listener = listener;
        this.position = position;
    }


    @Override
    public final void onResultHold(Object adGroup) {
        int i = kind;
        Object lis = listener;
        Object result = adGroup;
        Object activ = activity;
        switch (i) {
            case 0:
                AdRequestLoader.dispatchZalleRoModel(timestamp,
                        posId, (JSONObject) config, (Activity) activ, (ZalleRoAdLoadListener) lis, position, (AdGroupModel) result);
                return;
            case 1:
                AdRequestLoader.dispatchMixInterstitialModel(timestamp,
                        posId, (JSONObject) config, (Activity) activ, (MixInterstitialAdLoadListener) lis, position, (AdGroupModel) result);
                return;
            case 2:
                // Unpacks the reused fields back into their real roles before calling the handler.
                AdRequestLoader.handleSplashCallback((AdRequestLoader) config, timestamp, (SplashInfoCallback) activ,
                        posId, (String) lis, position, (AdGroupModel) result);
                return;
            case 3:
            default:
                AdRequestLoader.dispatchRdFeedModel(
                        timestamp, posId, (JSONObject) config, (Activity) activ, (RdFeedLoadListener) lis, position, (AdGroupModel) result);
                return;
        }
    }

    /**
     * Sets kind to 2 and stores each splash value in the field that onResultHold reads for that
     * kind.
     */
    public LoadResultHold(AdRequestLoader adRequestLoader, long timestamp, SplashInfoCallback splashInfoCallback,
                          String posId, String adn, int position) {
        this.kind = 2;
        this.config = adRequestLoader;
        this.timestamp = timestamp;
        this.activity = splashInfoCallback;
        this.posId = posId;
        this.listener = adn;
        this.position = position;
    }

}
