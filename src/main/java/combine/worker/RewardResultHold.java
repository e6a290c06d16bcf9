/*
 * Stores the context of a mix reward load and, when the worker delivers the loaded group, forwards
 * it with that context to AdRequestLoader.handleMixRewardModel. It has no kind field and only one
 * path.
 */
package combine.worker;

import android.app.Activity;

import com.albevo.combine.AdRequestLoader;
import com.albevo.combine.business.model.AdGroupModel;
import com.albevo.combine.strategy.mixreward.MixRewardAdLoadListener;
import com.albevo.combine.strategy.mixreward.MixRewardLoadListenerDelegate;
import com.lanrenex.base.worker.Hold;

import org.json.JSONObject;

/**
 * Passes a loaded mix reward ad group on to its handler.
 */
public final class RewardResultHold implements Hold {


    public final AdRequestLoader loader;
    public final long timestamp;
    public final Activity activity;
    public final JSONObject config;
    public final String posId;
    /**
     * Holds the delegate passed to the constructor, already typed as the listener interface the
     * handler takes, so no cast is needed at delivery.
     */
    public final MixRewardAdLoadListener listener;
    public final int slot;

    public RewardResultHold(AdRequestLoader loader, long timestamp, Activity activity, JSONObject config, String posId,
                            MixRewardLoadListenerDelegate delegate, int slot) {
        this.loader = loader;
        this.timestamp = timestamp;
        this.activity = activity;
        this.config = config;
        this.posId = posId;
        this.listener = delegate;
        this.slot = slot;
    }


    /**
     * adGroup is cast to AdGroupModel; a result of any other type throws ClassCastException, while
     * null passes through.
     */
    @Override
    public final void onResultHold(Object adGroup) {
        AdRequestLoader.handleMixRewardModel(loader, timestamp, activity, config,
                posId, listener, slot, (AdGroupModel) adGroup);
    }

}
