/*
 * Runs the base executor's load flow for draw-feed ads. The three factory methods build the
 * waterfall, fill and bidding executors for the floors they are given. Each executor gets the same
 * context, scene, extra JSON and view size. Results come back through onLoadFailure and
 * onLoadSuccess and are forwarded to the single listener. A success is first wrapped in a draw
 * wrapper chosen by the ad's source.
 */
package feeddraw;

import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.ILoadListener;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdFloorModel;
import com.albevo.combine.business.model.AdGroupModel;
import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.core.base.draw.wrapper.FeedDrawAdWrapper;
import com.albevo.combine.core.base.draw.wrapper.KsFeedDrawWrapper;
import com.albevo.combine.core.base.draw.wrapper.TtFeedDrawWrapper;
import com.albevo.combine.exception.RequestException;
import com.albevo.combine.strategy.AbsBiddingExecutor;
import com.albevo.combine.strategy.AbsExecutor;
import com.albevo.combine.strategy.AbsWaterfallExecutor;
import com.albevo.combine.strategy.FillExecutor;
import com.albevo.combine.strategy.IComponentCallback;

import org.json.JSONObject;

import java.util.List;

import ad.rdfeed.bidding.FeedFillExecutor;
import ad.rdfeed.bidding.FeedWaterfallExecutor;
import ad.rdfeed.bidding.SourceLoaderFactory;
import app.ad.feed.KsFeedAd2;
import app.ad.feed.TtFeedAd;

/**
 * Draw-feed strategy: its executors build draw loaders only (their draw mode), at the requested
 * view size, and each loaded ad reaches the listener as a FeedDrawAdWrapper.
 */
public final class FeedDrawLoadStrategy extends AbsExecutor {

    public final Context context;
    /**
     * The width and height are passed unchanged to every executor this strategy creates.
     */
    public final float viewWidth;
    public final float viewHeight;

    public final ILoadListener<FeedDrawAdWrapper<?>> listener;

    public FeedDrawLoadStrategy(float viewWidth, float viewHeight, Context context, ILoadListener<FeedDrawAdWrapper<?>> listener,
                                AdGroupModel groupModel, String scene, JSONObject extraJson) {
        super(groupModel, scene);
        this.context = context;
        // extraJson is a field of the base class, assigned here after super. The executor
        // factories read it when they build executors.
        this.extraJson = extraJson;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.listener = listener;
    }

    @Override
    public AbsWaterfallExecutor createWaterfallExecutor(IComponentCallback componentCallback, List<AdFloorModel> waterfalls, AdConfigModel config) {
        // The scene comes from the base class, which was given it in the constructor.
        return new FeedWaterfallExecutor(context, waterfalls, config, scene, extraJson, componentCallback, viewWidth, viewHeight);
    }

    @Override
    public FillExecutor createFillExecutor(IComponentCallback componentCallback, List<AdFloorModel> fills, AdConfigModel config) {
        return new FeedFillExecutor(context, fills, config, scene, extraJson, componentCallback, viewWidth, viewHeight);
    }

    @Override
    public AbsBiddingExecutor createBiddingExecutor(IComponentCallback componentCallback, List<AdFloorModel> biddings, AdConfigModel config) {
        // Bidding floors use SourceLoaderFactory with the same argument list as the waterfall and
        // fill executors.
        return new SourceLoaderFactory(context, biddings, config, scene, extraJson, componentCallback, viewWidth, viewHeight);
    }

    @Override
    public void onLoadFailure(RequestException e) {
        // A failure is passed through unchanged.
        listener.onLoadFailure(e);
    }

    /** Only Kuaishou and CSJ serve draw ads; an ad of another source is dropped. */
    @Override
    public void onLoadSuccess(@NonNull ICombineAd<?> combineAd) {
        // For example, source "ks" casts the ad to KsFeedAd2 and wraps it in KsFeedDrawWrapper,
        // and "ocean_engine" casts it to TtFeedAd for TtFeedDrawWrapper. If an ad of that source
        // is another class, the cast throws ClassCastException. A null source string makes the
        // switch throw NullPointerException.
        switch (combineAd.getAdModel().getAdSource()) {
            case "ks":
                listener.onLoadSuccess(new KsFeedDrawWrapper((KsFeedAd2) combineAd));
                break;
            case "ocean_engine":
                listener.onLoadSuccess(new TtFeedDrawWrapper((TtFeedAd) combineAd));
                break;
            default:
                break;
        }
    }
}
