/*
 * Holds the request context of a feed-style ad load. When the worker delivers the loaded group, it
 * hands the group and that context to the matching AdRequestLoader dispatch method. Kind 0 is feed
 * draw, 1 is plain feed and any other value is mix feed. The listener is stored as ILoadListener
 * and cast to the specific listener type only at delivery, so kind and listener type must agree.
 */
package combine.worker;

import android.app.Activity;

import com.albevo.combine.ILoadListener;
import com.albevo.combine.AdRequestLoader;
import com.albevo.combine.business.model.AdGroupModel;
import com.albevo.combine.strategy.AbsLoadListenerDelegate;
import com.albevo.combine.strategy.feed.FeedLoadListener;
import com.albevo.combine.strategy.feeddraw.FeedDrawLoadListener;
import com.albevo.combine.strategy.feeddraw.FeedDrawLoadListenerDelegate;
import com.albevo.combine.strategy.mixfeed.MixFeedAdLoadListener;
import com.lanrenex.base.worker.Hold;

import org.json.JSONObject;

/**
 * Passes a loaded feed ad group on to the handler chosen by kind.
 */
public final class FeedResultHold implements Hold {

    public final int kind;

    public final long timestamp;
    public final String posId;
    public final JSONObject config;
    public final Activity activity;
    public final ILoadListener listener;
    public final float width;
    public final float height;
    public final int slot;

    /**
     * Fixes kind to 0, so the listener must be a feed draw delegate; the second constructor takes
     * kind explicitly.
     */
    public FeedResultHold(long timestamp, String posId, JSONObject config, Activity activity,
                          FeedDrawLoadListenerDelegate delegate, float width, float height, int slot) {
        this.kind = 0;
        this.timestamp = timestamp;
        this.posId = posId;
        this.config = config;
        this.activity = activity;
        this.listener = delegate;
        this.width = width;
        this.height = height;
        this.slot = slot;
    }

    /**
     * Here width and height come before the delegate, while in the first constructor they come
     * after it.
     */
    public FeedResultHold(long timestamp, String posId, JSONObject config, Activity activity,
                          float width, float height, AbsLoadListenerDelegate delegate, int slot, int kind) {
        this.kind = kind;
        this.timestamp = timestamp;
        this.posId = posId;
        this.config = config;
        this.activity = activity;
        this.listener = delegate;
        this.width = width;
        this.height = height;
        this.slot = slot;
    }


    /**
     * A listener that does not implement the type for its kind throws ClassCastException here. A
     * null adGroup passes the cast and reaches the dispatch method as null.
     */
    @Override
    public final void onResultHold(Object adGroup) {
        int i = kind;
        ILoadListener lis = listener;
        switch (i) {
            case 0:
                // Feed draw takes the listener before width and height; the other two dispatch
                // methods take it after them.
                AdRequestLoader.dispatchFeedDrawModel(timestamp, posId, config, activity, (FeedDrawLoadListener) lis, width, height, slot, (AdGroupModel) adGroup);
                return;
            case 1:
                AdRequestLoader.dispatchFeedModel(timestamp, posId, config, activity, width, height, (FeedLoadListener) lis, slot, (AdGroupModel) adGroup);
                return;
            default:
                AdRequestLoader.dispatchMixFeedModel(timestamp, posId, config, activity, width, height,
                        (MixFeedAdLoadListener) lis, slot, (AdGroupModel) adGroup);
        }
    }

}
