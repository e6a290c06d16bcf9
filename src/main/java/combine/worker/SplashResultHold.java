/*
 * Stores the context of a splash-type load and, when the worker delivers the loaded group, hands
 * it to handleTelvaRelModel for kind 0 or to handleSplashModel for any other kind. The constructor
 * used sets kind. The two constructors place adCode differently so that each matches the argument
 * order of its handler. The listener is kept as ILoadListener and cast at delivery to the
 * interface that handler takes.
 */
package combine.worker;

import android.app.Activity;

import com.albevo.combine.ILoadListener;
import com.albevo.combine.AdRequestLoader;
import com.albevo.combine.business.model.AdGroupModel;
import com.albevo.combine.strategy.telvarel.TelvaRelAdLoadListener;
import com.albevo.combine.strategy.telvarel.TelvaRelAdLoadListenerDelegate;
import com.albevo.combine.strategy.splash.SplashLoadListener;
import com.albevo.combine.strategy.splash.SplashLoadListenerDelegate;
import com.lanrenex.base.worker.Hold;

import org.json.JSONObject;

/**
 * Passes a loaded splash ad group on to the handler chosen by kind.
 */
public final class SplashResultHold implements Hold {

    /**
     * Set only by the constructors: 0 for the telva rel path and 1 for splash.
     */
    public final int kind;

    public final AdRequestLoader loader;
    public final long timestamp;
    public final Activity activity;
    public final String adCode;
    public final JSONObject config;
    public final int width;
    public final int height;
    public final String posId;
    public final ILoadListener listener;
    public final int slot;



    /**
     * Mix splash, kind 0. adCode comes right after activity, the same order handleTelvaRelModel
     * takes.
     */
    public SplashResultHold(AdRequestLoader loader, long timestamp, Activity activity, String adCode, JSONObject config,
                             int width, int height, String posId, TelvaRelAdLoadListenerDelegate listener, int slot) {
        this.kind = 0;
        this.loader = loader;
        this.timestamp = timestamp;
        this.activity = activity;
        this.adCode = adCode;
        this.config = config;
        this.width = width;
        this.height = height;
        this.posId = posId;
        this.listener = listener;
        this.slot = slot;
    }

    /**
     * Splash, kind 1: adCode follows width and height, matching the argument order of
     * handleSplashModel.
     */
    public SplashResultHold(AdRequestLoader loader, long timestamp, Activity activity, JSONObject config,
                             int width, int height, String adCode, String posId, SplashLoadListenerDelegate listener, int slot) {
        this.kind = 1;
        this.loader = loader;
        this.timestamp = timestamp;
        this.activity = activity;
        this.config = config;
        this.width = width;
        this.height = height;
        this.adCode = adCode;
        this.posId = posId;
        this.listener = listener;
        this.slot = slot;
    }


    @Override
    public final void onResultHold(Object adGroup) {
        int i = kind;
        // The delegate type a constructor accepts must implement the interface cast to here, or
        // delivery throws ClassCastException.
        ILoadListener listener = this.listener;
        switch (i) {
            case 0:
                AdRequestLoader.handleTelvaRelModel(loader, timestamp, activity, adCode, config,
                        width, height, posId,
                        (TelvaRelAdLoadListener) listener, slot, (AdGroupModel) adGroup);
                return;
            default:
                AdRequestLoader.handleSplashModel(loader, timestamp, activity, config,
                        width, height, adCode, posId, (SplashLoadListener) listener, slot, (AdGroupModel) adGroup);
        }
    }

}
